/*
 * Assigns the fragment's five view fields: the constructor looks up each id in source and stores
 * it cast to the field's type, and unbind sets those fields back to null.
 */
package com.lanrenia.shortvideo.frament;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenia.shortvideo.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and names the field in the message.
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_error_layout, "field 'rl_error_layout'", LinearLayout.class);
    target.btn_reload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btn_reload'", Button.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // Each binding can be cleared only once; a second unbind throws because target was already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryList = null;
    target.progressbar = null;
    target.mSwipeRefreshLayout = null;
    target.rl_error_layout = null;
    target.btn_reload = null;
  }
}
