/*
 * Builder offers no setters here, unlike the SDK's AdRequest.Builder, which takes options such as
 * keywords before build.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): an ad request that asks
 * for nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
