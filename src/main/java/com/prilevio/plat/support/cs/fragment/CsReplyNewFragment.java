/*
 * Paged list of support replies. initView binds a ReplyNewAdapter to the PagingListView and
 * requests page 1, and each paging event from the list requests currentPage. Every success appends
 * the page to the adapter and to csReplys, ends the paging state and advances currentPage. Failure
 * and timeout only end paging, so the next event retries the same page. Requests pass 0 as the
 * last argument and share reqType 53.
 */
package com.prilevio.plat.support.cs.fragment;

import android.view.View;

import com.efuntw.platform.R;
import com.prilevio.plat.AndroidScape;
import com.prilevio.plat.base.ControlBaseFragment;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.http.request.CsNewOrOldReplyRequest;
import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.response.BaseResponse;
import com.prilevio.plat.http.response.CsReplyListResponse;
import com.prilevio.plat.support.callback.OnPagingListener;
import com.prilevio.plat.support.cs.adapter.ReplyNewAdapter;
import com.prilevio.plat.support.cs.bean.CsReplyItemBean;
import com.prilevio.plat.support.widget.PagingListView;

import java.util.ArrayList;

/**
 * 客服回复信息列表
 */
public class CsReplyNewFragment extends ControlBaseFragment {

    private final int pageSize = 10;
    /**
     * Next page to request. initView resets it to 1, so pages here are counted from 1.
     */
    private int currentPage = 0;
    private ArrayList<CsReplyItemBean> csReplys;

    private PagingListView listView;
    private ReplyNewAdapter adapter;
    private int current = currentPage;


    @Override
    protected int LayoutId() {
        return R.layout.efun_pd_cs_reply;
    }


    @Override
    protected String initTitle() {
        return getString(R.string.cs_reply_new_title);
    }


    @Override
    public void initView(View mRootView) {
        listView = (PagingListView) mRootView.findViewById(AndroidScape.E_id.paging_listview);
        adapter = new ReplyNewAdapter(getContext());
        currentPage = 1;
        listView.setEnable(true);
        listView.setAdapter(adapter);
        requestData(createRequest(currentPage));
    }

    @Override
    public void initDatas() {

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
    public void onSuccess(int reqType, BaseResponse<?> result) {
        super.onSuccess(reqType, result);
        if (reqType == 53) {
            CsReplyListResponse response = (CsReplyListResponse) result;
            // The first response's list becomes csReplys, and the lists from later pages are added
            // to it.
            if (csReplys == null) {
                csReplys = response.getData().getCsReplyItemBeans();
            } else {
                csReplys.addAll(response.getData().getCsReplyItemBeans());
            }
            adapter.appendDatas(response.getData().getCsReplyItemBeans());
            listView.completePaging();
            currentPage += 1;
            // Paging stops once the next page would be past the last one. With totalPage 3, the
            // success of page 3 makes currentPage 4, and 4 > 3 turns paging off.
            if (currentPage > response.getData().getTotalPage()) {
                listView.setEnable(false);
            }
        }
    }


    @Override
    public void onFailure(int reqType, PlatBaseRequest request) {
        super.onFailure(reqType, request);
        // Ends the loading state so the list can fire onPaging again for the same currentPage.
        listView.completePaging();
    }

    @Override
    public void onTimeout(int reqType, PlatBaseRequest request) {
        super.onTimeout(reqType, request);
        listView.completePaging();
    }

    private CsNewOrOldReplyRequest createRequest(int startPage) {
        CsNewOrOldReplyRequest request = new CsNewOrOldReplyRequest(getActivity(), PlatDataManager.getInstanse().getUserData().getToken(), startPage, pageSize, 0);
        request.setReqType(53);
        return request;
    }

    @Override
    public boolean autoControlDoor() {
        return true;
    }

    @Override
    public boolean loadImmediately() {
        return true;
    }

}
