/*
 * Robolectric test of the home screen's category fragment. The fragment lists the served
 * categories, and a tap starts the video list with that row's id and name as extras. A refresh
 * that returns no categories clears the list.
 */
package com.lanrenia.shortvideo.frament;

import static com.lanrenia.shortvideo.AppHarness.pull;
import static com.lanrenia.shortvideo.AppHarness.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrenia.shortvideo.AppHarness;
import com.lanrenia.shortvideo.Screen.HomeActivity;
import com.lanrenia.shortvideo.Screen.VideoListActivity;

import java.util.Arrays;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest extends AppHarness {

    @Test
    public void homeShowsTheCategoriesAndATapOpensTheCategorysVideos() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Home adds the category fragment first, so index 0 is that fragment.
        CategoryFragment fragment = (CategoryFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("Love", "Friends", "Motivation", "Coming Soon"), rows(fragment.categoryList, 4));

        fragment.categoryList.getChildAt(2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        // The id comes from the served data, not from the row position: row 2 carries id "3".
        assertEquals("3", intent.getStringExtra("categoryID"));
        assertEquals("Motivation", intent.getStringExtra("categoryName"));

        // The served categories are swapped for an empty list before the pull, so the refresh must
        // remove all four rows.
        serve("categories", new JSONArray());
        pull(fragment.mSwipeRefreshLayout);
        rows(fragment.categoryList, 0);
    }
}
