/*
 * Reuses VideoListAdapter unchanged, so each shayari entry is a VideoData row with the same layout
 * and thumbnail handling.
 */
package com.lanrenia.shortvideo.Adapter;

import android.content.Context;

import com.lanrenia.shortvideo.ClassFile.VideoData;

import java.util.ArrayList;

/**
 * The entries of a shayari category: a row per entry with its title and image.
 */
public class ShayariAdapter extends VideoListAdapter {

    public ShayariAdapter(ArrayList<VideoData> videoArrayList, Context context) {
        super(videoArrayList, context);
    }
}
