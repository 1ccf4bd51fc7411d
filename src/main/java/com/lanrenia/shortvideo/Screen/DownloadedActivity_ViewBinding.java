/*
 * ButterKnife binding for DownloadedActivity's list and progress bar. Lookups run against the
 * decor view unless a source is given, and they throw when a required view is missing or has the
 * wrong type. unbind clears both fields once, and a repeat call throws IllegalStateException.
 */
package com.lanrenia.shortvideo.Screen;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenia.shortvideo.R;

public class DownloadedActivity_ViewBinding implements Unbinder {
    private DownloadedActivity target;

    public DownloadedActivity_ViewBinding(DownloadedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Needs setContentView to have run first, so that both ids exist.
     */
    public DownloadedActivity_ViewBinding(DownloadedActivity target, View source) {
        this.target = target;

        target.rl_downloaded_video_list = Utils.findRequiredViewAsType(source, R.id.rl_downloaded_video_list, "field 'rl_downloaded_video_list'", RecyclerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DownloadedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_downloaded_video_list = null;
        target.progressbar = null;
    }
}
