/*
 * ButterKnife binding for CategoryActivity. The one-argument constructor searches the window's
 * decor view, and the two-argument one assigns each bound field from the given source.
 * findRequiredViewAsType throws if an id is absent or has the wrong type, and names the field in
 * the message. unbind nulls every field and clears target, so a second unbind throws
 * IllegalStateException.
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

public class CategoryActivity_ViewBinding implements Unbinder {
    private CategoryActivity target;

    public CategoryActivity_ViewBinding(CategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Must run after setContentView, or the ids are not in the view tree yet.
     */
    public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
        this.target = target;

        target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rl_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_error_layout, "field 'rl_error_layout'", LinearLayout.class);
        target.btn_reload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btn_reload'", Button.class);
    }

    @Override
    public void unbind() {
        CategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryList = null;
        target.progressbar = null;
        target.mSwipeRefreshLayout = null;
        target.rl_error_layout = null;
        target.btn_reload = null;
    }
}
