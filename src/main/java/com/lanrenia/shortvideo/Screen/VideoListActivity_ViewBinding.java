/*
 * Fills the annotated view fields of a VideoListActivity by looking up each ID in a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity's window decor
 * view as the source, and unbind may run only once, after which the fields are null.
 */
package com.lanrenia.shortvideo.Screen;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenia.shortvideo.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the ID is absent or the view has a
    // different type.
    target.video_list = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'video_list'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_error_layout, "field 'rl_error_layout'", LinearLayout.class);
    target.btn_reload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btn_reload'", Button.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_list = null;
    target.progressbar = null;
    target.mSwipeRefreshLayout = null;
    target.rl_error_layout = null;
    target.btn_reload = null;
  }
}
