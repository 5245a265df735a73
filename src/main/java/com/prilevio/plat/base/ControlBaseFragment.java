/*
 * Wraps the page layout in a FrameLayout together with a loading-dialog overlay and uses that
 * overlay to report request results. create shows the overlay if loadImmediately allows it, then
 * runs initView, initDatas and initListeners in that order. Each error callback maps its failure
 * kind to a string resource. For request types listed by controllRequest, it hides the overlay and
 * shows a toast; otherwise the text appears in the visible overlay, and a tap repeats the request.
 * Success hides the overlay when autoControlDoor returns true.
 */
package com.prilevio.plat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.response.BaseResponse;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.callback.PageConfig;
import com.prilevio.plat.utils.CustomProgressDialog;

/**
 *  只能在平台内使用的 基类
 *  拥有数据通知处理
 */
public abstract class ControlBaseFragment extends BaseFragment implements PageConfig {

    /**
     * Hides the parent's field of the same name; this wrapper is the view actually returned to the
     * framework and is cached like childView.
     */
    protected FrameLayout containerView; //当前的view

    /**
     * Created once in onCreateView; every callback below assumes it already exists.
     */
    protected CustomProgressDialog dialog;

    public static final int CS_SELECT_UPLOAD_IMAGE_QUEST_CODE=4501;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cache test uses containerView, so the layout and the overlay are built only on the
        // first call.
        if (containerView == null) { //说明之前没有加载过

            if (getArguments() != null) {// 获得bundle所传来的数据
                mBundle = getArguments();
            }
            childView = inflater.inflate(LayoutId(), container, false); // 获得界面

            containerView = new FrameLayout(getActivity());

            containerView.addView(childView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));


            /**
             * 初始化仿网页加载的Dialog
             */
            dialog = new CustomProgressDialog(getContext(),
            		ResUtil.findStringByName(getContext(),"efun_pd_loading"),
                    ResUtil.findAnimIdByName(getContext(), "frame"));

            FrameLayout.LayoutParams lp = new  FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);

            // Added after childView, so the overlay is drawn on top of the page content.
            containerView.addView(dialog,lp);

            // With GONE, the page stays uncovered until requestDataWithDoor shows the overlay.
            if(loadImmediately())
             dialog.setVisibility(View.VISIBLE);
            else
               dialog.setVisibility(View.GONE);

            isAgain = false;
        }
        // Same detach rule as in BaseFragment, applied here to the wrapper instead of the inner
        // view.
        ViewGroup parent = (ViewGroup) containerView.getParent();

        if (parent != null) {
            parent.removeView(containerView);
            isAgain = true;
        }

        if (((EBaseActivity) getActivity()).plat_titleLayout != null) {
            ((EBaseActivity) getActivity()).plat_titleLayout.setText(initTitle());
        }


        return containerView;
	}

    /**
     * view is the inner childView passed in by the base class, and the three init steps run in
     * order, so initDatas can rely on views looked up in initView.
     */
    @Override
    protected void create(@Nullable View view, Bundle bundle) {

        if(loadImmediately())
            dialog.setVisibility(View.VISIBLE);

        initView(view);

        initDatas();

        initListeners();

    }

    public abstract void initView(View conentView);

    public abstract void initDatas();

    public abstract void initListeners();


	@Override
	public void onSuccess(int type, BaseResponse<?> response) {
     // When autoControlDoor returns false, the overlay stays visible and hiding it is left to the
     // subclass.
     if(autoControlDoor()){
        if(dialog.getVisibility()==View.VISIBLE)
            dialog.setVisibility(View.GONE);
     }
    }
    @Override
    public void onFailure(int type, PlatBaseRequest request) {
        int stringId=ResUtil.findStringIdByName(getActivity(),"efun_pd_request_error");
      completeDoor(stringId,request);
    }
    @Override
    public void onTimeout(int type, PlatBaseRequest request) {
        int stringId=ResUtil.findStringIdByName(getActivity(),"efun_pd_timeout_error");
        completeDoor(stringId,request);
    }

    @Override
    public void unConnected(int type, PlatBaseRequest request) {
        int stringId=ResUtil.findStringIdByName(getActivity(),"efun_pd_network_error");
        completeDoor(stringId,request);
    }

    @Override
    public void onNoData(int type, PlatBaseRequest request) {
        int stringId=ResUtil.findStringIdByName(getActivity(),"efun_pd_empty_error");
        
        completeDoor(stringId,request);
    }

    /**
     * Example: if controllRequest returns {3} and a type-3 request times out, the overlay is
     * hidden and the timeout text is toasted. A type-5 request instead falls through to
     * showNotify.
     */
    private void completeDoor(int stringId, PlatBaseRequest request){
        if(controllRequest()==null){
            //没有设置过request请求 默认走dialog提示
            showNotify(stringId,request);
        }else{

            for(int i=0;i<controllRequest().length;i++) {
                if (controllRequest()[i] == request.getReqType()) {
                    if (dialog.getVisibility() == View.VISIBLE)
                        dialog.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getString(stringId), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            showNotify(stringId,request);
        }
    }

    /**
     * Does nothing while the overlay is hidden. Otherwise it shows the error text and makes the
     * overlay tappable to resend the same request, replacing any earlier click listener.
     */
    private void showNotify(int stringId, final PlatBaseRequest request){
        if(dialog.getVisibility()==View.VISIBLE) {
            dialog.setContent(getString(stringId));
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData(request);
                }
            });
        }
    }

    /**
     * Shows the overlay before sending, so that a later failure can be reported inside it by
     * showNotify.
     */
    public void requestDataWithDoor(PlatBaseRequest rb){
        if(dialog.getVisibility()==View.GONE)
            dialog.setVisibility(View.VISIBLE);
        requestData(rb);
    }

    /**
     * Returning null sends every error down the overlay path; subclasses return the request types
     * that should toast instead.
     */
    @Override
    public int[] controllRequest() {
         return null;

    }


    public void initCropPicByTakePhoto(){

    }
}
