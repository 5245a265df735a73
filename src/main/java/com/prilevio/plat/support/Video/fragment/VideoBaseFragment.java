/*
 * Base for paged video list fragments. It inflates a swipe-refresh recycler, titles the host
 * activity, and wires a two-column grid to an adapter supplied beforehand through
 * setRecylerViewAdapter. Pull-to-refresh and scroll-to-end go to the abstract onRecylerRefresh and
 * onLoadMoreData. Once wiring is done, onFragmentCreateView lets the subclass start its first
 * load. Subclasses receive results in onRequestCallBack and call refreshFinish, loadMoreFinish or
 * noMoreLoad to reset the indicators. The host must be an EBaseActivity, since onCreateView casts
 * to it.
 */
package com.prilevio.plat.support.Video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.base.utils.ResUtil;
import com.eee.lhhptrrvlibrary.PullToRefreshRecyclerView;
import com.efuntw.platform.R;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.EEEBaseAdapter;
import com.prilevio.plat.support.Video.adapter.SpaceItemDecoration;
import com.prilevio.plat.support.Video.bean.VideoInfoBean;
import com.prilevio.plat.support.widget.EEESwipeRefreshLayout;
import com.prilevio.plat.utils.Lg;
import com.prilevio.plat.utils.ToastUtils;

import java.util.ArrayList;

public abstract class VideoBaseFragment extends Fragment {
    /**
     * Supplied from outside before onViewCreated; without it the grid, listeners and first load
     * are never set up.
     */
    protected EEEBaseAdapter recylerViewAdapter;
    protected EEESwipeRefreshLayout eeeSwipeRefreshLayout;
    /**
     * Stored for callers through the getter and setter; nothing in this class reads it.
     */
    private int orderPosition=0;


    public int getOrderPosition() {
        return orderPosition;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Lg.d("onCreateView");
        LinearLayout rootLayout = (LinearLayout)inflater.inflate(R.layout.eee_swiperefresh_recycler,container,false);
        eeeSwipeRefreshLayout = rootLayout.findViewById(R.id.eee_swipelayout_recycler_view_id);
        // The title is written only when the host activity has a title view.
        if(((EBaseActivity)getActivity()).plat_titleLayout!=null){
            ((EBaseActivity)getActivity()).plat_titleLayout.setText(initTitleName());
        }
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Lg.d("onViewCreated"+getTag());
        // Setup needs both the adapter and the swipe layout found in onCreateView.
        if(recylerViewAdapter!=null ) {
            if(eeeSwipeRefreshLayout != null) {
                eeeSwipeRefreshLayout.setLayoutManager(new GridLayoutManager(getContext(), 2));
                eeeSwipeRefreshLayout.setSwipeEnable(true);
                eeeSwipeRefreshLayout.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
                    @Override
                    public void onLoadMoreItems() {
                        onLoadMoreData(VideoBaseFragment.this, eeeSwipeRefreshLayout, recylerViewAdapter);
                    }
                });
                eeeSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        onRecylerRefresh(VideoBaseFragment.this, eeeSwipeRefreshLayout, recylerViewAdapter);
                    }
                });

                eeeSwipeRefreshLayout.addItemDecoration(new SpaceItemDecoration(30,55));
                eeeSwipeRefreshLayout.setAdapter(recylerViewAdapter);
                // Same call as loadMoreFinish makes; noMoreLoad instead passes false as the first
                // argument once a page comes back empty.
                eeeSwipeRefreshLayout.onFinishLoading(true, false);
                recylerViewAdapter.notifyDataSetChanged();
                Lg.d("setAdapter");
                // Runs last, after the adapter and both listeners are in place, so the subclass's
                // first reply lands in a wired list.
                onFragmentCreateView(this, eeeSwipeRefreshLayout, recylerViewAdapter);
            }
        }
    }

    public void setRecylerViewAdapter(EEEBaseAdapter recylerViewAdapter) {
        this.recylerViewAdapter = recylerViewAdapter;
    }

    /**
     * Called on every reply; besides ending the refresh spinner it resets the loading state the
     * same way loadMoreFinish does.
     */
    public void refreshFinish() {
        if(recylerViewAdapter!= null && eeeSwipeRefreshLayout!=null) {
            recylerViewAdapter.notifyDataSetChanged();
            eeeSwipeRefreshLayout.setOnRefreshComplete();
            eeeSwipeRefreshLayout.onFinishLoading(true, false);
        }
    }
    public void loadMoreFinish(){
        if(recylerViewAdapter!= null && eeeSwipeRefreshLayout!=null) {
            recylerViewAdapter.notifyDataSetChanged();
            eeeSwipeRefreshLayout.onFinishLoading(true, false);
        }
    }

    /**
     * Shows the toast each time it is called, and does nothing while the swipe layout is missing.
     */
    public void noMoreLoad(){
        if(eeeSwipeRefreshLayout!=null) {
            ToastUtils.toast(getContext(), "no data any more");
            eeeSwipeRefreshLayout.onFinishLoading(false, false);
        }
    }

    /**
     * Called once at the end of setup in onViewCreated.
     */
    protected abstract void onFragmentCreateView(VideoBaseFragment videoBaseFragment, EEESwipeRefreshLayout eeeSwipeRefreshLayout, EEEBaseAdapter recyclerViewAdapter);


    /**
     * Called from the paging listener when the grid scrolls to its end.
     */
    protected abstract void onLoadMoreData(VideoBaseFragment videoBaseFragment, EEESwipeRefreshLayout eeeSwipeRefreshLayout, EEEBaseAdapter recyclerViewAdapter);

    /**
     * Called from the swipe-refresh listener.
     */
    protected abstract void onRecylerRefresh(VideoBaseFragment videoBaseFragment, EEESwipeRefreshLayout eeeSwipeRefreshLayout, EEEBaseAdapter recyclerViewAdapter);


    /**
     * Subclasses may override this to change the title that onCreateView sets.
     */
    public String initTitleName(){
        return ResUtil.findStringByName(getActivity(),"web_title_video");
    }

    /**
     * Receives request results; implementations update the adapter's list and call the finish
     * methods.
     */
    public abstract void onRequestCallBack(String typeName, ArrayList<VideoInfoBean> videoInfoBean);
}
