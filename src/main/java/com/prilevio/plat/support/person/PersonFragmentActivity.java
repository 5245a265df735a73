/*
 * Runs a personal-center screen with five navigation tabs (personal info, gift center, gift
 * serial, shop, system info), each of which swaps one new child fragment into a container built in
 * code. onCreate loads shop and system-info data from ProcessDatasUtils, builds the navigation and
 * two secondary RecyclerView strips, wires the listeners, limits guest users, and then clicks the
 * personal tab so that a fragment is shown from the start. The tab layouts and one badge are held
 * in static fields, which the static methods use to click, enable or badge tabs without an
 * instance reference. Red-point badges come from asynchronous HTTP status checks and are cleared,
 * together with their PlatDataManager flags, when the matching tab is opened.
 */
package com.prilevio.plat.support.person;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.core.base.utils.ResUtil;
import com.core.base.utils.SPUtil;
import com.core.base.utils.SStringUtil;
import com.efuntw.platform.R;
import com.prilevio.plat.analytics.PlatGoogleAnalytics;
import com.prilevio.plat.base.BaseFragment;
import com.prilevio.plat.base.StackFragment;
import com.prilevio.plat.bean.ConfigInfoBean;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.entrance.PlatformManager;
import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.CheckUnReadMsgRequest;
import com.prilevio.plat.http.request.GiftNewStatusRequest;
import com.prilevio.plat.http.request.GiftSerialNewStatusRequest;
import com.prilevio.plat.http.response.GiftNewStatusResponse;
import com.prilevio.plat.http.response.GiftSerialNewStatusResponse;
import com.prilevio.plat.http.response.SysInfoNewStatusResponse;
import com.prilevio.plat.http.task.HttpRequestCallback;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.common.WebCommonFragment;
import com.prilevio.plat.support.person.adapter.SecRecyclerViewAdapter;
import com.prilevio.plat.support.person.fragment.GiftCenterFragment;
import com.prilevio.plat.support.person.fragment.GiftSerialFragment;
import com.prilevio.plat.support.person.fragment.PersonFragment;
import com.prilevio.plat.utils.ProcessDatasUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonFragmentActivity extends EBaseActivity {

	/**
	 * These static fields are assigned in onCreate, so the static methods below need an instance
	 * to have been created first; a later onCreate overwrites them with the newer instance's
	 * views.
	 */
	private static LinearLayout navPersonLay;
	private static LinearLayout navGiftCenterLay;
	private static LinearLayout navGiftSerialLay;
	private static LinearLayout navShopLay;
	private static LinearLayout navSysInfoLay;
	private static ImageView giftSerialRedPoint;
	/**
	 * Support fragment manager used by cutoverFragment to replace the child fragment, and by the
	 * lookups of the fragment tagged "stack".
	 */
	private FragmentManager manager;
	private FrameLayout container;
	private ImageView closeBtn;
	
	private String from;
	private ImageView giftRedPoint;
	private ImageView sysInfoRedPoint;
	/**
	 * Single-entry fallbacks used when the matching function list is null or empty; the lists and
	 * titles below come from ProcessDatasUtils in onCreate.
	 */
	private ConfigInfoBean shopBean;
	private ConfigInfoBean sysInfoBean;
	private ArrayList<ConfigInfoBean> shopInfos;
	private ArrayList<ConfigInfoBean> sysInfos;
	private String[] shopTitles;
	private String[] sysInfoTitles;
	private View shopView;
	private View[] mShopViews;
	private View sysInfoView;
	private View[] mSysInfoViews;
	private HashMap<String, Object> map;

	private Fragment personFragment;

	/**
	 * Each request gets its own RequestProxy, so every proxy holds only one request bean and one
	 * callback at a time.
	 */
	private RequestProxy newGiftStatuePro;
	private RequestProxy newSysInfoStatuePro;
	private RequestProxy newGiftSerialPro;
	private RequestProxy updateGiftSerialPro;

	LinearLayout shopRecyclerLayout;
	RecyclerView shopRecyclerView;
	
	LinearLayout sysRecyclerLayout;
	RecyclerView sysRecyclerView;
	PlatGoogleAnalytics platGoogleAnalytics;

    /**
     * Only stored and returned through the accessor pair below.
     */
    private boolean isCanOnBack = true;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = getSupportFragmentManager();
		shopBean = ProcessDatasUtils.getPersonShopInfo();
		sysInfoBean = ProcessDatasUtils.getPersonSysEmailInfo();
		shopInfos = ProcessDatasUtils.getShopFunctions();
		sysInfos = ProcessDatasUtils.getSysInfoFunctions();
		shopTitles = ProcessDatasUtils.getShopTitles();
		sysInfoTitles = ProcessDatasUtils.getSysInfoTitles();
		// The navigation layout fills the height in portrait but only wraps its content in
		// landscape.
		if (screenHelper.isPortrait()) {
			navLayout.addView(
					LayoutInflater.from(this).inflate(
							R.layout.efun_pd_person_nav, null),
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
		} else {
			navLayout.addView(
					LayoutInflater.from(this).inflate(
							R.layout.efun_pd_person_nav, null),
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		// Each view id is resolved at runtime from its resource name through ResUtil and looked up
		// under the inherited root view.
		navPersonLay = (LinearLayout) view.findViewById(ResUtil
				.findViewIdByName(this, "person_nav_person"));
		navGiftCenterLay = (LinearLayout) view.findViewById(ResUtil
				.findViewIdByName(this, "person_nav_giftcenter"));
		navGiftSerialLay = (LinearLayout) view.findViewById(ResUtil
				.findViewIdByName(this, "person_nav_giftserial"));
		navShopLay = (LinearLayout) view.findViewById(ResUtil.findViewIdByName(
				this, "person_nav_shop"));
		navSysInfoLay = (LinearLayout) view.findViewById(ResUtil
				.findViewIdByName(this, "person_nav_sysinfo"));

		giftRedPoint = (ImageView) view.findViewById(ResUtil.findViewIdByName(
				this, "item_giftcenter_red_point"));
		giftSerialRedPoint = (ImageView) view.findViewById(ResUtil
				.findViewIdByName(this, "item_giftserial_red_point"));
		sysInfoRedPoint = (ImageView) view.findViewById(ResUtil
				.findViewIdByName(this, "item_sysinfo_red_point"));
		closeBtn = (ImageView) view.findViewById(ResUtil.findViewIdByName(this,
				"title_close"));
		// The container gets the id resolved from "child_fragment", which is the same name
		// cutoverFragment resolves as its replace target, so the two must stay in step.
		container = new FrameLayout(this);
		container
				.setId(ResUtil.findViewIdByName(this, "child_fragment"));
		Log.e("platform", "id0:"
				+ ResUtil.findViewIdByName(this, "child_fragment"));
		platGoogleAnalytics = new PlatGoogleAnalytics(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		bodyLayout.addView(container, params);

		// The shop strip is inflated but not attached here; cutoverFragment passes it to
		// changeView only when the shop tab has a non-empty function list.
		shopRecyclerLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.eee_nav_recycler, null);
		shopRecyclerView = (RecyclerView) shopRecyclerLayout
				.findViewById(R.id.eee_nav_recycler_view_id);
		// Both strips share one adapter class, each fed its own list and click listener; the
		// system-info strip below repeats these steps with sysInfos.
		setRecyclerOrientation(shopRecyclerView);
		SecRecyclerViewAdapter adapter = new SecRecyclerViewAdapter(this,
				manager);
		adapter.setItemData(shopInfos);
		adapter.setItemOnClickListener(shopItemOnClickListener);
		shopRecyclerView.setAdapter(adapter);
		shopView = shopRecyclerLayout;

		sysRecyclerLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.eee_nav_recycler, null);
		sysRecyclerView = (RecyclerView) sysRecyclerLayout
				.findViewById(R.id.eee_nav_recycler_view_id);
		setRecyclerOrientation(sysRecyclerView);
		SecRecyclerViewAdapter adapter1 = new SecRecyclerViewAdapter(this,
				manager);
		adapter1.setItemData(sysInfos);
		adapter1.setItemOnClickListener(sysItemOnClickListener);
		sysRecyclerView.setAdapter(adapter1);
		sysInfoView = sysRecyclerLayout;

		newGiftStatuePro = new RequestProxy(this);
		newSysInfoStatuePro = new RequestProxy(this);
		newGiftSerialPro = new RequestProxy(this);
		updateGiftSerialPro = new RequestProxy(this);

		addListeners();
		// guest users may only use the personal page
		if (PlatDataManager.getInstanse().getUserData() != null
				&& PlatDataManager.getInstanse().getUserData().getUserInfo() != null
				&& PlatDataManager.getInstanse().getUserData().getUserInfo()
						.isGuestUser()) {
			// Guests keep only the personal tab; macBindSucessTrans enables the other four tabs
			// again.
			navPersonLay.setEnabled(true);
			navGiftCenterLay.setEnabled(false);
			navGiftSerialLay.setEnabled(false);
			navShopLay.setEnabled(false);
			navSysInfoLay.setEnabled(false);
		}

		// performClick runs the personal tab's listener, which loads PersonFragment and marks that
		// tab as selected.
		navPersonLay.performClick();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatDataManager.getInstanse().getUserData();
	}

	@Override
	public void onBackPressed() {
		// Overwrites the four bind-related keys in the "platform.db" preferences with empty
		// strings before finishing; the close button runs the same steps.
		SPUtil.saveSimpleInfo(PersonFragmentActivity.this, "platform.db", "bindName","");
		SPUtil.saveSimpleInfo(PersonFragmentActivity.this, "platform.db", "bindPwd","");
		SPUtil.saveSimpleInfo(PersonFragmentActivity.this, "platform.db", "phoneStr","");
		SPUtil.saveSimpleInfo(PersonFragmentActivity.this, "platform.db", "bindEfunVcode","");
		this.finish();
	}

    //是否可以返回
    public boolean isCanOnBack() {
        return isCanOnBack;
    }

    public void setCanOnBack(boolean isCanOnBack) {
        this.isCanOnBack = isCanOnBack;
    }

    /**
     * True only when the child manager of the fragment tagged "stack" holds a fragment with TAG
     * that is currently not visible; the fragment under "stack" must be a StackFragment for the
     * cast to succeed.
     */
    private boolean isVisible(String TAG){
		return ((StackFragment)manager.findFragmentByTag("stack")).getChildFragmentManager().findFragmentByTag(TAG) != null && !((StackFragment)manager.findFragmentByTag("stack")).getChildFragmentManager().findFragmentByTag(TAG).isVisible(); 
	}
	
	/**
	 * Returns null when nothing is tagged "stack"; otherwise it casts whatever cutoverFragment
	 * last committed under that tag.
	 */
	public StackFragment getCurrentStackFragment(){
		return (StackFragment)manager.findFragmentByTag("stack");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("platform", "ondestory=============");
		// When the activity was started with isSingleBindPhone set to true, every destroy reports
		// bindFinished(false) to PlatformManager, whichever way the screen was left.
		if(getIntent() != null && getIntent().getBooleanExtra("isSingleBindPhone", false)){
			PlatformManager.getInstance().bindFinished(false);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d("newConfig", "newConfig" + newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i("platform", "======FragmentContainer:onSaveInstanceState");
		outState.putSerializable("KEY_COLLECTION", map);
	}

	/**
	 * Each tab listener selects its own tab and deselects the other four, so exactly one tab shows
	 * as selected after any click.
	 */
	private void addListeners() {
		navPersonLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cutoverFragment("u_info", 0);
				navPersonLay.setSelected(true);
				navGiftCenterLay.setSelected(false);
				navGiftSerialLay.setSelected(false);
				navShopLay.setSelected(false);
				navSysInfoLay.setSelected(false);
			}
		});
		navGiftCenterLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cutoverFragment("gift_center", 0);
				navPersonLay.setSelected(false);
				navGiftCenterLay.setSelected(true);
				navGiftSerialLay.setSelected(false);
				navShopLay.setSelected(false);
				navSysInfoLay.setSelected(false);
				// Opening the gift center hides its badge, records the current time under the
				// user's uid and clears the flag; requestStatus compares this stored time with the
				// server's time to decide whether to show the badge again.
				giftRedPoint.setVisibility(View.GONE);
				SPUtil.saveSimpleInfo(PersonFragmentActivity.this, "platform.db",
								PlatDataManager.getInstanse().getUid(), "" + System.currentTimeMillis());
				PlatDataManager.getInstanse().setNewGiftStatus(false);
			}
		});
		navGiftSerialLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cutoverFragment("gift_serial", 0);
				navPersonLay.setSelected(false);
				navGiftCenterLay.setSelected(false);
				navGiftSerialLay.setSelected(true);
				navShopLay.setSelected(false);
				navSysInfoLay.setSelected(false);
				// Besides clearing the local badge and flag, opening the gift-serial tab sends the
				// "u" variant of the gift-serial request to the server.
				giftSerialRedPoint.setVisibility(View.GONE);
                updateGiftSerialStatus();
				PlatDataManager.getInstanse().setNewStatusOfGiftSelf(false);
			}
		});
		navShopLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cutoverFragment("shop", 0);
				navPersonLay.setSelected(false);
				navGiftCenterLay.setSelected(false);
				navGiftSerialLay.setSelected(false);
				navShopLay.setSelected(true);
				navSysInfoLay.setSelected(false);
			}
		});
		navSysInfoLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cutoverFragment("sys_info", 0);
				navPersonLay.setSelected(false);
				navGiftCenterLay.setSelected(false);
				navGiftSerialLay.setSelected(false);
				navShopLay.setSelected(false);
				navSysInfoLay.setSelected(true);
				sysInfoRedPoint.setVisibility(View.GONE);
				PlatDataManager.getInstanse().setNewSysInfoStatus(false);
			}
		});

		// The close button clears the same four preference keys as onBackPressed before finishing.
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SPUtil.saveSimpleInfo(PersonFragmentActivity.this, "platform.db", "bindName","");
				SPUtil.saveSimpleInfo(PersonFragmentActivity.this, "platform.db", "bindPwd","");
				SPUtil.saveSimpleInfo(PersonFragmentActivity.this, "platform.db", "phoneStr","");
				SPUtil.saveSimpleInfo(PersonFragmentActivity.this, "platform.db", "bindEfunVcode","");
				finish();
			}
		});
	}

	private Bundle bundle = null;

	/**
	 * Builds a new fragment on every call and replaces the container's content with it under the
	 * tag "stack"; each branch also passes either its secondary strip or null to changeView.
	 */
	private void cutoverFragment(String tag, int mainItem) {
		BaseFragment fragment = null;
		if (tag.equals("u_info")) {
			fragment = new PersonFragment();
			personFragment = fragment;
			changeView(null);
		} else if (tag.equals("gift_center")) {
			fragment = new GiftCenterFragment();

			changeView(null);
		} else if (tag.equals("gift_serial")) {
			fragment = new GiftSerialFragment();
			changeView(null);
		}else if(tag.equals("shop")){
			// With a non-empty list, the loop keeps the last entry whose isSelect is 1. For
			// example, flags [0, 1, 1] pick the third URL, and flags [0, 0, 0] fall through to the
			// first entry's URL.
			if(shopInfos != null && shopInfos.size() > 0){
				for (ConfigInfoBean shopInfoBean : shopInfos) {
					if(shopInfoBean.getIsSelect() == 1){
						fragment = new WebCommonFragment(100, shopInfoBean.getUrl());
					}
				}
				if(fragment == null){
					fragment = new WebCommonFragment(100, shopInfos.get(0).getUrl());
				}
				changeView(shopView);
			}else{
				// With no list, the single shopBean URL is used, or a WebCommonFragment built
				// without arguments if that bean is null too.
				if(shopBean != null){
					fragment = new WebCommonFragment(100, shopBean.getUrl());
				}else{
					fragment = new WebCommonFragment();
				}
				changeView(null);
			}
		} else if(tag.equals("sys_info")){
			// Same selection rule as the shop branch: the last entry with isSelect 1 wins, else
			// the first entry; with no list it falls back to sysInfoBean, then to a default
			// WebCommonFragment.
			if(sysInfos != null && sysInfos.size() > 0){
				for (ConfigInfoBean sysInfoBean1 : sysInfos) {
					if(sysInfoBean1.getIsSelect() == 1){
						fragment = new WebCommonFragment(101, sysInfoBean1.getUrl());
					}
				}
				if(fragment == null){
					fragment = new WebCommonFragment(101, sysInfos.get(0).getUrl());
				}
				changeView(sysInfoView);
			}else{
				if(sysInfoBean != null){
					fragment = new WebCommonFragment(101, sysInfoBean.getUrl());
				}else{
					fragment = new WebCommonFragment();
				}
				changeView(null);
			}
		}
		// commit is asynchronous, so the new fragment becomes findable under "stack" only after
		// the transaction runs; committing after onSaveInstanceState throws IllegalStateException.
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(
				ResUtil.findViewIdByName(this, "child_fragment"), fragment,
				"stack");
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("platform", "============caAcitivity:result");
	}

	/**
	 * Marks views[index] as selected and every other view as unselected; a null or empty array
	 * does nothing. For example, index 1 over three views gives false, true, false, and an index
	 * outside the array leaves all of them unselected.
	 */
	private void changeNavBg(int index, View[] views) {
		if (views == null || views.length <= 0)
			return;
		for (int i = 0; i < views.length; i++) {
			if (i == index) {
				views[i].setSelected(true);
			} else {
				views[i].setSelected(false);
			}
		}
	}

	/**
	 * Runs the full gift-serial tab listener, including clearing its badge and sending the update
	 * request.
	 */
	public static void simulateClickTrans() {
		navGiftSerialLay.performClick();
	}

	/**
	 * Undoes the guest restriction from onCreate and then returns to the personal tab.
	 */
	public static void macBindSucessTrans() {
		navGiftCenterLay.setEnabled(true);
		navGiftSerialLay.setEnabled(true);
		navShopLay.setEnabled(true);
		navSysInfoLay.setEnabled(true);
		navPersonLay.performClick();
	}

	/**
	 * Sets the flag even when no badge view exists yet; the badge is shown only if onCreate has
	 * already assigned it.
	 */
	public static void refreshGiftSerial() {
		PlatDataManager.getInstanse().setNewStatusOfGiftSelf(true);
		if (giftSerialRedPoint != null) {
			giftSerialRedPoint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends three independent asynchronous status requests; each callback acts only when a
	 * response exists and its code equals RESULT_1000, and it only ever turns a badge on.
	 */
	private void requestStatus() {
		GiftNewStatusRequest request = new GiftNewStatusRequest();
		request.setReqType(43);
		newGiftStatuePro.setRequestBean(request);
		newGiftStatuePro.execute(new HttpRequestCallback() {

			@Override
			public void cmdCallBack(ResponseProxy responseProxy) {

				ResponseProxy response = responseProxy.getResponse();
				if (response != null) {
					GiftNewStatusResponse baseResponseBean = (GiftNewStatusResponse) response
							.getBaseResponseBean();
					if (baseResponseBean.getData() != null) {
						if (baseResponseBean.getData().getCode()
								.equals(Http.Result.RESULT_1000)) {
							// The time stored by the gift-center tab is read under the user's uid.
							// If it is empty, because the tab was never opened, no badge is shown.
							// For example, stored 1000 against a server result of 2000 sets the
							// flag and shows the badge.
							String time = SPUtil
									.getSimpleString(
											PersonFragmentActivity.this,
											"platform.db",
											PlatDataManager.getInstanse()
													.getUid());
							if (!SStringUtil.isEmpty(time)) {
								long result = baseResponseBean.getData()
										.getResult();
								// The stored value must parse as a long; Long.parseLong throws
								// NumberFormatException otherwise.
								if (Long.parseLong(time) < result) {
									PlatDataManager.getInstanse()
											.setNewGiftStatus(true);
									if (giftRedPoint != null) {
										giftRedPoint.setVisibility(View.VISIBLE);
									}
								}
							}
						}
					}
				}
			}
		});

		// The next two requests read the token from getUserData(), so user data must be present
		// when this runs.
		CheckUnReadMsgRequest checkUnReadMsgRequest = new CheckUnReadMsgRequest(
				PlatDataManager.getInstanse().getUserData().getToken());
		checkUnReadMsgRequest.setReqType(61);
		newSysInfoStatuePro.setRequestBean(checkUnReadMsgRequest);
		newSysInfoStatuePro.execute(new HttpRequestCallback() {

			@Override
			public void cmdCallBack(ResponseProxy responseProxy) {
				ResponseProxy response = responseProxy.getResponse();
				if (response != null) {
					SysInfoNewStatusResponse baseResponseBean = (SysInfoNewStatusResponse) response
							.getBaseResponseBean();
					String code = baseResponseBean.getData().getCode();
					if (code.equals(Http.Result.RESULT_1000)) {
						// A count above zero in any of event, guide or notice is enough to flag
						// new system info and show its badge.
						if (baseResponseBean.getData().getEvent() > 0
								|| baseResponseBean.getData().getGuide() > 0
								|| baseResponseBean.getData().getNotice() > 0) {
							PlatDataManager.getInstanse()
									.setNewSysInfoStatus(true);
							if (sysInfoRedPoint != null) {
								sysInfoRedPoint.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		});

		// The "q" variant of the type-63 request; a result above zero flags new gift-serial items
		// and shows their badge.
		GiftSerialNewStatusRequest msgNewStatusRequest = new GiftSerialNewStatusRequest(
				PlatDataManager.getInstanse().getUserData().getToken(), "q");
		msgNewStatusRequest.setReqType(63);
		newGiftSerialPro.setRequestBean(msgNewStatusRequest);
		newGiftSerialPro.execute(new HttpRequestCallback() {

			@Override
			public void cmdCallBack(ResponseProxy responseProxy) {
				ResponseProxy response = responseProxy.getResponse();
				if (response != null) {
					GiftSerialNewStatusResponse baseResponseBean = (GiftSerialNewStatusResponse) response
							.getBaseResponseBean();
					String code = baseResponseBean.getData().getCode();
					if (code.equals(Http.Result.RESULT_1000)) {
						if (baseResponseBean.getData().getResult() > 0) {
							PlatDataManager.getInstanse()
									.setNewStatusOfGiftSelf(true);
							if (giftSerialRedPoint != null) {
								giftSerialRedPoint.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		});

	}
	
	/**
	 * The clicked position picks the analytics name from shopInfos, while cutoverFragment still
	 * chooses its URL from the isSelect flags.
	 */
	EBaseActivity.ItemOnClickListener shopItemOnClickListener = new EBaseActivity.ItemOnClickListener() {

		@Override
		public void itemOnClick(int position, View v) {
			cutoverFragment("shop", position);
			String name = shopInfos.get(position).getName();
			platGoogleAnalytics.googleTrackerEvent_SHOP(name);
		}
	};

	/**
	 * Reloads the system-info tab's fragment through cutoverFragment whenever a strip item is
	 * clicked.
	 */
	EBaseActivity.ItemOnClickListener sysItemOnClickListener = new EBaseActivity.ItemOnClickListener() {

		@Override
		public void itemOnClick(int position, View v) {
			cutoverFragment("sys_info", position);
		}
	};

	/**
	 * Sends the "u" variant of the same type-63 gift-serial request used in requestStatus; its
	 * callback reads the response but changes no state.
	 */
	private void updateGiftSerialStatus() {

		GiftSerialNewStatusRequest msgNewStatusRequest = new GiftSerialNewStatusRequest(
				PlatDataManager.getInstanse().getUserData().getToken(), "u");
		msgNewStatusRequest.setReqType(63);
		updateGiftSerialPro.setRequestBean(msgNewStatusRequest);
		updateGiftSerialPro.execute(new HttpRequestCallback() {

			@Override
			public void cmdCallBack(ResponseProxy responseProxy) {
				ResponseProxy response = responseProxy.getResponse();
				if (response != null) {
					GiftSerialNewStatusResponse baseResponseBean = (GiftSerialNewStatusResponse) response
							.getBaseResponseBean();
				}
			}
		});

	}
}
