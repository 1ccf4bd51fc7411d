/*
 * Shows a spinner while it fetches the app's remote settings, then copies the entry for this
 * package into Constant. If that entry marks the app as suspended, it stays on a notice with an
 * install button; otherwise it opens HomeActivity. Network, HTTP and JSON errors skip the
 * suspension check and go straight to HomeActivity. Ad code such as ShayariCategoryActivity._ad
 * later reads the copied values.
 */
package com.lanrenia.shortvideo.Screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrenia.shortvideo.ClassFile.Constant;
import com.lanrenia.shortvideo.ClassFile.RetrofitClient;
import com.lanrenia.shortvideo.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private static int SPLASH_TIME_OUT = 3000;
    ProgressBar progressBar;
    RelativeLayout rl_app_details;
    ImageView iv_app_logo;
    TextView appname, app_title,app_desc;
    Button btn_install;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.progressBar_cyclic);
        rl_app_details = findViewById(R.id.rl_app_details);
        iv_app_logo = findViewById(R.id.iv_app_logo);
        btn_install = findViewById(R.id.btn_install);
        appname = findViewById(R.id.appname);
        app_title = findViewById(R.id.app_title);
        app_desc = findViewById(R.id.app_desc);

        btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the server's app link, which getData read with the suspension flag.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.is_app_link));
                startActivity(browserIntent);
            }
        });

        getData();

    }

    /**
     * Runs once from onCreate. Every outcome hides the spinner, and every outcome except a
     * suspended app starts HomeActivity and finishes this activity.
     */
    private void getData() {

        progressBar.setVisibility(View.VISIBLE);

        final Call<ResponseBody> call = RetrofitClient.getInstance().getMyApi().get_manage_data();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // An error status has no body and, like a read error, goes on to HomeActivity.
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    JSONObject jobj = new JSONObject(response.body().string());
                    JSONArray rootArray = jobj.getJSONArray("ALL_MANAGE_DATA"); //get Parent Array


                    // Scans every entry and copies the one whose package_name matches this app; if
                    // several match, the last one wins. An entry without package_name throws
                    // JSONException and leads to HomeActivity.
                    for (int i = 0; i < rootArray.length(); i++) {
                        JSONObject jsonObject = rootArray.optJSONObject(i); //get the child object
                        String packagename = jsonObject.getString("package_name");

                        if (packagename.equals("com.lanrenia.shortvideo")) {

                            Constant.id = jsonObject.getString("id");
                            Constant.package_name = jsonObject.getString("package_name");
                            Constant.show_fb_ad = jsonObject.getString("show_fb_ad");
                            Constant.fb_ad_interstitial = jsonObject.getString("fb_ad_interstitial");
                            Constant.fb_ad_native = jsonObject.getString("fb_ad_native");
                            Constant.fb_ad_banner = jsonObject.getString("fb_ad_banner");
                            Constant.show_google_ad = jsonObject.getString("show_google_ad");
                            Constant.google_ad_interstitial = jsonObject.getString("google_ad_interstitial");
                            Constant.google_ad_native = jsonObject.getString("google_ad_native");
                            Constant.google_ad_banner = jsonObject.getString("google_ad_banner");
                            Constant.is_app_suspended = jsonObject.getString("is_app_suspended");
                            Constant.is_app_message = jsonObject.getString("is_app_message");
                            Constant.is_app_link = jsonObject.getString("is_app_link");
                            Constant.app_title = jsonObject.getString("app_title");
                            Constant.app_image = jsonObject.getString("app_image");

                        }

                    }

                    // Only "1" keeps the user here. The notice replaces the app name and logo,
                    // shows the server's title and message, and HomeActivity is never opened.
                    if (Constant.is_app_suspended.equals("1")) {
                        rl_app_details.setVisibility(View.VISIBLE);
                        appname.setVisibility(View.GONE);
                        iv_app_logo.setVisibility(View.GONE);
                        app_desc.setText(Constant.is_app_message);
                        app_title.setText(Constant.app_title);
                    }else {
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                        SplashActivity.this.startActivity(intent);
                        finish();
                    }

                    progressBar.setVisibility(View.GONE);

                }
                 catch (JSONException e) {
                    // A malformed response counts as not suspended; Constant keeps whatever fields
                    // were copied before the error.
                    progressBar.setVisibility(View.GONE);
                     Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                     SplashActivity.this.startActivity(intent);
                    finish();
                    e.printStackTrace();
                } catch (IOException e) {
                    progressBar.setVisibility(View.GONE);
                     Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                     SplashActivity.this.startActivity(intent);
                    finish();
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // An unreachable server also opens HomeActivity, so the app can still be entered
                // without its remote settings.
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                SplashActivity.this.startActivity(intent);
                finish();
            }
        });

    }


}
