/*
 * Only BANNER_HEIGHT_50 exists, and it carries no width or height, unlike the SDK's AdSize.
 */
package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): the banner size
 * that the screens ask for.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
