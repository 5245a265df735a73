/*
 * Pull-to-refresh list view from the imported library that adds a shortcut for attaching item
 * decorations to the RecyclerView it wraps.
 */
package com.prilevio.plat.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.eee.lhhptrrvlibrary.PullToRefreshRecyclerView;

public class EEESwipeRefreshLayout extends PullToRefreshRecyclerView {

    public EEESwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwards to the inner RecyclerView returned by getRecyclerView, so decorations apply to the
     * list rows themselves.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        getRecyclerView().addItemDecoration(decoration);
    }
}
