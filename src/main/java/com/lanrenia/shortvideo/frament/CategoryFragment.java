/*
 * Shows video categories in a two-column grid, loaded as JSON through the shared Retrofit client,
 * and opens a video list for the tapped category. onCreateView binds the views, and _init builds
 * the list and adapter before _onClick and getData use them. A first load starts only if the
 * network is up. The first load, swipe-to-refresh and the reload button all go through getData,
 * which switches between the swipe container and the error layout and refills categoryArrayList. A
 * banner ad is added into bannerAdContainer by _ad.
 */
package com.lanrenia.shortvideo.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.lanrenia.shortvideo.Adapter.CategroyAdapter;
import com.lanrenia.shortvideo.ClassFile.Category;
import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.ClassFile.ItemClickSupport;
import com.lanrenia.shortvideo.ClassFile.RetrofitClient;
import com.lanrenia.shortvideo.R;
import com.lanrenia.shortvideo.Screen.VideoListActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends Fragment {
    @BindView(R.id.category_list)
    RecyclerView categoryList;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_error_layout)
    LinearLayout rl_error_layout;
    @BindView(R.id.btn_reload)
    Button btn_reload;
    /**
     * Passed to the adapter in _init; getData clears and refills this same instance, and item
     * clicks read it by position.
     */
    private ArrayList<Category> categoryArrayList;
    private GridLayoutManager gridLayoutManager;
    private CategroyAdapter adapter;

    /**
     * Reassigned by getData's parse loop for each category it builds.
     */
    Category category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_category, container, false);

        // Fills the @BindView fields from view; _init, _onClick and the refresh listener below all
        // use them, so this runs first.
        ButterKnife.bind(this, view);

        // _init must precede getData, because getData's callback clears and notifies the list and
        // adapter created there.
        _init();
        _onClick();

        // Without a connection no request is made and only a toast shows; a later swipe tries
        // again.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressbar.setVisibility(View.VISIBLE);
            getData();
        } else {
            Toast.makeText(getActivity(), "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Constant.isNetworkAvailable(getActivity())) {
                    // The swipe spinner is switched off again in both onResponse and onFailure.
                    mSwipeRefreshLayout.setRefreshing(true);
                    getData();
                } else {
                    Toast.makeText(getActivity(), "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The refresh spinner cycles through these four colors while it is shown.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        _ad(view);
        return view;
    }

    private void getData() {
        // Before each request the list view is shown again and the error layout hidden, so a retry
        // after a failure brings the list back; the callbacks switch them the other way on error.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        rl_error_layout.setVisibility(View.GONE);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they may touch views.
        Call<ResponseBody> myCall = RetrofitClient.getInstance().getMyApi().getData();
        myCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both the progress overlay and the swipe spinner stop on any response, before the
                // body is checked.
                mSwipeRefreshLayout.setRefreshing(false);
                progressbar.setVisibility(View.GONE);
                // error responses carry no body
                if (response.body() == null) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    rl_error_layout.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    // Clearing first means a refresh replaces the categories instead of appending
                    // a second copy.
                    categoryArrayList.clear();
                    adapter.notifyDataSetChanged();
                    // The body must be an object whose array "ALL_IN_ONE_VIDEO" holds objects with
                    // cid, category_name and category_image; for example, three such objects give
                    // three categories in the same order. A missing key throws JSONException, and
                    // reading the body can throw IOException.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getJSONArray("ALL_IN_ONE_VIDEO").length() > 0) {
                        for (int i = 0; i < jsonObject.getJSONArray("ALL_IN_ONE_VIDEO").length(); i++) {
                            JSONObject c = jsonObject.getJSONArray("ALL_IN_ONE_VIDEO").getJSONObject(i);
                            category = new Category(c.getString("cid"), c.getString("category_name"), c.getString("category_image"));
                            categoryArrayList.add(category);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // Categories parsed before the failure stay in the list, but the list is
                    // hidden behind the error layout with its reload button.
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
                // Called when no response arrives at all, such as a network error.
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

                // Opens VideoListActivity with the tapped category's id and name as the extras
                // categoryID and categoryName.
                startActivity(new Intent(getActivity(), VideoListActivity.class).putExtra("categoryID", categoryArrayList.get(position).getsId()).putExtra("categoryName", categoryArrayList.get(position).getsName()));

            }
        });
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.isNetworkAvailable(getActivity())) {
                    progressbar.setVisibility(View.VISIBLE);
                    getData();
                } else {
                    Toast.makeText(getActivity(), "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void _init() {
        categoryArrayList = new ArrayList<>();
        // Two columns, scrolling vertically, not reversed.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);

        // Tells RecyclerView that its own size does not change with the adapter's content.
        categoryList.setHasFixedSize(true);
        adapter = new CategroyAdapter(categoryArrayList, getActivity());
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

    private void _ad(View view) {
        // load fb banner ad
        if (Constant.show_fb_ad.equals("1")) {
            // add fb banner to the layout container
            RelativeLayout adContainer = view.findViewById(R.id.bannerAdContainer);
            // The banner is 50dp high and uses the placement id in Constant.fb_ad_banner.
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
            // A default request with no extra targeting.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }
}
