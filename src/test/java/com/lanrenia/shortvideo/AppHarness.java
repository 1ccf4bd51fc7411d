package com.lanrenia.shortvideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.net.URI;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;

/** Runs the backend stand-in where RetrofitClient looks for it, and waits for the app's results. */
public abstract class AppHarness {

    protected static final int PORT = URI.create(System.getProperty("backend.url")).getPort();
    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start(PORT);
        }
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** Runs the main looper until value gives neither null nor false, for at most 10 s. */
    public static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", false);
        return null;
    }
}
