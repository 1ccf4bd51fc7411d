/*
 * Shows a two-column grid of videos for one category, whose ID and display name arrive as intent
 * extras. onCreate binds the views and builds the list, adapter and grid in _init. It then calls
 * getData when the connectivity check passes, and swipe-to-refresh and the reload button call
 * getData the same way. getData's callback refills the shared videoArrayList in place, so the
 * adapter built once in _init keeps showing it, and switches between the list and the error
 * layout. Tapping a card sends the whole current list and the tapped position to WatchVideos_F,
 * and _ad adds a Facebook or Google banner depending on a Constant flag.
 */
package com.lanrenia.shortvideo.Screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.lanrenia.shortvideo.Adapter.VideoListAdapter;
import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.ClassFile.ItemClickSupport;
import com.lanrenia.shortvideo.ClassFile.RetrofitClient;
import com.lanrenia.shortvideo.ClassFile.VideoData;
import com.lanrenia.shortvideo.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListActivity extends AppCompatActivity {


    @BindView(R.id.video_list)
    RecyclerView video_list;

    @BindView(R.id.progressbar)
    RelativeLayout progressbar;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rl_error_layout)
    LinearLayout rl_error_layout;

    @BindView(R.id.btn_reload)
    Button btn_reload;

    /**
     * Kept from onCreate so getData can read the categoryID extra again on every reload.
     */
    private Intent intent;
    private VideoListAdapter videoListAdapter;
    /**
     * One list instance is shared with the adapter; getData clears and refills it instead of
     * replacing it, because the adapter holds this reference.
     */
    private ArrayList<VideoData> videoArrayList;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Binding must come before _init and the listeners, which use the bound views; before it
        // those fields are null.
        ButterKnife.bind(this);
        intent = getIntent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from the categoryName extra; the ID used for fetching is read later, in
        // getData.
        getSupportActionBar().setTitle(intent.getStringExtra("categoryName"));
        _init();


        if (Constant.isNetworkAvailable(this)) {
            // The full-screen progress view is shown only for the first load and the reload
            // button; pull-to-refresh uses the swipe spinner instead.
            progressbar.setVisibility(View.VISIBLE);
            getData();
        } else {
            Toast.makeText(this,"There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
        }

        _onClick();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Constant.isNetworkAvailable(VideoListActivity.this)) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    getData();
                } else {
                    Toast.makeText(VideoListActivity.this,"There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        _ad();

    }

    /**
     * Sets up the grid once and hands the adapter the same list object that getData later fills.
     */
    private void _init() {
        videoArrayList = new ArrayList<>();

        // Two columns, scrolling vertically, not reversed.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);

        videoListAdapter = new VideoListAdapter(videoArrayList, this);
        video_list.setHasFixedSize(true);
        video_list.setAdapter(videoListAdapter);
        video_list.setLayoutManager(gridLayoutManager);
        // Span size per adapter position: view type 2 fills one of the two columns, and type 1
        // spans the full count of 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                switch (videoListAdapter.getItemViewType(i)) {
                    case 2:
                        return 1;
                    case 1:
                        return gridLayoutManager.getSpanCount();
                    default:
                        return -1;
                }
            }
        });
    }

    private void _onClick() {

        // The whole list and the tapped position are sent together, with frag set to "user"; the
        // receiving screen reads them under these keys.
        ItemClickSupport.addTo(video_list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int i, View v) {
                Intent intent = new Intent(VideoListActivity.this, WatchVideos_F.class);
                // This goes through the Serializable overload, so each VideoData must itself be
                // serializable for the intent to be delivered.
                intent.putExtra("arraylist", videoArrayList);
                intent.putExtra("position", i);
                intent.putExtra("frag", "user");
                startActivity(intent);
            }
        });

        // Reload takes the same path as the first load, showing the progress view while the
        // request runs.
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.isNetworkAvailable(VideoListActivity.this)) {
                    progressbar.setVisibility(View.VISIBLE);
                    getData();
                } else {
                    Toast.makeText(VideoListActivity.this,"There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                }
            }
        });


    }


    /**
     * Fetches the category's videos asynchronously; Retrofit on Android runs these callbacks on
     * the main thread, so they update the views directly.
     */
    private void getData() {

        // Resets to the list state before each request; the callback switches back to the error
        // layout if anything fails.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        rl_error_layout.setVisibility(View.GONE);


        RetrofitClient.getInstance().getMyApi().getJson(intent.getStringExtra("categoryID")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Old entries are dropped as soon as any response arrives, even one that later
                    // fails to parse, so an error leaves the list empty behind the error layout.
                    videoArrayList.clear();
                    videoListAdapter.notifyDataSetChanged();

                    // Both loading indicators are cleared up front, since either one may have
                    // started this request.
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressbar.setVisibility(View.GONE);

                    // An error status has no body and ends in the error layout.
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // An empty array leaves the list empty without showing the error layout.
                    if (jsonObject.getJSONArray("ALL_IN_ONE_VIDEO").length()>0){
                        for (int i=0; i<jsonObject.getJSONArray("ALL_IN_ONE_VIDEO").length(); i++) {

                            JSONObject object  = jsonObject.getJSONArray("ALL_IN_ONE_VIDEO").getJSONObject(i);

                            VideoData videoData = new VideoData();


                            // Each item needs all four keys; a missing key throws JSONException,
                            // and the error layout replaces the partly filled list.
                            videoData.sId = object.getString("id");
                            videoData.sTitle = object.getString("video_title");
                            videoData.sImage = object.getString("video_thumbnail_s");
                            videoData.sUrl = object.getString("video_url");

                            videoArrayList.add(videoData);
                            videoListAdapter.notifyDataSetChanged();
                        }

                    }

                } catch (JSONException e) {
                    // Reached on malformed JSON or a missing key.
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    rl_error_layout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                } catch (IOException e) {
                    // Reached on a null body or a failed body read, giving the same error state.
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    rl_error_layout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // No response arrived, so the previous list stays in the adapter, hidden behind
                // the error layout.
                mSwipeRefreshLayout.setVisibility(View.GONE);
                rl_error_layout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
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


    private void _ad(){
        // Only the exact string "1" selects the Facebook banner; any other value uses the Google
        // banner.
        if (Constant.show_fb_ad.equals("1")) {
            RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
            // The placement ID comes from Constant.fb_ad_banner, shown as a 50dp-high banner.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Constant.fb_ad_banner, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        } else {
            RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);
            // The Google view is built in code, so its unit ID and size are set before loadAd.
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdUnitId(Constant.google_ad_banner);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

}
