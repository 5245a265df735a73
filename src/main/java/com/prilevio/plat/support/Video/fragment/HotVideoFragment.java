/*
 * Loads one video category in pages and feeds the results into the base fragment's adapter. The
 * category URL comes from the ConfigInfoBean set before the view is created. onFragmentCreateView
 * starts the first request. Pull-to-refresh resets the page counter to zero and requests again,
 * while scrolling to the end requests with the same request bean. Results arrive in
 * onRequestCallBack, which replaces the list when the counter is zero and appends otherwise, then
 * resets the refresh and load-more indicators.
 */
package com.prilevio.plat.support.Video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.eee.request.EEEReuqestDao;
import com.eee.request.VideoRequestBean;
import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.EEEBaseAdapter;
import com.prilevio.plat.support.Video.bean.VideoInfoBean;
import com.prilevio.plat.support.widget.EEESwipeRefreshLayout;
import com.prilevio.plat.utils.Lg;

import java.util.ArrayList;

public class HotVideoFragment  extends VideoBaseFragment {
    /**
     * Must be set through setConfigInfoBean before the view is created, otherwise no initial
     * request is sent.
     */
    private ConfigInfoBean configInfoBean;
    /**
     * One request bean keeps the URL and page counter across the first load, refreshes and
     * load-more calls, and its counter decides whether a reply replaces or extends the list.
     */
    VideoRequestBean hotVideoRequestBean = new VideoRequestBean();
    EEEReuqestDao eeeReuqestDao = new EEEReuqestDao();
    @Override
    protected void onRecylerRefresh(VideoBaseFragment videoBaseFragment, EEESwipeRefreshLayout eeeSwipeRefreshLayout, EEEBaseAdapter recyclerViewAdapter) {
        Lg.d("OnRefresh");
        // A zero counter makes the next callback replace the list instead of appending to it.
        hotVideoRequestBean.setCurrentPage(0);
        eeeReuqestDao.requestVideoTypeData((EBaseActivity) getActivity(),hotVideoRequestBean);
    }

    @Override
    protected void onLoadMoreData(VideoBaseFragment videoBaseFragment, EEESwipeRefreshLayout eeeSwipeRefreshLayout, EEEBaseAdapter recyclerViewAdapter) {
        Lg.d("OnLoadMoreData");
        // Sends the counter as the previous callback left it.
        eeeReuqestDao.requestVideoTypeData((EBaseActivity) getActivity(),hotVideoRequestBean);
    }

    @Override
    public void onRequestCallBack(String typeName,ArrayList<VideoInfoBean> videoInfoBeans) {
        Lg.d("fragment onRequestCallBack");
        refreshFinish();
        // Counter zero means a first load or a refresh: a non-empty reply replaces the list, and
        // an empty one leaves the old list showing.
        if(hotVideoRequestBean.getCurrentPage()==0) {
            if (videoInfoBeans != null&& !videoInfoBeans.isEmpty()) {
                // The counter is advanced by the number of items received; a reply of 20 videos
                // passes 20 to increasePage.
                hotVideoRequestBean.increasePage(videoInfoBeans.size());
                recylerViewAdapter.setDataList(videoInfoBeans);
            }
        }else{
            if (videoInfoBeans != null&& !videoInfoBeans.isEmpty()) {
                hotVideoRequestBean.increasePage(videoInfoBeans.size());
                // Appends into the adapter's existing list object when there is one, otherwise
                // adopts the reply as the list.
                if(recylerViewAdapter.getDataList() != null) {
                    for (VideoInfoBean videoInfoBean : videoInfoBeans){
                        recylerViewAdapter.getDataList().add(videoInfoBean);
                    }
                }else{
                    recylerViewAdapter.setDataList(videoInfoBeans);
                }
                loadMoreFinish();
            }else{
                // A null or empty reply to a later page stops load-more and shows the no-more-data
                // toast.
                noMoreLoad();
            }
        }
        // Runs after every reply, including empty ones.
        recylerViewAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onFragmentCreateView(VideoBaseFragment videoBaseFragment, EEESwipeRefreshLayout eeeSwipeRefreshLayout, EEEBaseAdapter recyclerViewAdapter) {
        // The URL is put on the request bean only here; refresh and load-more reuse it from there.
        if(configInfoBean!=null) {
            hotVideoRequestBean.setRequestUrl(configInfoBean.getUrl());
            eeeReuqestDao.requestVideoTypeData((EBaseActivity) getActivity(), hotVideoRequestBean);
        }
    }

    public ConfigInfoBean getConfigInfoBean() {
        return configInfoBean;
    }

    public void setConfigInfoBean(ConfigInfoBean configInfoBean) {
        this.configInfoBean = configInfoBean;
    }
}
