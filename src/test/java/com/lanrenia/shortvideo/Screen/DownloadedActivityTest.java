/*
 * Checks the downloaded-videos list both as DownloadedActivity and as HomeActivity's
 * DownloadVideoStatus fragment, which read the same Constant.FolderName folder on external
 * storage. Test files are copies of the backend's clip, registered with decodable so thumbnails
 * come from the shadow retriever. A 4-byte Partial.mp4 without metadata must still get a row.
 * Scans are also held on a paused executor to show that each delivers only to its own screen, and
 * an empty folder must give a toast.
 */
package com.lanrenia.shortvideo.Screen;

import static com.lanrenia.shortvideo.AppHarness.await;
import static com.lanrenia.shortvideo.AppHarness.decodable;
import static com.lanrenia.shortvideo.AppHarness.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.VideoView;

import backend.Backend;

import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.R;
import com.lanrenia.shortvideo.frament.DownloadVideoStatus;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadedActivityTest {

    @Test
    public void bothScreensListTheFilesAndATapPlaysOneFullScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.FolderName);
        folder.mkdirs();
        for (String title : new String[]{"Red Rose", "Road Trip"}) {
            // Files.copy without options throws if the target exists, so the folder must not
            // already hold these names.
            Files.copy(new File(Backend.DIR, "files/clip1.mp4").toPath(), new File(folder, title + ".mp4").toPath());
            decodable(new File(folder, title + ".mp4"));
        }
        // Not registered with decodable, so the retriever has no metadata for it, yet it is still
        // expected among the rows.
        Files.write(new File(folder, "Partial.mp4").toPath(), new byte[]{0, 0, 0, 24});
        // Compared as sets, because the order in which a folder's files are listed is not fixed.
        HashSet<String> titles = new HashSet<>(Arrays.asList("Red Rose", "Road Trip", "Partial"));

        DownloadedActivity downloads = Robolectric.setupActivity(DownloadedActivity.class);
        List<String> rows = rows(downloads.rl_downloaded_video_list, 3);
        assertEquals(titles, new HashSet<>(rows));
        // A drawable must be set on the first row's image, whichever file lands there.
        assertNotNull(((ImageView) downloads.rl_downloaded_video_list.getChildAt(0).findViewById(R.id.iv_image)).getDrawable());

        downloads.rl_downloaded_video_list.getChildAt(0).performClick();
        Intent intent = shadowOf(downloads).getNextStartedActivity();
        // Built from the intent the tap started, so FullscreenActivity reads its title and video
        // extras as it would on a device.
        FullscreenActivity fullscreen = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        assertEquals(rows.get(0), fullscreen.getSupportActionBar().getTitle());
        VideoView video = fullscreen.findViewById(R.id.video_view);
        // The video path is the file's absolute path: the row title plus .mp4 inside the folder.
        assertEquals(new File(folder, rows.get(0) + ".mp4").getAbsolutePath(), shadowOf(video).getVideoPath());

        // Back on the downloads screen starts HomeActivity rather than only closing the screen.
        downloads.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btn_downloads).performClick();
        // The fragment transaction commits later on the main thread, so await polls until the
        // container holds the fragment and returns it.
        DownloadVideoStatus fragment = await(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DownloadVideoStatus
                ? (DownloadVideoStatus) home.getSupportFragmentManager().findFragmentById(R.id.container) : null);
        assertEquals(titles, new HashSet<>(rows(fragment.getView().findViewById(R.id.rl_downloaded_video_list), 3)));
    }

    @Test
    public void scansChangeTheListsOnlyOnTheMainThreadAndOnlyForTheirOwnScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.FolderName);
        folder.mkdirs();
        Files.copy(new File(Backend.DIR, "files/clip1.mp4").toPath(), new File(folder, "Red Rose.mp4").toPath());
        decodable(new File(folder, "Red Rose.mp4"));
        // Holds every AsyncTask's work until runAll, so all three scans run only after every
        // screen exists.
        PausedExecutorService scans = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(scans);

        Robolectric.setupActivity(DownloadedActivity.class);
        // A second instance, so the first instance's scan has a screen it must not fill.
        DownloadedActivity recreated = Robolectric.setupActivity(DownloadedActivity.class);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btn_downloads).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DownloadVideoStatus);
        scans.runAll();
        // The static lists stay empty: each scan's results go to the screen that started it, not
        // to a shared list.
        assertTrue(DownloadedActivity.videoArrayList.isEmpty());
        assertTrue(DownloadVideoStatus.videoArrayList.isEmpty());
        // The second activity shows its own scan's single file exactly once, with nothing added
        // from the other scans.
        assertEquals(Arrays.asList("Red Rose"), rows(recreated.rl_downloaded_video_list, 1));
    }

    @Test
    public void anEmptyFolderShowsTheToast() throws Exception {
        new File(Environment.getExternalStorageDirectory(), Constant.FolderName).mkdirs();
        Robolectric.setupActivity(DownloadedActivity.class);
        // ShadowToast returns null until a toast is shown, so await returns its text as soon as
        // one appears.
        assertEquals("Not Downloaded at", await(ShadowToast::getTextOfLatestToast));
    }
}
