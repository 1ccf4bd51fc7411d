/*
 * Gson fills these private fields from the JSON keys video_title, video_thumbnail_b, video_url and
 * id through @SerializedName.
 */
package com.lanrenia.shortvideo.ClassFile;

import com.google.gson.annotations.SerializedName;

public class VideoValue {

    @SerializedName("video_title")
    private String video_title;
    @SerializedName("video_thumbnail_b")
    private String video_thumbnail_b;
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("id")
    private String Id;


}
