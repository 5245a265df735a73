/*
 * Shows the user's claimed gift serials in a paging list. The first page is requested when the
 * view is built, and each later page when the list's paging listener fires. onSuccess handles only
 * request type 44: it appends the page to the adapter and to giftSerials, then stops paging once
 * every page is loaded. Failure and timeout only release the list, so the same page can be
 * requested again.
 */
package com.prilevio.plat.support.person.fragment;

import android.view.View;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.AndroidScape;
import com.prilevio.plat.base.ControlBaseFragment;
import com.prilevio.plat.http.request.GiftSerialListRequest;
import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.response.BaseResponse;
import com.prilevio.plat.http.response.GiftSerialListResponse;
import com.prilevio.plat.support.callback.OnPagingListener;
import com.prilevio.plat.support.person.adapter.GiftSerialAdapter;
import com.prilevio.plat.support.person.bean.GiftSerialItemBean;
import com.prilevio.plat.support.widget.PagingListView;

import java.util.ArrayList;

public class GiftSerialFragment extends ControlBaseFragment {
    private PagingListView listView;
    private GiftSerialAdapter adapter;

    private final int pageSize = 10;
    private int currentPage = 1;
    /**
     * All serials loaded so far; null until the first page arrives, then the first page's list
     * with later pages appended.
     */
    private ArrayList<GiftSerialItemBean> giftSerials;

    @Override
    protected int LayoutId() {
        return ResUtil.findLayoutIdByName(getActivity(), "efun_pd_person_giftserial");
    }

    @Override
    protected String initTitle() {
        return ResUtil.findStringByName(getActivity(), "person_title_gift_serial_list");
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(AndroidScape.E_id.paging_listview);
        // The adapter also receives this fragment, not just the context.
        adapter = new GiftSerialAdapter(getContext(), GiftSerialFragment.this);

        // Every fresh view starts again from page 1 with paging enabled.
        currentPage = 1;
        listView.setEnable(true);
        listView.setAdapter(adapter);

        requestData(createRequest(currentPage));

    }

    @Override
    public void initListeners() {
        listView.setOnPagingListener(new OnPagingListener() {
            @Override
            public void onPaging() {
                requestData(createRequest(currentPage));
            }
        });
    }

    @Override
    public boolean autoControlDoor() {
        return true;
    }

    @Override
    public boolean loadImmediately() {
        return true;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onSuccess(int reqType, BaseResponse<?> result) {
        super.onSuccess(reqType, result);
        // 44 is the type set in createRequest; replies of any other type are ignored here.
        if (reqType == 44) {
            GiftSerialListResponse response = (GiftSerialListResponse) result;
            if (this.giftSerials == null) {
                this.giftSerials = response.getData().getGiftSerialItemBeans();
            } else {
                this.giftSerials.addAll(response.getData().getGiftSerialItemBeans());
            }
            adapter.appendGifts(response.getData().getGiftSerialItemBeans());

            listView.completePaging();
            // Example: with totalPage 2, after the second page currentPage is 3, which exceeds 2,
            // so the list stops paging.
            currentPage++;

            if (currentPage > response.getData().getTotalPage()) {
                listView.setEnable(false);
            }
        }


    }

    @Override
    public void onFailure(int reqType, PlatBaseRequest reqBean) {
        super.onFailure(reqType, reqBean);
        // currentPage stays unchanged, so the next paging event asks for the same page again.
        listView.completePaging();
    }

    @Override
    public void onTimeout(int reqType, PlatBaseRequest reqBean) {
        super.onTimeout(reqType, reqBean);
        listView.completePaging();
    }


    private GiftSerialListRequest createRequest(int page) {
        // Unlike the gift list request, this one carries only the context, the page and the fixed
        // size of 10.
        GiftSerialListRequest request = new GiftSerialListRequest(getContext(), page, pageSize);

        request.setReqType(44);
        return request;
    }
}
