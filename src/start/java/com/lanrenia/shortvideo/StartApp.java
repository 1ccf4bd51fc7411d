/*
 * Drives SplashActivity under Robolectric until one of two outcomes happens, then prints the
 * resulting screen's state. If the splash's panel shows, it prints its text. If the splash starts
 * the next activity, it builds HomeActivity from that intent and waits for the category grid and
 * its last image before printing the rows. Either way it finishes by drawing the window into a
 * bitmap.
 */
package com.lanrenia.shortvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrenia.shortvideo.Screen.HomeActivity;
import com.lanrenia.shortvideo.Screen.SplashActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine: the backend stand-in runs, Robolectric (the Android host here)
 * launches SplashActivity, follows it to HomeActivity (or stays on the suspension panel), prints
 * what the screen holds and saves a picture of it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View panel = splash.findViewById(R.id.rl_app_details);
        // When the panel shows, the lambda yields an empty Intent just so await can return.
        // Otherwise it polls getNextStartedActivity, which stays null until the splash starts
        // something.
        Intent next = await(() -> shown(panel) ? new Intent() : shadowOf(splash).getNextStartedActivity());
        Activity screen = splash;
        if (shown(panel)) {
            System.out.println("Screen: SplashActivity, suspended: " + ((TextView) splash.findViewById(R.id.app_title)).getText()
                    + ": " + ((TextView) splash.findViewById(R.id.app_desc)).getText());
        } else {
            // Built from the intent the splash sent, so HomeActivity receives any extras the
            // splash put in it.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            RecyclerView list = home.findViewById(R.id.category_list);
            await(() -> list.getAdapter().getItemCount() > 0);
            // getDrawable stays null until Picasso delivers. Waiting on the last laid-out row
            // keeps the picture from being taken with empty image slots.
            await(() -> ((ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.iv_image)).getDrawable());
            System.out.println("Screen: HomeActivity, title: " + home.getSupportActionBar().getTitle());
            for (String row : rows(list, list.getAdapter().getItemCount())) {
                System.out.println("  row: " + row);
            }
            screen = home;
        }

        View decor = screen.getWindow().getDecorView();
        // Robolectric has no physical screen, so the window is measured and laid out at a fixed
        // 480x800 matching the bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // Idling the main looper for a second of its clock lets pending layout passes and image
        // callbacks run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved a picture of the screen as target/home.png");
    }
}
