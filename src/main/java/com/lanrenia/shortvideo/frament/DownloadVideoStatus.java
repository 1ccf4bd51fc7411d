/*
 * Lists the files in the download folder on external storage as a two-column grid with thumbnails,
 * and plays a tapped one in FullscreenActivity. onCreateView binds the views; _init then builds a
 * new videoArrayList and its adapter before _getData starts ScanDownloadsAsync. That task reads
 * the folder on a background thread and publishes the results on the main thread. The list is a
 * public static field, so the click handler and any other reader see whichever list the latest
 * _init created. A banner ad goes into bannerAdContainer.
 */
package com.lanrenia.shortvideo.frament;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.lanrenia.shortvideo.Adapter.VideoListAdapter;
import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.ClassFile.ItemClickSupport;
import com.lanrenia.shortvideo.ClassFile.VideoData;
import com.lanrenia.shortvideo.R;
import com.lanrenia.shortvideo.Screen.FullscreenActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class DownloadVideoStatus extends Fragment {
    /**
     * Replaced by _init on each onCreateView; as a static field it is shared by every instance of
     * this fragment.
     */
    public static ArrayList<VideoData> videoArrayList;
    @BindView(R.id.rl_downloaded_video_list)
    RecyclerView rl_downloaded_video_list;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    private GridLayoutManager gridLayoutManager;
    private VideoListAdapter videoListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_downloaded, container, false);

        ButterKnife.bind(this, view);

        _init();
        _onClick();
        _getData();

        _ad(view);

        return view;
    }

    private void _ad(View view) {
        // load fb banner ad
        if (Constant.show_fb_ad.equals("1")) {
            // add fb banner to the layout container
            RelativeLayout adContainer = view.findViewById(R.id.bannerAdContainer);
            AdView adView = new AdView(getActivity(), Constant.fb_ad_banner, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();

        } else {
            // add google banner to the layout container
            RelativeLayout mAdContainer = view.findViewById(R.id.bannerAdContainer);
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(getActivity());
            mAdView.setAdUnitId(Constant.google_ad_banner);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdContainer.addView(mAdView);
            AdRequest mAdRequest = new AdRequest.Builder().build();
            mAdView.loadAd(mAdRequest);
        }
    }

    private void _getData() {
        // Each call starts a new scan task, whose results are added to the list that exists when
        // the task is created.
        new ScanDownloadsAsync().execute();
    }

    private void _onClick() {
        ItemClickSupport.addTo(rl_downloaded_video_list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent intent = new Intent(getActivity(), FullscreenActivity.class);
                // The title and the absolute file path of the tapped entry are passed as the
                // extras "title" and "video".
                intent.putExtra("title", videoArrayList.get(position).sTitle);
                intent.putExtra("video", videoArrayList.get(position).sUrl);
                startActivity(intent);
            }
        });
    }

    private void _init() {
        videoArrayList = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        videoListAdapter = new VideoListAdapter(videoArrayList, getActivity());
        rl_downloaded_video_list.setHasFixedSize(true);
        rl_downloaded_video_list.setAdapter(videoListAdapter);
        rl_downloaded_video_list.setLayoutManager(gridLayoutManager);

        // Items of view type 1 span both columns and items of type 2 take one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (videoListAdapter.getItemViewType(position)) {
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

    /**
     * Encodes a thumbnail as PNG, for which the quality value 100 is ignored, and then as Base64
     * text; Base64.DEFAULT inserts line breaks into the result.
     */
    public String BitMapToString(Bitmap bitmap) {
        // A file that is no decodable video has no thumbnail, and so no text.
        if (bitmap == null) return "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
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

    public class ScanDownloadsAsync extends AsyncTask<String, Integer, String> {

        // The scan fills found off the main thread; onPostExecute hands it to the list that this
        // view's adapter shows, which a later view no longer shares.
        private final ArrayList<VideoData> list = videoArrayList, found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... arg0) {

            // If the folder does not exist or is not a directory, found stays empty and
            // onPostExecute shows the empty-list toast.
            File file = new File(Environment.getExternalStorageDirectory(), Constant.FolderName);
            if (file.isDirectory()) {
                File[] listfile = file.listFiles();
                // listFiles returns null when the folder can't be read
                if (listfile == null) {
                    return null;
                }
                // Every entry in the folder is listed, whatever its type or extension, in the
                // order listFiles returns.
                for (int i = 0; i < listfile.length; i++) {
                    VideoData videoData = new VideoData();
                    videoData.sUrl = listfile[i].getAbsolutePath();
                    // The title is the file name after the last slash with every ".mp4" removed;
                    // for example, ".../clip.mp4" gives "clip", and "a.mp4.mp4" gives "a".
                    videoData.sTitle = listfile[i].getAbsolutePath().substring(listfile[i].getAbsolutePath().lastIndexOf("/") + 1).replace(".mp4", "");
                    // MINI_KIND asks for a small thumbnail; for a file that is not a decodable
                    // video it is null, and the result becomes an empty string.
                    videoData.sImage = BitMapToString(ThumbnailUtils.createVideoThumbnail(listfile[i].getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND));
                    found.add(videoData);

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress overlay is hidden whether or not anything was found.
            progressbar.setVisibility(View.GONE);

            // doInBackground fills found, but the list and adapter change only here, on the main
            // thread.
            list.addAll(found);
            videoListAdapter.notifyDataSetChanged();
            // This also runs after the null return for an unreadable folder, so that case shows
            // the same toast, unless the fragment has left its activity.
            if (list.isEmpty() && getActivity() != null) {
                Toast.makeText(getActivity(), "Not Downloaded at", Toast.LENGTH_LONG).show();
            }
        }
    }
}
