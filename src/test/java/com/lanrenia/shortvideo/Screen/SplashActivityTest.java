/*
 * Robolectric tests of the start screen. It fetches the app's managed settings from the local
 * backend, stores them in Constant and then starts the home screen, whose fragment container swaps
 * between categories and downloads. A failing settings request still ends on home. A suspended-app
 * flag instead keeps the splash open, showing the served title, text and install link.
 */
package com.lanrenia.shortvideo.Screen;

import static com.lanrenia.shortvideo.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.lanrenia.shortvideo.AppHarness;
import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.R;
import com.lanrenia.shortvideo.frament.CategoryFragment;
import com.lanrenia.shortvideo.frament.DownloadVideoStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppHarness {

    @Test
    public void startLandsOnHomeWithThisPackagesConfigAndItsFragments() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Starting the next screen is asynchronous, so await polls and hands back the intent the
        // splash started.
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Both values come from manage_data in the served data, which shows that the splash wrote
        // them into the static Constant fields.
        assertEquals("google-banner-1", Constant.google_ad_banner);
        assertEquals("0", Constant.show_fb_ad);

        // Home is built from the very intent the splash sent, so it runs with whatever extras the
        // splash set.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        CategoryFragment categories = (CategoryFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // Four is the number of served categories, and the grid fills only after an asynchronous
        // load.
        await(() -> ((RecyclerView) categories.getView().findViewById(R.id.category_list)).getAdapter().getItemCount() == 4);

        home.findViewById(R.id.btn_downloads).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DownloadVideoStatus);
        home.findViewById(R.id.btn_categories).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CategoryFragment);
    }

    @Test
    public void anErrorStatusStillLandsOnHome() throws Exception {
        // Only manage_data fails here, and the splash must not stop on an error status.
        serve("manage_data", null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void suspendedAppStaysOnThePanelAndInstallOpensTheServersLink() throws Exception {
        // The running server must go first because the new one binds the same PORT.
        stopBackend();
        // replaceFirst matches only this exact spacing in data.json. If the file spells the flag
        // differently, the data stays unchanged and the splash moves on to home.
        backend = new Backend(PORT, Backend.readData().replaceFirst("\"is_app_suspended\": \"0\"", "\"is_app_suspended\": \"1\""));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        await(() -> splash.rl_app_details.getVisibility() == View.VISIBLE);
        assertEquals("Short Video", splash.app_title.getText().toString());
        assertEquals("This app has moved. Please install the new version.", splash.app_desc.getText().toString());
        // null means the splash started no screen while the suspended panel shows.
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.btn_install.performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newvideo", store.getDataString());
        assertTrue(splash.progressBar.getVisibility() == View.GONE);
    }
}
