/*
 * Shows a horizontal strip of shayari categories above a vertical list of entries. Both are
 * fetched with Retrofit as JSON, with their items in an ALL_IN_ONE_VIDEO array. onCreate binds the
 * views, builds both lists in _init and wires the clicks. If the network is up it then calls
 * getData, which fills the categories and chains into getshayariData to fill the entries for one
 * category. The posid and itemclick fields carry a tapped category into the next getData. Both
 * request callbacks share the progress overlay, the swipe container and the error layout.
 */
package com.lanrenia.shortvideo.Screen;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.lanrenia.shortvideo.Adapter.ShayariAdapter;
import com.lanrenia.shortvideo.Adapter.ShayariCategroyAdapter;
import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.ClassFile.ItemClickSupport;
import com.lanrenia.shortvideo.ClassFile.RetrofitClient;
import com.lanrenia.shortvideo.ClassFile.ShayariCategory;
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

public class ShayariCategoryActivity extends AppCompatActivity {

    @BindView(R.id.category_list)
    RecyclerView categoryList;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_error_layout)
    LinearLayout rl_error_layout;
    private LinearLayoutManager categoryListManager;
    private ShayariCategroyAdapter adapter;
    /**
     * Backs ShayariCategroyAdapter. getData clears and refills this same instance, so the adapter
     * keeps seeing the current categories.
     */
    private ArrayList<ShayariCategory> categoryArrayList;
    /**
     * Holds the last category built by the parse loop in getData.
     */
    ShayariCategory category;

    @BindView(R.id.data_list)
    RecyclerView data_list;
    @BindView(R.id.btn_reload)
    Button btn_reload;
    /**
     * Entries for the selected category, shared with ShayariAdapter and replaced in place by
     * getshayariData.
     */
    private ArrayList<VideoData> videoArrayList;
    private ShayariAdapter videoListAdapter;
    /**
     * Id of the last tapped category. getData reads it only when itemclick is true, and the tap
     * sets both together, so the initial "0" is never requested.
     */
    String posid="0";
    /**
     * Set by a category tap and cleared only when a getData parse gets past its first category.
     */
    Boolean itemclick = false;

    private LinearLayoutManager dataListManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiry_shayari);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Shayari");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));


        // _init must run before getData, because the callbacks clear and notify the lists and
        // adapters it creates.
        _init();

        _onClick();
        // With no network only a toast appears; no request is made and both lists stay empty until
        // a pull-to-refresh finds a connection.
        if (Constant.isNetworkAvailable(this)){
            progressbar.setVisibility(View.VISIBLE);
            getData();
        }else {
            Toast.makeText(this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();

        }

        // Listener for refresh
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (Constant.isNetworkAvailable(ShayariCategoryActivity.this)){
                    // Refresh items
                    mSwipeRefreshLayout.setRefreshing(true);
                    // Both getData callbacks call setRefreshing(false), so every pull ends with
                    // the spinner stopped.
                    getData();
                }else {
                    Toast.makeText(ShayariCategoryActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        _ad();



    }

    /**
     * Reloads the category strip and then the entries. Before the request it hides the strip,
     * shows the swipe container and hides the error layout. onResponse refills categoryArrayList,
     * shows the strip again and hands one category id to getshayariData.
     */
    private void getData() {

        categoryList.setVisibility(View.GONE);

        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        rl_error_layout.setVisibility(View.GONE);

        final Call<ResponseBody> call = RetrofitClient.getInstance().getMyApi().getshayari_list();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);


                try {

                    // Clearing before parsing means a failed parse leaves no stale categories
                    // behind the error layout.
                    categoryArrayList.clear();
                    adapter.notifyDataSetChanged();

                    // An error status has no body and ends in the error layout.
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    JSONObject jobj = new JSONObject(response.body().string());

                    if (jobj.getJSONArray("ALL_IN_ONE_VIDEO").length() > 0) {
                        for (int i = 0; i < jobj.getJSONArray("ALL_IN_ONE_VIDEO").length(); i++) {
                            JSONObject obj = jobj.getJSONArray("ALL_IN_ONE_VIDEO").getJSONObject(i);

                            category = new ShayariCategory(obj.getString("cid"), obj.getString("category_name"), obj.getString("category_image"));

                            categoryArrayList.add(category);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    categoryList.setVisibility(View.VISIBLE);
                    // An empty ALL_IN_ONE_VIDEO array makes getJSONObject(0) throw JSONException.
                    // So zero categories ends in the error layout, even though the strip was just
                    // made visible.
                    JSONObject obj = jobj.getJSONArray("ALL_IN_ONE_VIDEO").getJSONObject(0);

                    // Example: after a tap on the category with cid "7", itemclick is true and
                    // posid is "7". The next refresh reloads "7" and clears the flag, and a
                    // refresh after that loads the first category again.
                    if (itemclick) {
                        itemclick=false;
                        getshayariData(posid);
                    }
                    else {

                        getshayariData(obj.getString("cid"));
                    }


                }
                catch (JSONException e) {
                    // A missing key or bad JSON swaps the whole swipe container for the error
                    // layout. The spinner and overlay were already cleared at the top of
                    // onResponse.
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    rl_error_layout.setVisibility(View.VISIBLE);


                    e.printStackTrace();
                } catch (IOException e) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    rl_error_layout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure hides both lists and shows the error layout, and also stops
                // both progress indicators.
                mSwipeRefreshLayout.setVisibility(View.GONE);
                rl_error_layout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);
            }
        });

    }


    private void _onClick() {

        ItemClickSupport.addTo(categoryList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                // Marks the tap so the next getData reloads this category rather than the first,
                // while the entries load at once below.
                itemclick= true;

                posid = categoryArrayList.get(position).getsId();
                getshayariData(categoryArrayList.get(position).getsId());
            }
        });

        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getData itself does not show the overlay, so the reload button shows it here
                // before starting the request.
                if (Constant.isNetworkAvailable(ShayariCategoryActivity.this)){
                    progressbar.setVisibility(View.VISIBLE);
                    getData();
                }else {
                    Toast.makeText(ShayariCategoryActivity.this, "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();

                }
            }
        });

    }


    /**
     * The category strip scrolls horizontally and the entries list vertically. dataListManager
     * must stay the manager attached to data_list, because getshayariData scrolls it to the top.
     */
    private void _init() {


        categoryArrayList = new ArrayList<>();

        categoryListManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        categoryList.setHasFixedSize(true);
        adapter = new ShayariCategroyAdapter(categoryArrayList, this);
        categoryList.setAdapter(adapter);
        categoryList.setLayoutManager(categoryListManager);


        videoArrayList = new ArrayList<>();
        dataListManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        videoListAdapter = new ShayariAdapter(videoArrayList, this);
        data_list.setHasFixedSize(true);
        data_list.setAdapter(videoListAdapter);
        data_list.setLayoutManager(dataListManager);


    }

    /**
     * Fetches the entries of category sId and replaces videoArrayList with them. Scrolling
     * dataListManager to position 0 first starts the new category at the top. An empty array
     * simply leaves the list empty and is not treated as an error.
     */
    private void getshayariData(String sId) {
        dataListManager.scrollToPosition(0);
        progressbar.setVisibility(View.VISIBLE);
        rl_error_layout.setVisibility(View.GONE);

        final Call<ResponseBody> call = RetrofitClient.getInstance().getMyApi().getJson(sId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    videoArrayList.clear();
                    videoListAdapter.notifyDataSetChanged();
                    // The overlay is hidden before parsing, so a parse error shows the error
                    // layout without the overlay on top.
                    progressbar.setVisibility(View.GONE);

                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    JSONObject jobj = new JSONObject(response.body().string());

                    if (jobj.getJSONArray("ALL_IN_ONE_VIDEO").length() > 0) {
                        for (int i = 0; i < jobj.getJSONArray("ALL_IN_ONE_VIDEO").length(); i++) {
                            JSONObject obj = jobj.getJSONArray("ALL_IN_ONE_VIDEO").getJSONObject(i);

                            VideoData video = new VideoData();
                            // Each entry needs all four keys. One missing key throws, drops the
                            // remaining entries and keeps the ones already added.
                            video.sId=obj.getString("id");
                            video.sTitle=obj.getString("video_title");
                            video.sImage=obj.getString("video_thumbnail_s");
                            video.sUrl=obj.getString("video_url");

                            videoArrayList.add(video);
                            videoListAdapter.notifyDataSetChanged();
                        }

                    }

                } catch (JSONException e) {
                    // Only the error layout is shown here, and the swipe container stays visible.
                    // The failure path below hides the container too.
                    rl_error_layout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                } catch (IOException e) {
                    rl_error_layout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure hides the whole swipe container, the category strip
                // included, just as a getData failure does.
                mSwipeRefreshLayout.setVisibility(View.GONE);
                rl_error_layout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);
            }
        });

    }






    /**
     * These lifecycle overrides only delegate to the superclass.
     */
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
     * Adds one banner to bannerAdContainer. When Constant.show_fb_ad is "1" it adds a Facebook
     * Audience Network banner 50 dp high; for any other value it adds a Google AdMob banner using
     * Constant.google_ad_banner. SplashActivity copies these Constant values from its server
     * response.
     */
    private void _ad() {

        if (Constant.show_fb_ad.equals("1")){
            RelativeLayout rl = findViewById(R.id.bannerAdContainer);
            AdView fbAdView = new AdView(this,Constant.fb_ad_banner, AdSize.BANNER_HEIGHT_50);
            rl.addView(fbAdView);
            fbAdView.loadAd();
        }else {
            RelativeLayout rl = findViewById(R.id.bannerAdContainer);
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdUnitId(Constant.google_ad_banner);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            rl.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up starts HomeActivity and finishAffinity closes the activities of this task
                // beneath it, so back from Home does not return here.
                startActivity(new Intent(this, HomeActivity.class));
                finishAffinity();
                finish();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Back behaves like Up: it opens HomeActivity and closes this task's activities.
        startActivity(new Intent(this, HomeActivity.class));
        finishAffinity();
        finish();
        super.onBackPressed();
    }
}
