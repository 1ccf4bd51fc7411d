/*
 * Narrows CategroyAdapter to ShayariCategory lists. Binding, layout and view holder all come from
 * the parent, whose wildcard list type accepts this list.
 */
package com.lanrenia.shortvideo.Adapter;

import android.content.Context;

import com.lanrenia.shortvideo.ClassFile.ShayariCategory;

import java.util.ArrayList;

/**
 * The shayari category strip: a row per category with its name and image.
 */
public class ShayariCategroyAdapter extends CategroyAdapter {

    public ShayariCategroyAdapter(ArrayList<ShayariCategory> categoryArrayList, Context context) {
        super(categoryArrayList, context);
    }
}
