package com.lanrenia.shortvideo.ClassFile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {

    /**
     * The leading and trailing slashes let this be passed straight in as a child path under a
     * storage root, giving <root>/HelloVideoStatus/.
     */
    public static String FolderName="/HelloVideoStatus/";

    public static final int STORAGE_PERMISSION_CODE = 2;

    public static int count;

    /**
     * Screens read these as plain strings. For example, show_fb_ad equal to "1" selects the
     * Facebook banner. Until the config arrives, the app is not suspended and shows Google's banner.
     */
    public static String app_title,app_image,is_app_suspended="0",is_app_message,is_app_link,package_name,id,
            show_google_ad,google_ad_interstitial,google_ad_banner,google_ad_native
        ,show_fb_ad="0",fb_ad_interstitial,fb_ad_banner,fb_ad_native;

    /**
     * Returns true only when there is an active network and it reports itself connected. A null
     * active network yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
}
