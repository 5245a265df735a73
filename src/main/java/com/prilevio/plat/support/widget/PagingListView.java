package com.prilevio.plat.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.prilevio.plat.support.callback.OnPagingListener;

/**
 * A paged list: scrolled to its end while enabled, it asks its listener for the next page.
 */
public class PagingListView extends ListView {
    private final PagingScrollListener paging = new PagingScrollListener();

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(paging);
    }

    /** Whether more pages may be asked for. */
    public void setEnable(boolean enable) {
        paging.enable = enable;
    }

    public void setOnPagingListener(OnPagingListener listener) {
        paging.listener = listener;
    }

    /** The page asked for is in (or failed): the next may be asked for. */
    public void completePaging() {
        paging.paging = false;
    }
}
