/*
 * Robolectric tests of the shayari screen against the harness's local backend. The category strip
 * and the entry list fill from the served data, a tap on a category reloads the entries for that
 * category's id, and Up or Back start the home screen. Each test starts a fresh activity. serve
 * swaps one list in the served data before the next request, and stopBackend makes every request
 * fail.
 */
package com.lanrenia.shortvideo.Screen;

import static com.lanrenia.shortvideo.AppHarness.await;
import static com.lanrenia.shortvideo.AppHarness.pull;
import static com.lanrenia.shortvideo.AppHarness.rows;
import static com.lanrenia.shortvideo.AppHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.lanrenia.shortvideo.AppHarness;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ShayariCategoryActivityTest extends AppHarness {

    @Test
    public void stripListsTheCategoriesAndTheListTheFirstOnesEntriesAndBackAndUpGoHome() throws Exception {
        ShayariCategoryActivity shayari = Robolectric.setupActivity(ShayariCategoryActivity.class);
        // Rows keep the order of the served data, and the second assertion shows that the first
        // category's entries load without any tap.
        assertEquals(Arrays.asList("Love Shayari", "Life Shayari"), rows(shayari.categoryList, 2));
        assertEquals(Arrays.asList("Your smile is my morning sun", "Every road leads back to you"), rows(shayari.data_list, 2));

        shayari.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(HomeActivity.class.getName(), shadowOf(shayari).getNextStartedActivity().getComponent().getClassName());
        // A second activity is used because getNextStartedActivity already took the first intent
        // off the queue, so Back is checked on its own.
        ShayariCategoryActivity other = Robolectric.setupActivity(ShayariCategoryActivity.class);
        other.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOnAnotherCategoryShowsItsEntriesInstead() throws Exception {
        ShayariCategoryActivity shayari = Robolectric.setupActivity(ShayariCategoryActivity.class);
        // Both lists must have loaded before the click, or getChildAt(1) would have no row to tap.
        rows(shayari.data_list, 2);
        rows(shayari.categoryList, 2);
        shayari.categoryList.getChildAt(1).performClick();
        List<String> life = Arrays.asList("Walk on, the night will pass", "Small steps make long journeys");
        // The reload is asynchronous, so the list is polled until it holds the Life entries rather
        // than read once.
        await(() -> rows(shayari.data_list, 2).equals(life));
    }

    @Test
    public void anEmptyCategoryEmptiesTheListAndErrorStatusesShowTheErrorPanel() throws Exception {
        ShayariCategoryActivity shayari = Robolectric.setupActivity(ShayariCategoryActivity.class);
        rows(shayari.data_list, 2);
        rows(shayari.categoryList, 2);
        // An empty array answers the cat_id request with no entries, so the list must drop to zero
        // rows rather than keep the old ones.
        serve("shayari", new JSONArray());
        shayari.categoryList.getChildAt(1).performClick();
        rows(shayari.data_list, 0);

        // null is the failing case here: the error panel must show even though the categories
        // themselves loaded.
        serve("shayari", null);
        shayari.categoryList.getChildAt(0).performClick();
        await(() -> shown(shayari.rl_error_layout));

        // With the category request failing too, a pull to refresh must replace the whole list
        // area with the error panel.
        serve("shayari_categories", null);
        pull(shayari.mSwipeRefreshLayout);
        await(() -> shown(shayari.rl_error_layout));
        assertFalse(shown(shayari.mSwipeRefreshLayout));
    }

    @Test
    public void withTheBackendStoppedTheErrorPanelShows() throws Exception {
        stopBackend();
        // The screen starts after the stop, so even the first loads fail and the spinner must not
        // stay up.
        ShayariCategoryActivity shayari = Robolectric.setupActivity(ShayariCategoryActivity.class);
        await(() -> shown(shayari.rl_error_layout));
        assertFalse(shown(shayari.mSwipeRefreshLayout));
        assertFalse(shown(shayari.progressbar));
    }
}
