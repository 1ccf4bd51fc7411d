/*
 * Only BANNER is defined, with no width or height, unlike the SDK's AdSize.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the banner size that the
 * screens ask for.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
