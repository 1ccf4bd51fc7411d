/*
 * Retrofit endpoints resolved against BASE_URL. Each call returns the raw ResponseBody for callers
 * to parse, and getJson sends its argument as the cat_id query parameter.
 */
package com.lanrenia.shortvideo.ClassFile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RequestInterface {

    String BASE_URL = "http://backend.example/";

    @GET("api.php")
    Call<ResponseBody> getJson(@Query("cat_id") String name);

    @GET("api.php?cat_list")
    Call<ResponseBody> getData();

    @GET("api.php?all_videos")
    Call<ResponseBody> getALLVideo();

    @GET("api.php?cat_shayari_list")
    Call<ResponseBody> getshayari_list();

    @GET("get_manage_data.php?get_manage_data")
    Call<ResponseBody> get_manage_data();

}
