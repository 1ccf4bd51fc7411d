/*
 * Lists the videos saved in the app's download folder and plays the tapped one in
 * FullscreenActivity. onCreate binds the views, then _init builds a fresh static list and a
 * two-column grid adapter over it. _onClick wires taps, _getData starts ScanDownloadsAsync, and
 * _ad adds a banner. The scan builds one VideoData per folder entry, holding the file path, a
 * title taken from the file name and a Base64 PNG thumbnail, then appends them on the main thread.
 * Back opens HomeActivity and closes the rest of this task.
 */
package com.lanrenia.shortvideo.Screen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.lanrenia.shortvideo.Adapter.VideoListAdapter;
import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.ClassFile.ItemClickSupport;
import com.lanrenia.shortvideo.ClassFile.VideoData;
import com.lanrenia.shortvideo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class DownloadedActivity extends AppCompatActivity {

    /**
     * Each onCreate replaces this with a new empty list, and the click handler reads whichever
     * list is current at tap time.
     */
    public static ArrayList<VideoData> videoArrayList;

    @BindView(R.id.rl_downloaded_video_list)
    RecyclerView rl_downloaded_video_list;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;

    private GridLayoutManager gridLayoutManager;
    private VideoListAdapter videoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);

        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Downloads");

        _init();
        _onClick();
        _getData();
        _ad();
    }

    private void _ad() {
        if (Constant.show_fb_ad.equals("1")) {

            RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);

            com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(this, Constant.fb_ad_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            adContainer.addView(facebookAdView);

            facebookAdView.loadAd();
        } else {
            RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);

            com.google.android.gms.ads.AdView googleAdView = new com.google.android.gms.ads.AdView(this);
            googleAdView.setAdUnitId(Constant.google_ad_banner);
            googleAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

            adContainer.addView(googleAdView);

            AdRequest request = new AdRequest.Builder()
                    .build();
            googleAdView.loadAd(request);
        }

    }

    private void _getData() {

        // Returns at once; the results arrive in onPostExecute once the folder scan is done.
        new ScanDownloadsAsync().execute();
    }

    private void _onClick() {

        ItemClickSupport.addTo(rl_downloaded_video_list)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                        Intent intent = new Intent(DownloadedActivity.this, FullscreenActivity.class);
                        // Sends the title taken from the file name and the file's absolute path,
                        // under the title and video extras.
                        intent.putExtra("title",videoArrayList.get(position).sTitle);
                        intent.putExtra("video",videoArrayList.get(position).sUrl);
                        startActivity(intent);
                    }
                });
    }

    private void _init() {

        videoArrayList = new ArrayList<>();

        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false);

        videoListAdapter = new VideoListAdapter(videoArrayList, DownloadedActivity.this);

        rl_downloaded_video_list.setHasFixedSize(true);
        rl_downloaded_video_list.setAdapter(videoListAdapter);
        rl_downloaded_video_list.setLayoutManager(gridLayoutManager);


        // View type 1 fills a whole row (span count 2), and type 2 takes one of the two columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = videoListAdapter.getItemViewType(position);
                switch (type) {
                    case 1:
                        return gridLayoutManager.getSpanCount();
                    case 2:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

    }

    public String BitMapToString(Bitmap bitmap){
        // A file that is no decodable video has no thumbnail, and so no text.
        if (bitmap == null) return "";
        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect and the whole bitmap is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        // DEFAULT mode inserts line breaks into the text, so whatever decodes sImage has to accept
        // wrapped Base64.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the task, so back lands on
        // the new HomeActivity rather than on earlier screens.
        startActivity(new Intent(DownloadedActivity.this, HomeActivity.class));
        finishAffinity();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scans the download folder on a worker thread into videoArrayList and shows the progress bar
     * while it runs.
     */
    public class ScanDownloadsAsync extends AsyncTask<String, Integer, String> {

        // The scan fills found off the main thread; onPostExecute hands it to the list that this
        // screen's adapter shows, which a later create no longer shares.
        private final ArrayList<VideoData> list = videoArrayList, found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the bar is visible before scanning
            // starts.
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(final String... params) {
            // The folder sits under the root of external storage, for example
            // <external>/HelloVideoStatus/.
            File directory = new File(Environment.getExternalStorageDirectory(), Constant.FolderName);

            // A missing folder, or a plain file in its place, adds no entries and so leads to the
            // toast below.
            if (directory.isDirectory()) {
                File[] files = directory.listFiles();
                // listFiles returns null when the folder can't be read
                if (files == null) {
                    return null;
                }

                // Every entry is taken whatever its extension, in the order listFiles returns
                // them, which Java does not guarantee.
                for (int i = 0; i < files.length; i++) {

                    VideoData videoData = new VideoData();

                    videoData.sUrl = files[i].getAbsolutePath();

                    // The title is the text after the last slash with every ".mp4" removed; for
                    // example, …/HelloVideoStatus/clip.mp4 gives clip, while other extensions stay
                    // in the title.
                    videoData.sTitle = files[i].getAbsolutePath().substring(files[i].getAbsolutePath().lastIndexOf("/")+1).replace(".mp4","");

                    // Decoding a video frame is slow, which is a reason to do it on the worker
                    // thread; MINI_KIND asks for the smaller thumbnail size.
                    videoData.sImage = BitMapToString(ThumbnailUtils.createVideoThumbnail(files[i].getAbsolutePath(),
                            MediaStore.Images.Thumbnails.MINI_KIND));

                    found.add(videoData);
                }
            }

            // The result is not used, because onPostExecute reads found instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressbar.setVisibility(View.GONE);

            // Runs on the main thread, so the adapter's data changes only here, followed at once
            // by notifyDataSetChanged.
            list.addAll(found);
            videoListAdapter.notifyDataSetChanged();

            // The list is also empty when the folder was missing or unreadable, since those cases
            // add nothing.
            if (list.isEmpty()){
                Toast.makeText(DownloadedActivity.this, "Not Downloaded at", Toast.LENGTH_LONG).show();
            }
        }
    }
}
