/*
 * ListView that asks for the next page when the user scrolls to its end. It owns one
 * PagingScrollListener and sets its flags and listener.
 */
package com.prilevio.plat.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.prilevio.plat.support.callback.OnPagingListener;

public class PagingListView extends ListView {
    private final PagingScrollListener paging = new PagingScrollListener();

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered in the constructor, so a later setOnScrollListener call would replace the
        // paging logic.
        setOnScrollListener(paging);
    }

    /**
     * Paging is off until this is called with true.
     */
    public void setEnable(boolean enable) {
        paging.enable = enable;
    }

    public void setOnPagingListener(OnPagingListener listener) {
        paging.listener = listener;
    }

    /**
     * Must be called after each page finishes loading; until then no further paging request is
     * made.
     */
    public void completePaging() {
        paging.paging = false;
    }
}
