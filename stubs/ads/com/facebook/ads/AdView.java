/*
 * The constructor ignores its placement id and size, and loadAd has an empty body, whereas the SDK
 * banner requests an ad and draws it.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Facebook Audience Network banner (ad services are not rebuilt): an empty View
 * that fetches no ad.
 */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** As wide as its container and 50dp high, a banner's size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
    }
}
