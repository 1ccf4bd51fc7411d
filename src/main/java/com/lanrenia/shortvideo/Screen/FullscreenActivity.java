/*
 * Reads a title and a file path from its starting intent, hides the status bar and starts playing
 * the path in a VideoView as soon as the activity is created.
 */
package com.lanrenia.shortvideo.Screen;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrenia.shortvideo.R;

/**
 * Plays a downloaded file, the "video" extra's path, full screen under its "title".
 */
public class FullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen);
        // getSupportActionBar is used without a null check, so the activity's theme must provide
        // an action bar.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        VideoView video_view = findViewById(R.id.video_view);
        video_view.setVideoPath(getIntent().getStringExtra("video"));
        video_view.start();
    }
}
