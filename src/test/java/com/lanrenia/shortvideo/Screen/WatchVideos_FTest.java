/*
 * Robolectric tests of the watch screen, reached through real taps from categories to videos. The
 * screen plays the tapped clip from the backend and moves on to the next clip when one ends. It
 * downloads the current clip into external storage, first asking for storage permission when it
 * lacks it. A saved file then appears on the downloads screen.
 */
package com.lanrenia.shortvideo.Screen;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.lanrenia.shortvideo.AppHarness.await;
import static com.lanrenia.shortvideo.AppHarness.decodable;
import static com.lanrenia.shortvideo.AppHarness.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;

import backend.Backend;

import com.lanrenia.shortvideo.AppHarness;
import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class WatchVideos_FTest extends AppHarness {

    /** The watch screen that a tap on the first category's first video opens. */
    static WatchVideos_F watchFirstVideo() throws Exception {
        VideoListActivity videos = VideoListActivityTest.openCategory(0);
        // The grid must show both rows before getChildAt(0) is tapped.
        rows(videos.video_list, 2);
        videos.video_list.getChildAt(0).performClick();
        return Robolectric.buildActivity(WatchVideos_F.class, shadowOf(videos).getNextStartedActivity()).setup().get();
    }

    static File saved(String title) {
        // Where the tests expect the download, built from Constant.FolderName and the video title.
        return new File(Environment.getExternalStorageDirectory(), Constant.FolderName + title + ".mp4");
    }

    @Test
    public void playsTheTappedVideoThenTheNextOneWhenItEnds() throws Exception {
        WatchVideos_F watch = watchFirstVideo();
        ShadowVideoView player = shadowOf(watch.video_view);
        assertEquals(BACKEND_URL + "files/clip1.mp4", player.getVideoPath());
        // START shows that the screen called play on the player, not only setVideoPath.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals("Red Rose", watch.tv_title.getText().toString());

        // Firing the completion listener by hand acts as the clip ending, moving from index 0 to
        // index 1.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(BACKEND_URL + "files/clip2.mp4", player.getVideoPath());
        assertEquals("First Date", watch.tv_title.getText().toString());
        // At the last clip a further completion leaves the path on clip2, so playback does not
        // wrap round to the first clip.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(BACKEND_URL + "files/clip2.mp4", player.getVideoPath());
    }

    @Test
    public void downloadSavesTheBackendsFileWhichTheDownloadsScreenLists() throws Exception {
        // Permission is granted before the tap, so the download starts at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        WatchVideos_F watch = watchFirstVideo();
        watch.findViewById(R.id.btn_download).performClick();
        // The download runs asynchronously, so the toast text is polled until it appears.
        assertEquals("Saved to " + saved("Red Rose").getPath(), await(ShadowToast::getTextOfLatestToast));
        // Byte-for-byte equality shows that the file came from the backend unchanged.
        assertArrayEquals(Files.readAllBytes(new File(Backend.DIR, "files/clip1.mp4").toPath()), Files.readAllBytes(saved("Red Rose").toPath()));

        decodable(saved("Red Rose"));
        DownloadedActivity downloads = Robolectric.setupActivity(DownloadedActivity.class);
        assertEquals(Arrays.asList("Red Rose"), rows(downloads.rl_downloaded_video_list, 1));
    }

    @Test
    public void withoutThePermissionItAsksFirstAndOnceGrantedAStoppedBackendFails() throws Exception {
        WatchVideos_F watch = watchFirstVideo();
        watch.findViewById(R.id.btn_download).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(watch).getLastRequestedPermission();
        assertEquals(Constant.STORAGE_PERMISSION_CODE, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // No folder yet shows that nothing was written while permission was only requested.
        assertFalse(saved("Red Rose").getParentFile().exists());

        // The backend is stopped before the grant, so the download that the result starts must
        // fail.
        stopBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The result is fed to the activity directly, because Robolectric records permission
        // requests without answering them.
        watch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Download failed", await(ShadowToast::getTextOfLatestToast));
        // A failed download must leave no file behind.
        assertFalse(saved("Red Rose").exists());
    }
}
