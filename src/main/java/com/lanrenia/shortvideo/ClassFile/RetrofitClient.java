/*
 * Builds one Retrofit instance lazily on the first getInstance call. It creates the
 * RequestInterface proxy from it once and hands the proxy out through getMyApi.
 */
package com.lanrenia.shortvideo.ClassFile;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

/**
 * One Retrofit for the whole app. The system property "backend.url" points it at another server
 * than RequestInterface.BASE_URL, such as the backend stand-in on this machine.
 */
public class RetrofitClient {

    private static RetrofitClient instance;
    private final RequestInterface myApi;

    private RetrofitClient() {
        // Callbacks come on the main thread, so the screens may touch their views in them.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The base URL is read only once, when the single instance is built. The property must
        // therefore be set before the first getInstance call, and changing it later has no effect.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", RequestInterface.BASE_URL))
                .callbackExecutor(mainHandler::post)
                .build();
        myApi = retrofit.create(RequestInterface.class);
    }

    /**
     * synchronized, so two threads calling at once cannot both see null and build two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public RequestInterface getMyApi() {
        return myApi;
    }
}
