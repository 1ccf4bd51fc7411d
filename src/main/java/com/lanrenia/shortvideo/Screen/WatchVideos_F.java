/*
 * Takes a list and a start index from the intent and plays that entry. On each completion it
 * advances to the next entry until the last one. position is the shared state: _play reads it, the
 * completion listener advances it, and the download button saves whichever entry it points at. A
 * download first needs the storage permission; if it is missing, it is requested and the download
 * retried from onRequestPermissionsResult once granted. The copy then runs in DownloadAsync off
 * the main thread and reports by toast.
 */
package com.lanrenia.shortvideo.Screen;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.ClassFile.VideoData;
import com.lanrenia.shortvideo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Plays the video at "position" of the "arraylist" extra, then the ones after it, and downloads
 * the one on screen into the Constant.FolderName folder.
 */
public class WatchVideos_F extends AppCompatActivity {

    VideoView video_view;
    TextView tv_title;
    private ArrayList<VideoData> videoArrayList;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_videos);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only the ArrayList part of this cast is checked at runtime; the elements must already be
        // VideoData.
        videoArrayList = (ArrayList<VideoData>) getIntent().getSerializableExtra("arraylist");
        // Without an index, playback starts at the first entry.
        position = getIntent().getIntExtra("position", 0);
        video_view = findViewById(R.id.video_view);
        tv_title = findViewById(R.id.tv_title);

        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Stops after the last entry. For a list of 3 started at 1, one completion plays
                // index 2, and the next completion leaves playback stopped there.
                if (position + 1 < videoArrayList.size()) {
                    position++;
                    _play();
                }
            }
        });
        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _download();
            }
        });

        _play();
    }

    private void _play() {
        // The title and path are set together from the same index, so the text names the video
        // being played.
        tv_title.setText(videoArrayList.get(position).sTitle);
        video_view.setVideoPath(videoArrayList.get(position).sUrl);
        video_view.start();
    }

    private void _download() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The entry is passed at the moment of the tap, so a later auto-advance does not
            // change which video this task saves.
            new DownloadAsync().execute(videoArrayList.get(position));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.STORAGE_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission was requested. A denial
        // does nothing, and the next tap asks again.
        if (requestCode == Constant.STORAGE_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            _download();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up just finishes this activity, returning to whatever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the video's URL into <external storage>/HelloVideoStatus/<title>.mp4 on a worker
     * thread; gives the file, or null when the download failed.
     */
    public class DownloadAsync extends AsyncTask<VideoData, Integer, File> {

        @Override
        protected File doInBackground(VideoData... videos) {
            File directory = new File(Environment.getExternalStorageDirectory(), Constant.FolderName);
            // The return value is not needed. If the folder cannot be made, FileOutputStream
            // throws FileNotFoundException, an IOException, which the catch below handles.
            directory.mkdirs();
            // The title becomes the file name, so downloading the same title again overwrites the
            // earlier file.
            File file = new File(directory, videos[0].sTitle + ".mp4");
            // try-with-resources closes both streams in reverse order, whether the copy finishes
            // or throws.
            try (InputStream in = new URL(videos[0].sUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream. Otherwise it returns how many bytes it filled,
                // possibly fewer than 8192, so only those n bytes are written.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return file;
            } catch (IOException e) {
                // Removes the partly written file, so a failed copy leaves no truncated video in
                // the folder.
                file.delete();
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // onPostExecute runs on the main thread, so the toast can be shown directly.
            if (file != null) {
                Toast.makeText(WatchVideos_F.this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(WatchVideos_F.this, "Download failed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
