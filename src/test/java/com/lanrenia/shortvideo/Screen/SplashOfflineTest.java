/*
 * Checks that the app still works with no backend at all. The splash must reach home after its
 * settings request fails, and each menu entry on home must start a screen that can be built
 * without throwing. Constant is loaded afresh in this sandbox, so no settings from other tests
 * carry over.
 */
package com.lanrenia.shortvideo.Screen;

import static com.lanrenia.shortvideo.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrenia.shortvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** No backend runs. Its own sandbox loads Constant afresh, as a new start of the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lanrenia.shortvideo.ClassFile")
public class SplashOfflineTest {

    @Test
    public void aFailedConfigStillLandsOnHomeAndItsScreensOpen() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        for (int item : new int[]{R.id.menu_categories, R.id.menu_shayari, R.id.menu_downloads}) {
            shadowOf(home).clickMenuItem(item);
            Intent screen = shadowOf(home).getNextStartedActivity();
            // No assertion follows: a crash while creating and resuming the started screen is what
            // fails the test.
            Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(android.app.Activity.class), screen).setup();
        }
    }
}
