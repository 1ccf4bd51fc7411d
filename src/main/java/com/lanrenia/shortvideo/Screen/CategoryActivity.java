/*
 * Shows categories in a two-column grid, filled from a JSON response fetched in the background.
 * onCreate binds the views, builds the list and adapter, wires the clicks, then starts the first
 * load if a network is present. Swipe-to-refresh and the reload button run the same getData path.
 * getData swaps the grid for the error layout when the request fails or the body can't be parsed.
 * A tapped category opens VideoListActivity with its id and name, and a banner ad is chosen from
 * the Constant flags at creation.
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

import com.google.android.gms.ads.AdRequest;
import com.lanrenia.shortvideo.Adapter.CategroyAdapter;
import com.lanrenia.shortvideo.ClassFile.Category;
import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.ClassFile.ItemClickSupport;
import com.lanrenia.shortvideo.ClassFile.RetrofitClient;
import com.lanrenia.shortvideo.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity {


    /**
     * Overwritten for every parsed entry; the list, not this field, is what the grid and the click
     * handler read.
     */
    Category category;

    /**
     * Tap positions index straight into this list, so it changes only inside the main-thread
     * callback, with notifyDataSetChanged after each change.
     */
    private ArrayList<Category> categoryArrayList;

    @BindView(R.id.category_list)
    RecyclerView categoryList;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.rl_error_layout)
    LinearLayout rl_error_layout;
    @BindView(R.id.btn_reload)
    Button btn_reload;

    private GridLayoutManager gridLayoutManager;
    private CategroyAdapter adapter;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Binding has to come before _init and the listener setup, because both use the bound
        // views.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Category");

        // _init creates the list and adapter that getData's callback clears and fills, so it must
        // run before the first getData.
        _init();
        _onClick();

        // When offline at start, nothing is requested and only a toast appears; the grid stays
        // empty until a refresh or reload gets through.
        if (Constant.isNetworkAvailable(CategoryActivity.this)) {
            progressbar.setVisibility(View.VISIBLE);
            getData();

        } else {
            Toast.makeText(CategoryActivity.this,"There is an issue with the network connection. Please check your settings and try again.",Toast.LENGTH_LONG).show();
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (Constant.isNetworkAvailable(CategoryActivity.this)) {
                    // The spinner is switched off again in both of getData's callbacks.
                    mSwipeRefreshLayout.setRefreshing(true);
                    getData();

                } else {
                    Toast.makeText(CategoryActivity.this,"There is an issue with the network connection. Please check your settings and try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        _ad();

    }

    private void getData() {
        // Resets to the list view before each request, so an earlier error layout goes away while
        // the new load runs.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        rl_error_layout.setVisibility(View.GONE);

        Call<ResponseBody> call = RetrofitClient
                .getInstance().getMyApi().getData();

        // Retrofit runs the request off the main thread and delivers these callbacks on Android's
        // main thread, so they can touch views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both loading indicators are cleared first, whatever the result of parsing.
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);
                try {
                    // Old entries are removed before parsing, so a failed refresh leaves an empty
                    // grid behind the error layout, not stale categories.
                    categoryArrayList.clear();
                    adapter.notifyDataSetChanged();
                    // An error status has no body and ends in the error layout.
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    // Reading the body consumes it; string() can itself throw IOException, which
                    // is handled like a missing body.
                    JSONObject object = new JSONObject(response.body().string());

                    // Expects {"ALL_IN_ONE_VIDEO": [{"cid", "category_name", "category_image"},
                    // ...]}. A missing array or key throws JSONException and shows the error
                    // layout, while an empty array leaves an empty grid with no error.
                    if (object.getJSONArray("ALL_IN_ONE_VIDEO").length() > 0) {

                        for (int i = 0; i < object.getJSONArray("ALL_IN_ONE_VIDEO").length(); i++) {
                            JSONObject jsonObject = object.getJSONArray("ALL_IN_ONE_VIDEO").getJSONObject(i);

                            // Each array element yields one Category in array order, so three
                            // elements give three grid cells.
                            category = new Category(jsonObject.getString("cid"),
                                    jsonObject.getString("category_name"), jsonObject.getString("category_image"));

                            categoryArrayList.add(category);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {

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
                mSwipeRefreshLayout.setVisibility(View.GONE);
                rl_error_layout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    private void _onClick() {

        ItemClickSupport.addTo(categoryList)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                        // Passes the tapped category's id and name as the categoryID and
                        // categoryName extras for VideoListActivity.
                        startActivity(new Intent(CategoryActivity.this,VideoListActivity.class).putExtra("categoryID",categoryArrayList.get(position).getsId()).putExtra("categoryName",categoryArrayList.get(position).getsName()));
                    }
                });

        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same path as the first load, using the full-screen progress bar rather than the
                // swipe spinner.
                if (Constant.isNetworkAvailable(CategoryActivity.this)) {
                    progressbar.setVisibility(View.VISIBLE);
                    getData();

                } else {
                    Toast.makeText(CategoryActivity.this,"There is an issue with the network connection. Please check your settings and try again.",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void _init() {
        categoryArrayList = new ArrayList<>();

        // Two equal columns, scrolling vertically.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false);

        categoryList.setHasFixedSize(true);

        adapter = new CategroyAdapter(categoryArrayList, CategoryActivity.this);
        categoryList.setAdapter(adapter);

        categoryList.setLayoutManager(gridLayoutManager);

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

    private void _ad() {
        // Read only once, at creation, so config that arrives later doesn't change the banner of a
        // screen that is already open.
        if (Constant.show_fb_ad.equals("1")) {

            RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);

            // The Facebook banner takes its placement id in the constructor and is 50dp tall.
            com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(this, Constant.fb_ad_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            adContainer.addView(facebookAdView);

            facebookAdView.loadAd();
        } else {
            RelativeLayout adContainer = findViewById(R.id.bannerAdContainer);

            // Google's AdView needs both the unit id and the size set before loadAd.
            com.google.android.gms.ads.AdView googleAdView = new com.google.android.gms.ads.AdView(this);
            googleAdView.setAdUnitId(Constant.google_ad_banner);
            googleAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

            adContainer.addView(googleAdView);

            AdRequest request = new AdRequest.Builder()
                    .build();
            googleAdView.loadAd(request);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action-bar up arrow just closes this screen and returns to whatever activity started
        // it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }
}
