/*
 * Fragment that shows a web page in a PlatformWebView with a progress dialog and takes its title
 * from a numeric type code. The type and URL come from the two-argument constructor. The
 * no-argument constructor leaves the URL null and the type 0, so create loads nothing and
 * initTitle returns an empty title. updatePointInfo sends a points request built from
 * PlatDataManager user data with request type 21. onSuccess handles status 21 by storing the
 * returned point total back into PlatDataManager.
 */
package com.prilevio.plat.support.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.core.base.utils.ResUtil;
import com.core.base.utils.ScreenHelper;
import com.prilevio.plat.base.BaseFragment;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.http.request.PlaformPointRequest;
import com.prilevio.plat.http.response.BaseResponse;
import com.prilevio.plat.http.response.PlatformPointResponse;
import com.prilevio.plat.support.person.bean.PlatformPointBean;
import com.prilevio.plat.support.widget.PlatformWebView;
import com.prilevio.plat.utils.CustomProgressDialog;

public class WebCommonFragment extends BaseFragment {
    /**
     * Chooses the title in initTitle: values 100 to 105 map to string resources, and any other
     * value yields an empty string.
     */
    private int type;
    private String urlStr;
    private CustomProgressDialog customProgressDialog;

    ScreenHelper		screenHelper;
    private PlatformWebView		mWebView;
    ProgressBar webviewLoadProgressBar;

    /**
     * Both values are read later by create and initTitle, so they must be set before the
     * fragment's view is built.
     */
    public WebCommonFragment(int type, String urlStr) {
        this.type = type;
        this.urlStr = urlStr;
    }

    public WebCommonFragment() {

    }

    @Override
    protected int LayoutId() {
        return ResUtil.findLayoutIdByName(getActivity(), "efun_pd_common_js_web");
    }

    @Override
    protected void create(View view, Bundle savedInstanceState) {
        screenHelper = new ScreenHelper(getActivity());
        mWebView = (PlatformWebView) view.findViewById(ResUtil.findViewIdByName(getActivity(), "js_web"));
        customProgressDialog = view.findViewById(ResUtil.findViewIdByName(getActivity(), "efun_pd_custom_progress_dialog_id"));
        // The dialog is handed to the web view before loadUrl, so it is in place before the first
        // page load starts.
        mWebView.setCustomProgressDialog(customProgressDialog);
        // A null or empty URL leaves the web view blank instead of loading anything.
        if (!TextUtils.isEmpty(urlStr)) {
            mWebView.loadUrl(urlStr);
        }
    }

    @Override
    protected String initTitle() {
        String title = "";
        switch (type) {
            case 100:
                //商店
                title = ResUtil.findStringByName(getActivity(), "web_title_shop");
                break;
            case 101:
                //公告
                title = ResUtil.findStringByName(getActivity(), "web_title_sys");
                break;
            case 102:
                //常見問題
                title = ResUtil.findStringByName(getActivity(), "web_title_saq");
                break;
            case 103:
                //線上客服
                title = ResUtil.findStringByName(getActivity(), "web_title_cs_online");
                break;
            case 104:
                //攜帶摘要
                title = ResUtil.findStringByName(getActivity(), "web_title_summary");
                break;
            case 105:
                //限時活動
                title = ResUtil.findStringByName(getActivity(), "web_title_limited_activity");
                break;
            default:
                break;
        }
        return title;
    }

    //--------------平台点数功能-----------------
    public void updatePointInfo(){
        requestData(createPlatformPointsReq());

    }
    private PlaformPointRequest createPlatformPointsReq(){
        // Uses the current user's uid, sign and timestamp from PlatDataManager; the second
        // argument is passed as the literal string "false".
        PlaformPointRequest request = new PlaformPointRequest(
                PlatDataManager.getInstanse().getUserData().getUserInfo().getUid(), "false",
                PlatDataManager.getInstanse().getUserData().getSign(),
                PlatDataManager.getInstanse().getUserData().getTimestamp());
        // 21 is the same value onSuccess tests before casting the response to
        // PlatformPointResponse, so the two must stay in step.
        request.setReqType(21);

        return request;
    }

    @Override
    public void onSuccess(int status, BaseResponse<?> response) {
        // The parent's handling runs first for every status; only status 21 gets the extra points
        // update below.
        super.onSuccess(status, response);
        if(status == 21){
            PlatformPointResponse pointResponse = (PlatformPointResponse) response;
            PlatformPointBean data = pointResponse.getData();
            // Only a "0000" code updates the stored point sum; any other code keeps the previous
            // sum.
            if(data.getCode().equals("0000")){//更新用户点数信息
                PlatDataManager.getInstanse().setSumPoint(data.getSumPoint());
            }
        }
    }



}
