/*
 * Binds VideoData entries to the same item_row layout and CategroyAdapter.ViewHolder that
 * categories use. The title goes into tv_name and the thumbnail into iv_image. The list is held by
 * reference, so the adapter shows whatever its owner puts there once notified.
 */
package com.lanrenia.shortvideo.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrenia.shortvideo.ClassFile.VideoData;
import com.lanrenia.shortvideo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row a video: its thumbnail above its title. The thumbnail is a URL for the backend's videos
 * and a Base64 PNG for downloaded files.
 */
public class VideoListAdapter extends RecyclerView.Adapter<CategroyAdapter.ViewHolder> {

    private final ArrayList<VideoData> videoArrayList;
    private final Context context;

    public VideoListAdapter(ArrayList<VideoData> videoArrayList, Context context) {
        this.videoArrayList = videoArrayList;
        this.context = context;
    }

    @Override
    public CategroyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategroyAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CategroyAdapter.ViewHolder holder, int position) {
        VideoData videoData = videoArrayList.get(position);
        holder.tv_name.setText(videoData.sTitle);
        // A string beginning with "http" goes to Picasso as a remote address. Anything else is
        // decoded as Base64 image bytes in memory on the main thread.
        if (videoData.sImage.startsWith("http")) {
            Picasso.with(context).load(videoData.sImage).into(holder.iv_image);
        } else {
            byte[] png = Base64.decode(videoData.sImage, Base64.DEFAULT);
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and setting a
            // null bitmap leaves the row without a picture.
            holder.iv_image.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
        }
    }

    /** Every video takes one column of the grids. */
    @Override
    public int getItemViewType(int position) {
        // Returning the same value for every position puts all rows in one view type, so any
        // recycled holder can take any row.
        return 2;
    }

    @Override
    public int getItemCount() {
        return videoArrayList.size();
    }
}
