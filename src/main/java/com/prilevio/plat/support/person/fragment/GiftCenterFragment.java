/*
 * Lists gifts page by page in a grid and lets the user claim one. initView builds the adapter,
 * turns paging on and requests page 1; each later page is requested when the grid's paging
 * listener fires. onSuccess tells list pages (type 41) from claim replies (type 42) by request
 * type. Loaded gifts are kept in one list so that a claimed position can be looked up, updated and
 * handed back to the adapter. A successful claim also asks PersonFragmentActivity to refresh its
 * serial list.
 */
package com.prilevio.plat.support.person.fragment;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.AndroidScape;
import com.prilevio.plat.base.ControlBaseFragment;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.http.request.GetGiftSerialRequest;
import com.prilevio.plat.http.request.GiftListRequest;
import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.response.BaseResponse;
import com.prilevio.plat.http.response.GetGiftRewardResponse;
import com.prilevio.plat.http.response.GiftListResponse;
import com.prilevio.plat.support.callback.OnPagingListener;
import com.prilevio.plat.support.person.PersonFragmentActivity;
import com.prilevio.plat.support.person.adapter.GameGiftAdapter;
import com.prilevio.plat.support.person.bean.GiftItemBean;
import com.prilevio.plat.support.widget.GridListView;
import com.prilevio.plat.utils.ViewUtils;

import java.util.ArrayList;

public class GiftCenterFragment extends ControlBaseFragment {
    private GridListView listView;
    private GameGiftAdapter adapter;

    private final int pageSize = 10;
    private int currentPage = 1;
    /**
     * Index into gifts of the item whose claim button was pressed last; onSuccess reads it when
     * the claim reply arrives, so it must match the order of the gifts list.
     */
    private int current;
    /**
     * Every loaded gift in page order; null until the first page arrives.
     */
    private ArrayList<GiftItemBean> gifts;

    @Override
    protected int LayoutId() {
        return ResUtil.findLayoutIdByName(getActivity(), "efun_pd_person_giftcenter");
    }

    @Override
    protected String initTitle() {
        return ResUtil.findStringByName(getActivity(), "person_title_gift_list");
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(AndroidScape.E_id.grid_listview);
        adapter = new GameGiftAdapter(getContext(), new GameGiftAdapter.giftGetNowOnClick() {
            @Override
            public void onClickItem(int position) {
                // Stored before the request is sent because the claim reply itself carries no
                // position.
                current = position;
                requestDataWithDoor(createGetGiftRequest(position));
                platGoogleAnalytics.googleTrackerEvent_GIT_CENTER("領取");
            }
        });
        // Each time the view is built, paging restarts from page 1 with the grid enabled.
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
        // 41 is the request type set in createRequest, and 42 is the one set in
        // createGetGiftRequest.
        if (reqType == 41) {
            GiftListResponse response = (GiftListResponse) result;
            // The first page's list becomes the backing list and later pages are appended to it,
            // while the adapter only receives the new page.
            if (this.gifts == null) {
                this.gifts = response.getData().getGiftItemBeans();
            } else {
                this.gifts.addAll(response.getData().getGiftItemBeans());
            }
            adapter.appendGifts(response.getData().getGiftItemBeans());

            // completePaging frees the grid to ask for the next page, then currentPage moves on.
            // Example: with totalPage 3, after the third page currentPage becomes 4, which exceeds
            // 3, so paging is switched off.
            listView.completePaging();
            currentPage++;

            if (currentPage > response.getData().getTotalPage()) {
                listView.setEnable(false);
            }
        } else if (reqType == 42) {
            GetGiftRewardResponse response = (GetGiftRewardResponse) result;
            Toast.makeText(getContext(), response.getData().getMessage() + "", Toast.LENGTH_SHORT).show();
            // Only a RESULT_1000 code counts as a successful claim; any other reply just shows the
            // server message in the toast above.
            if (response.getData().getCode().equals(Http.Result.RESULT_1000)) {
                // The claimed gift's remaining count is lowered by one locally instead of
                // reloading the page.
                int total = this.gifts.get(current).getTotal() - 1;
                this.gifts.get(current).setTotal(total);

                ViewUtils.createGetGiftRewardToast(getContext(), response.getData().getSerial(), new ViewUtils.OnDialogSelect() {
                    @Override
                    public void onSelect(int whichButton) {
                        // Button 2 copies the serial to the clipboard; any other value does
                        // nothing here.
                        switch (whichButton) {
                            case 1:

                                break;
                            case 2:
                                copy(response.getData().getSerial());
                                break;
                        }
                    }
                });
                // The gift is marked as claimed and the whole list is passed to the adapter so the
                // row redraws.
                this.gifts.get(current).setUserHasGot(true);
                adapter.refresh(this.gifts);

                // Lets the serial list screen pick up the newly issued serial.
                PersonFragmentActivity.refreshGiftSerial();
            }

        }


    }

    @Override
    public void onFailure(int reqType, PlatBaseRequest reqBean) {
        super.onFailure(reqType, reqBean);
        // Paging is released on failure and on timeout too, and currentPage is not advanced, so
        // the next paging event retries the same page.
        listView.completePaging();
    }

    @Override
    public void onTimeout(int reqType, PlatBaseRequest reqBean) {
        super.onTimeout(reqType, reqBean);
        listView.completePaging();
    }


    private GiftListRequest createRequest(int page) {
        // Builds a list request for the given page with the stored user token and game code;
        // pageSize is fixed at 10.
        GiftListRequest request = new GiftListRequest(getContext(), PlatDataManager.getInstanse().getUserData().getToken(), page, pageSize, PlatDataManager.getInstanse().getGameCode(), 0);

        request.setReqType(41);
        return request;
    }

    private GetGiftSerialRequest createGetGiftRequest(int position) {
        // Claim parameters are read from the gift at that position in gifts, so the position must
        // belong to an already loaded page.
        GetGiftSerialRequest request = new GetGiftSerialRequest(getContext(), PlatDataManager.getInstanse().getUserData().getToken(), gifts.get(position).getCategory(), gifts.get(position).getGoodsType(), gifts.get(position).getGoodsGame());
        request.setReqType(42);
        return request;
    }

    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the serial on the system clipboard, then confirms with a toast.
        cmb.setText(content);

        Toast.makeText(getContext(), "複製成功！", Toast.LENGTH_SHORT).show();
    }
}
