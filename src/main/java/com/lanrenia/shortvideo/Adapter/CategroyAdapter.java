/*
 * Binds a list of categories to RecyclerView rows. onCreateViewHolder inflates item_row into a
 * ViewHolder that looks up the image and text views once. onBindViewHolder then fills them from
 * the category at the row's position: the name as text, and the image fetched by Picasso.
 */
package com.lanrenia.shortvideo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrenia.shortvideo.ClassFile.Category;
import com.lanrenia.shortvideo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row a category: its image above its name. The screens fill the list and notify.
 */
public class CategroyAdapter extends RecyclerView.Adapter<CategroyAdapter.ViewHolder> {

    /**
     * The wildcard type lets subclasses pass a list of a Category subtype such as ShayariCategory.
     * The adapter only reads from the list.
     */
    private final ArrayList<? extends Category> categoryArrayList;
    private final Context context;

    public CategroyAdapter(ArrayList<? extends Category> categoryArrayList, Context context) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params of item_row apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category category = categoryArrayList.get(position);
        holder.tv_name.setText(category.getsName());
        // Picasso loads the image asynchronously, so the row shows its name first and its picture
        // once it arrives.
        Picasso.with(context).load(category.getsImage()).into(holder.iv_image);
    }

    @Override
    public int getItemCount() {
        // The size is read live from the held list, so the count follows whatever its owner has
        // put in it.
        return categoryArrayList.size();
    }

    /** The row of every list: an image and a name. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_name;

        /**
         * The views are looked up once per row, so each bind only sets their contents.
         * VideoListAdapter uses this holder too.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
