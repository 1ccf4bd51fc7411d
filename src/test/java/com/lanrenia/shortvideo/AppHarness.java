package com.lanrenia.shortvideo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.Backend;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Runs the backend stand-in where RetrofitClient looks for it, and waits for the app's results. */
public abstract class AppHarness {

    /**
     * The property must be set when the tests run. URI.create throws on null, which fails class
     * initialisation of every subclass.
     */
    protected static final String BACKEND_URL = System.getProperty("backend.url");
    protected static final int PORT = URI.create(BACKEND_URL).getPort();
    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Stops any backend a previous test or serve call left running, so the port is free to
        // bind.
        stopBackend();
        backend = Backend.start(PORT);
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** Serves data.json with the named list holding entries, or with no such list when null. */
    public static void serve(String list, JSONArray entries) throws Exception {
        stopBackend();
        // Replaces the running backend with one whose data is the stock data.json with this key
        // set to entries. org.json's put with a null value removes the key, which is how null
        // gives a data set without that list.
        backend = new Backend(PORT, new JSONObject(Backend.readData()).put(list, entries).toString());
    }

    /** Runs the main looper until value gives neither null nor false, for at most 10 s. */
    public static <T> T await(Callable<T> value) throws Exception {
        // Each round advances the looper's clock by 20 ms and then sleeps 10 ms of real time. The
        // sleep gives background work such as network calls real time to finish, since idling
        // advances only the looper's clock.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T result = value.call();
            // A Boolean result counts only when true. Any other non-null value, such as an Intent
            // or a Drawable, is returned to the caller as the awaited result.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The names or titles that a list's rows show, once it holds count rows. */
    public static List<String> rows(RecyclerView list, int count) throws Exception {
        // Both counts must match: the adapter can hold items before RecyclerView has laid out that
        // many children. Because getChildCount counts laid-out children, count must fit on screen.
        await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Children are read in layout order, so the list follows the rows as drawn from the
            // top.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Pulls to refresh: runs the listener that the screen gave the layout. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reflection reads the private field that setOnRefreshListener stores into. Calling the
        // listener directly runs the screen's refresh without any touch gesture or spinner.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Gives the device's decoder a 320x240 frame of the video, as a device would read it. */
    public static void decodable(File video) {
        String path = video.getAbsolutePath();
        // Robolectric's retriever returns these values and this bitmap for the path. Code reading
        // the file's size, its 2000 ms duration or a frame at 1,000,000 µs (1 s) gets them without
        // any real decoding.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
    }
}
