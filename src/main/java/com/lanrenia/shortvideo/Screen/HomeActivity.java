/*
 * Shows CategoryFragment or DownloadVideoStatus in R.id.container, with the categories first and
 * two buttons to switch between them. Its options menu instead starts CategoryActivity,
 * ShayariCategoryActivity or DownloadedActivity as separate screens. Each switch builds a new
 * fragment, so the container never holds more than one.
 */
package com.lanrenia.shortvideo.Screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanrenia.shortvideo.R;
import com.lanrenia.shortvideo.frament.CategoryFragment;
import com.lanrenia.shortvideo.frament.DownloadVideoStatus;

/**
 * The app's home: the categories or the downloads in one container, and a menu that opens the
 * other screens.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Only on a fresh start. After recreation the fragment manager restores the fragment that
        // was showing, and replacing it here would reset the user's choice.
        if (savedInstanceState == null) {
            showFragment(new CategoryFragment());
        }

        findViewById(R.id.btn_categories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new fragment on every tap, so tapping the tab already shown reloads it.
                showFragment(new CategoryFragment());
            }
        });
        findViewById(R.id.btn_downloads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(new DownloadVideoStatus());
            }
        });
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds, and no back-stack entry is added,
        // so Back leaves the activity instead of returning to the previous tab. commit runs later
        // on the main thread, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_categories:
                startActivity(new Intent(this, CategoryActivity.class));
                return true;
            case R.id.menu_shayari:
                startActivity(new Intent(this, ShayariCategoryActivity.class));
                return true;
            case R.id.menu_downloads:
                startActivity(new Intent(this, DownloadedActivity.class));
                return true;
            default:
                // Items not handled here go to the superclass, so its default handling still
                // applies.
                return super.onOptionsItemSelected(item);
        }
    }
}
