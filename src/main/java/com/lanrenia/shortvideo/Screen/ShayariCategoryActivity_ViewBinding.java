/*
 * Assigns the six @BindView fields of ShayariCategoryActivity by looking up each id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so it has to run after setContentView. findRequiredViewAsType throws if an id is
 * absent or has another view type, and the message names the field.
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

public class ShayariCategoryActivity_ViewBinding implements Unbinder {
  private ShayariCategoryActivity target;

  public ShayariCategoryActivity_ViewBinding(ShayariCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShayariCategoryActivity_ViewBinding(ShayariCategoryActivity target, View source) {
    this.target = target;

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_error_layout, "field 'rl_error_layout'", LinearLayout.class);
    target.data_list = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'data_list'", RecyclerView.class);
    target.btn_reload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btn_reload'", Button.class);
  }

  @Override
  public void unbind() {
    ShayariCategoryActivity target = this.target;
    // Nulling target on the first unbind makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryList = null;
    target.progressbar = null;
    target.mSwipeRefreshLayout = null;
    target.rl_error_layout = null;
    target.data_list = null;
    target.btn_reload = null;
  }
}
