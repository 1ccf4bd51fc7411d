/*
 * Robolectric tests of a category's video grid. openCategory drives the real path from the
 * categories screen, so the list gets its category id and name from the tapped row's intent. The
 * tests check the grid's titles, the extras a tap hands to the watch screen, and how empty
 * results, error statuses and a stopped backend change what is shown.
 */
package com.lanrenia.shortvideo.Screen;

import static com.lanrenia.shortvideo.AppHarness.await;
import static com.lanrenia.shortvideo.AppHarness.pull;
import static com.lanrenia.shortvideo.AppHarness.rows;
import static com.lanrenia.shortvideo.AppHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrenia.shortvideo.AppHarness;
import com.lanrenia.shortvideo.ClassFile.VideoData;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest extends AppHarness {

    /** The video list that a tap on the categories screen's row opens. */
    static VideoListActivity openCategory(int row) throws Exception {
        CategoryActivity categories = Robolectric.setupActivity(CategoryActivity.class);
        // Waits for all four served categories before tapping, so getChildAt(row) exists for rows
        // 0 to 3.
        rows(categories.categoryList, 4);
        categories.categoryList.getChildAt(row).performClick();
        // The activity is built from the intent the tap started, which carries the category's id
        // and name.
        return Robolectric.buildActivity(VideoListActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aCategoryShowsItsOwnVideosAndATapOpensTheWatchScreen() throws Exception {
        VideoListActivity videos = openCategory(0);
        assertEquals("Love", videos.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Red Rose", "First Date"), rows(videos.video_list, 2));

        videos.video_list.getChildAt(1).performClick();
        Intent intent = shadowOf(videos).getNextStartedActivity();
        assertEquals(WatchVideos_F.class.getName(), intent.getComponent().getClassName());
        // position is the tapped index, 1 here, while arraylist carries the whole list so the
        // watch screen can go on to later videos.
        assertEquals(1, intent.getIntExtra("position", -1));
        ArrayList<VideoData> list = (ArrayList<VideoData>) intent.getSerializableExtra("arraylist");
        assertEquals("First Date", list.get(1).sTitle);
        // The URL is absolute because the backend fills its {base} placeholder with its own
        // address.
        assertEquals(BACKEND_URL + "files/clip2.mp4", list.get(1).sUrl);
    }

    @Test
    public void anEmptyCategoryShowsNoErrorAndAStoppedBackendDoes() throws Exception {
        // Row 3 is Coming Soon, for which the served data has no videos.
        VideoListActivity empty = openCategory(3);
        // The count is read only after the spinner hides, since an empty grid looks the same
        // before the load ends.
        await(() -> !shown(empty.progressbar));
        assertEquals(0, empty.video_list.getAdapter().getItemCount());
        assertFalse(shown(empty.rl_error_layout));

        VideoListActivity videos = openCategory(0);
        // The backend stops after the screen opens, so the first load succeeds and only the
        // refresh fails.
        stopBackend();
        pull(videos.mSwipeRefreshLayout);
        await(() -> shown(videos.rl_error_layout));
        assertFalse(shown(videos.mSwipeRefreshLayout));
    }

    @Test
    public void anEmptyRefreshEmptiesTheGridAndAnErrorStatusShowsTheErrorPanel() throws Exception {
        VideoListActivity videos = openCategory(0);
        rows(videos.video_list, 2);
        serve("videos", new JSONArray());
        pull(videos.mSwipeRefreshLayout);
        rows(videos.video_list, 0);

        serve("videos", null);
        pull(videos.mSwipeRefreshLayout);
        await(() -> shown(videos.rl_error_layout));
        assertFalse(shown(videos.mSwipeRefreshLayout));
    }
}
