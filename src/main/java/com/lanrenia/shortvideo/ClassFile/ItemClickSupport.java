/*
 * Puts one shared click listener on each row view as the RecyclerView attaches it, turns the
 * tapped view into its adapter position and forwards that to a listener set later. Callers use
 * addTo and then setOnItemClickListener. Because the setter returns this, both fit in one
 * expression, and taps before a listener is set are ignored.
 */
package com.lanrenia.shortvideo.ClassFile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a RecyclerView row with the row's adapter position.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getChildAdapterPosition gives NO_POSITION for a row that is being removed or not
                // yet bound. Such taps are dropped rather than passed on with an invalid index.
                int position = ItemClickSupport.this.recyclerView.getChildAdapterPosition(v);
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(ItemClickSupport.this.recyclerView, position, v);
                }
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Setting the listener on every attach covers rows created later and recycled
                // ones. One listener object serves them all, since the position is worked out from
                // the view at tap time.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
