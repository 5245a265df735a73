/*
 * Stand-in for the pull-to-refresh RecyclerView library that the platform carries under com.eee (not served by any
 * registry here): a SwipeRefreshLayout holding a RecyclerView, that asks for more items when the list is scrolled to
 * its end while more are expected.
 */
package com.eee.lhhptrrvlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullToRefreshRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private PagingableListener pagingableListener;
    private boolean loading;
    private boolean hasMore = true;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1) && hasMore && !loading && pagingableListener != null) {
                    loading = true;
                    pagingableListener.onLoadMoreItems();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setSwipeEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setPagingableListener(PagingableListener listener) {
        this.pagingableListener = listener;
    }

    /** A load is over: whether more items may come. */
    public void onFinishLoading(boolean hasMoreItems, boolean needSetSelection) {
        hasMore = hasMoreItems;
        loading = false;
    }

    public void setOnRefreshComplete() {
        setRefreshing(false);
    }

    public interface PagingableListener {
        void onLoadMoreItems();
    }
}
