/*
 * Base fragment that inflates the subclass layout once and returns that same view whenever the
 * fragment's view is recreated. It also calls the subclass's create step only on the first build.
 * onCreateView captures the arguments and the view and sets isAgain. onActivityCreated then builds
 * the analytics helper and calls create only if isAgain is false. Network requests go through
 * HttpController, and each response is dispatched by its efun code to one of the ExecuteResult
 * callbacks, which are empty here for subclasses to override.
 */
package com.prilevio.plat.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prilevio.plat.analytics.PlatGoogleAnalytics;
import com.prilevio.plat.http.HttpController;
import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.http.response.BaseResponse;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.callback.ExecuteResult;
import com.prilevio.plat.support.callback.StatusObserver;

import java.util.Observable;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements ExecuteResult {

	/**
	 * Inflated only once and kept across view recreations, so every call to onCreateView returns
	 * the same hierarchy.
	 */
	protected View childView;
	protected FrameLayout containerView;
	/**
	 * Set to true when the cached view had to be detached from an old parent; onActivityCreated
	 * then skips create, so initialization happens only once.
	 */
	@SuppressLint("NewApi")
	protected boolean isAgain = false;
	/**
	 * Assigned in onActivityCreated, so it is null before that callback has run.
	 */
	public PlatGoogleAnalytics platGoogleAnalytics;


	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		if (childView == null) {
			if (getArguments() != null) {// 获得bundle所传来的数据
				mBundle = getArguments();
			}
			childView = inflater.inflate(LayoutId(), container, false); // 获得界面
			isAgain = false;
		}
		// A view can have only one parent, so the cached view is removed from its old container
		// before being returned; adding a view that still has a parent throws
		// IllegalStateException.
		ViewGroup parent = (ViewGroup) childView.getParent();

		if (parent != null) {
			parent.removeView(childView);
			isAgain = true;
		}

		// The host activity must be an EBaseActivity; any other host makes this cast throw
		// ClassCastException.
		if (((EBaseActivity) getActivity()).plat_titleLayout != null) {
			((EBaseActivity) getActivity()).plat_titleLayout.setText(initTitle());
		}


		return childView;
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState); // 默认创建
		platGoogleAnalytics=new PlatGoogleAnalytics(getContext().getApplicationContext());

		// create receives the cached view and the arguments captured in onCreateView.
		if (!isAgain) {
			create(childView, mBundle);
		}
	}

	/**
	 * 得到的是布局文件 就是动态方法。
	 */
	protected abstract int LayoutId();

	/**
	 * 这就是你所定义的方法了
	 * 
	 * @param bundle
	 */
	protected abstract void create(@Nullable View view, Bundle bundle);

	/**
	 * Filled from getArguments in onCreateView and stays null when no arguments were supplied.
	 */
	protected Bundle mBundle;

	/**
	 * 设置frament对应的title
	 * 
	 * @return
	 */
	protected String initTitle() {

		return "";
	}


	/**
	 * Maps the response code to one callback: code 1 with data goes to onSuccess, code 1 without
	 * data to onNoData, -1 to onFailure, 0 to onTimeout and 2 to unConnected. Any other code
	 * triggers no callback.
	 */
	private void completedResponse(BaseResponse<?> responseBean) {


		@SuppressWarnings("rawtypes")
        PlatBaseRequest brb = responseBean.getRequestBean();
		int reqType = brb.getReqType();
		if (responseBean.getEfunCode() == 1) {
			if (responseBean.isHasNoData()) {
				onNoData(reqType,brb);
			} else {
				onSuccess(reqType, responseBean);
			}
		}else if(responseBean.getEfunCode() == -1){
			onFailure(reqType,brb);
		} else if (responseBean.getEfunCode() == 0) {
			onTimeout(reqType,brb);
		} else if (responseBean.getEfunCode() == 2) {
			unConnected(reqType,brb);
		}

	}

	

 	/**
 	 * Wraps each request in a RequestProxy bound to the current activity and hands the whole array
 	 * to one HttpController. Its single observer funnels every response into completedResponse.
 	 */
 	@SuppressLint("NewApi")
	public void requestData(PlatBaseRequest[] baseBean) {

		RequestProxy[] requestArray = new RequestProxy[baseBean.length];

		for (int i = 0; i < requestArray.length; i++) {
			requestArray[i] = new RequestProxy(getActivity()).setRequestBean(baseBean[i]);
		}

		FragmentStatusObserver baseStatusObserver = new FragmentStatusObserver();
		new HttpController(getActivity(), baseStatusObserver).executeAll(requestArray);
	}

	/**
	 * Single-request form; it takes the same path as an array of length one.
	 */
	public void requestData(PlatBaseRequest rb){
		requestData(new PlatBaseRequest[]{rb});
	}

	/**
	 * observer的对象。
	 * 
	 */
	protected class FragmentStatusObserver extends StatusObserver {

		@SuppressLint("NewApi")
		@Override
		public void update(Observable observable, Object data) {
			// Responses that arrive after the fragment is detached are dropped, since the
			// callbacks rely on getActivity.
			if (getActivity() == null) {
				return;
			}
			ResponseProxy responseProxy = (ResponseProxy) observable;
			BaseResponse<?> baseResponseBean = responseProxy.getBaseResponseBean();
			completedResponse(baseResponseBean);

		}

	}



	@Override
	public void onSuccess(int type, BaseResponse<?> responseBean) {
		
	}


	@Override
	public void onFailure(int type, PlatBaseRequest request) {

	}


	@Override
	public void onTimeout(int type, PlatBaseRequest request) {

	}

	@Override
	public void unConnected(int type, PlatBaseRequest baseRequest) {


	}

	@Override
	public void onNoData(int type, PlatBaseRequest brb) {

	}

}
