package com.lanrenia.shortvideo.Screen;

import static com.lanrenia.shortvideo.AppHarness.await;
import static com.lanrenia.shortvideo.AppHarness.pull;
import static com.lanrenia.shortvideo.AppHarness.rows;
import static com.lanrenia.shortvideo.AppHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.lanrenia.shortvideo.AppHarness;
import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.R;

import backend.Backend;

import java.util.Arrays;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest extends AppHarness {

    /**
     * The stock data's categories in server order. rows returns a list, so the comparisons also
     * check order.
     */
    static final java.util.List<String> CATEGORIES = Arrays.asList("Love", "Friends", "Motivation", "Coming Soon");

    @Test
    public void listsEveryCategoryOnceAfterARefreshAndATapOpensItsVideos() throws Exception {
        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        assertEquals(CATEGORIES, rows(activity.categoryList, 4));

        // A second load on the same activity. Seeing the same four rows afterwards means the list
        // was cleared before refilling, not appended to, which would give eight.
        pull(activity.mSwipeRefreshLayout);
        await(() -> !activity.mSwipeRefreshLayout.isRefreshing());
        assertEquals(CATEGORIES, rows(activity.categoryList, 4));

        activity.categoryList.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        // The second row is Friends, whose id in the stock data is "2", passed as a string extra.
        assertEquals("2", intent.getStringExtra("categoryID"));
        assertEquals("Friends", intent.getStringExtra("categoryName"));
    }

    @Test
    public void withTheBackendStoppedTheErrorPanelShowsAndReloadBringsTheList() throws Exception {
        // Stopped before the activity is built, so its very first request fails.
        stopBackend();
        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        await(() -> shown(activity.rl_error_layout));
        assertFalse(shown(activity.mSwipeRefreshLayout));
        assertFalse(shown(activity.progressbar));

        // Restarted on the same port, since RetrofitClient keeps the address it was first built
        // with.
        backend = Backend.start(PORT);
        activity.btn_reload.performClick();
        assertEquals(CATEGORIES, rows(activity.categoryList, 4));
        assertFalse(shown(activity.rl_error_layout));
        assertTrue(shown(activity.mSwipeRefreshLayout));
    }

    @Test
    public void anEmptyRefreshEmptiesTheGridAndAnErrorStatusShowsTheErrorPanel() throws Exception {
        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        // Waits for the first load to finish before the served data is changed.
        rows(activity.categoryList, 4);
        serve("categories", new JSONArray());
        pull(activity.mSwipeRefreshLayout);
        // A count of 0 waits until both the adapter and the grid are empty.
        rows(activity.categoryList, 0);

        // null removes the categories key from the served data, so the response lacks the list
        // entirely.
        serve("categories", null);
        pull(activity.mSwipeRefreshLayout);
        await(() -> shown(activity.rl_error_layout));
        assertFalse(shown(activity.mSwipeRefreshLayout));
    }

    @Test
    public void bannerIsFacebooksWhenShowFbAdIsOneElseGooglesWithItsUnitId() {
        // Constant's fields are static and read as each activity is set up, so they are assigned
        // before each setupActivity call.
        Constant.show_fb_ad = "1";
        CategoryActivity facebook = Robolectric.setupActivity(CategoryActivity.class);
        ViewGroup container = facebook.findViewById(R.id.bannerAdContainer);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);

        Constant.show_fb_ad = "0";
        Constant.google_ad_banner = "google-unit-7";
        CategoryActivity google = Robolectric.setupActivity(CategoryActivity.class);
        container = google.findViewById(R.id.bannerAdContainer);
        assertEquals(1, container.getChildCount());
        // The unit id must reach the Google AdView unchanged from Constant.google_ad_banner.
        assertEquals("google-unit-7", ((com.google.android.gms.ads.AdView) container.getChildAt(0)).getAdUnitId());
    }
}
