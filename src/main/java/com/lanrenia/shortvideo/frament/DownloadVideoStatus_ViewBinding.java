/*
 * Assigns the fragment's list and progress views from source in the constructor, and unbind sets
 * them back to null.
 */
package com.lanrenia.shortvideo.frament;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenia.shortvideo.R;

public class DownloadVideoStatus_ViewBinding implements Unbinder {
  private DownloadVideoStatus target;

  public DownloadVideoStatus_ViewBinding(DownloadVideoStatus target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view has another type.
    target.rl_downloaded_video_list = Utils.findRequiredViewAsType(source, R.id.rl_downloaded_video_list, "field 'rl_downloaded_video_list'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DownloadVideoStatus target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_downloaded_video_list = null;
    target.progressbar = null;
  }
}
