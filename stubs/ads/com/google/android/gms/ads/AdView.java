/*
 * setAdSize drops its argument, so no size is kept, and there is no getAdSize. loadAd ignores its
 * request and reports nothing, while the SDK banner fetches and shows an ad. No listener can be
 * set here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner (ad services are not rebuilt): an empty View that
 * keeps its unit id and fetches no ad.
 */
public class AdView extends View {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    /** As wide as its container and 50dp high, a banner's size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest adRequest) {
    }
}
