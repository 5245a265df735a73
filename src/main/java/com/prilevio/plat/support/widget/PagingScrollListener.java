/*
 * Scroll listener that fires onPaging once when the last item becomes visible, and then waits
 * until PagingListView clears the in-progress flag.
 */
package com.prilevio.plat.support.widget;

import android.widget.AbsListView;

import com.prilevio.plat.support.callback.OnPagingListener;

class PagingScrollListener implements AbsListView.OnScrollListener {
    boolean enable;
    boolean paging;
    OnPagingListener listener;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible item 15 and 5 visible items against 20 total gives 15+5 >= 20, so
        // paging starts; with 0 items it never fires.
        if (enable && !paging && listener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before the callback, so scroll events arriving during the load do not request
            // the same page again.
            paging = true;
            listener.onPaging();
        }
    }
}
