/*
 * Singleton that runs an in-game platform overlay. startPlatform stores the login data, sets up
 * the image loader and hands off to PlatformControlApi.start, and openFloatButton builds the
 * floating menu once that call reports obeyed. Menu clicks may refresh member info through
 * requestMemberInfo before opening the support screens. The host activity must forward its
 * lifecycle: pauseAndStop, resume and destory stop, restart and finish the window, and
 * onActivityResult plays a chosen video in a floating player. mContext is cast to Activity in
 * several places, so startPlatform expects an Activity, and shared user and menu data live in
 * PlatDataManager.
 */
package com.prilevio.plat.entrance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.core.base.utils.SPUtil;
import com.core.base.utils.SStringUtil;
import com.core.base.utils.ScreenHelper;
import com.prilevio.floatview.window.FloatingWindowManager;
import com.prilevio.floatview.window.MenuItemTpye;
import com.prilevio.floatview.window.bean.FloatItemBean;
import com.prilevio.floatview.window.listener.FloatItemClickListener;
import com.prilevio.floatview.window.listener.GSFloatCallBackListener;
import com.prilevio.plat.AndroidScape;
import com.prilevio.plat.analytics.PlatGoogleAnalytics;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.bean.PlatformData;
import com.prilevio.plat.bean.UrlData;
import com.prilevio.plat.bean.UserData;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.entrance.impl.OnCompleteListener1;
import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.MemberInfoRequest;
import com.prilevio.plat.http.response.MemberInfoResponse;
import com.prilevio.plat.http.task.HttpRequestCallback;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.prilevio.plat.support.PlatWebViewActivity;
import com.prilevio.plat.support.Video.FloatVideoPlayer;
import com.prilevio.plat.support.Video.VideoInfoActivity;
import com.prilevio.plat.support.cs.CsFragmentActivity;
import com.prilevio.plat.support.gif.PlatGifActivity;
import com.prilevio.plat.support.person.PersonFragmentActivity;
import com.prilevio.plat.support.summary.summaryFragmentActivity;
import com.prilevio.plat.utils.Const;
import com.prilevio.plat.utils.Lg;
import com.prilevio.plat.utils.PFDialogUtil;
import com.prilevio.plat.utils.ToastUtils;
import com.prilevio.sdk.out.ISdkCallBack;

import java.util.ArrayList;

/**
 * 功能： 管理平台的生命周期
 */
public class PlatformManager {
	/**
	 * Set by pauseAndStop and cleared by resume; openFloatButton reads it so a menu built while
	 * the game is stopped is stopped at once.
	 */
	private boolean isStop = false;
	/**
	 * Starts false; addSetting applies the immersive flags only while this is true.
	 */
	private boolean isNeedAddSetting = false;

	private static PlatformManager instance;
	/**
	 * -1 means unset; openFloatButton treats a value strictly between 0 and 1 as a fraction and
	 * anything else as the screen's vertical middle.
	 */
	private float floatBtnPxHeight;	//floatBtn的相对坐标
	/**
	 * Horizontal pixel position handed to initFloatingView; every full startPlatform resets it to
	 * 0.
	 */
	private int floatBtnPxWidth;//floatBtn的绝对坐标
	private Context mContext;
	/**
	 * Last flag reported by the start callback; startPersionPage refuses to open while it is
	 * false.
	 */
	private boolean obeyed;
	private PlatformData platformData;
	/**
	 * One-shot listener; bindFinished clears it before invoking it.
	 */
	private ISdkCallBack bindCallBack;

	/**
	 * At most one live floating player; onActivityResult destroys the old one before creating
	 * another.
	 */
	FloatVideoPlayer floatVideoPlayer;
	private ScreenHelper screen;
	/**
	 * Last activity passed to onActivityResult; the player's pause, resume and destroy calls use
	 * it.
	 */
	Activity activity;

	public PlatformData getPlatformData() {
		return platformData;
	}

	private UrlData urlData = new UrlData();

	public UrlData getUrlData() {
		return urlData;
	}

	private PlatformManager() {
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static PlatformManager getInstance() {
		if (instance != null)
			return instance;
		instance = new PlatformManager();
		return instance;
	}

	/**
	 * Saves the enum name, for example "GAMA_NEW", as text in the platform preferences file.
	 */
	public void setPlatform(Context context, PlatformType type) {
		SPUtil.saveSimpleInfo(context, "Platform_File.xml", "Platform_Type_Key", type.toString());
	}

	/**
	 * 游戏启动平台，传入初始数据platformData。 <br/>
	 * 
	 * @param mContext
	 * @param platformData
	 */
	public void startPlatform(Context mContext, PlatformData platformData) {
		Log.d("platform", "=====startPlatform()=====");
		if (null == platformData) {
			Log.d("platform", "=====mPlatformData is null=====");
			return;
		}

		Log.d("platform", platformData.toString());
		// A call whose user id, timestamp, token and role id all match the stored data counts as a
		// repeat: only non-empty role and server fields are copied over and nothing is restarted.
		if (this.platformData != null) {
			if (this.platformData.getUserId().equals(platformData.getUserId())
					&& this.platformData.getLoginTimestamp().equals(platformData.getLoginTimestamp())
					&& this.platformData.getLoginToken().equals(platformData.getLoginToken())
					&& platformData.getRoleId().equals(this.platformData.getRoleId())) {
				Log.d("platform", "=====uid timestamp logintoken相同，为多次调用，本次忽略=====");
				if (!TextUtils.isEmpty(platformData.getRoleId())) {
					this.platformData.setRoleId(platformData.getRoleId());
				}

				if (!TextUtils.isEmpty(platformData.getRoleName())) {
					this.platformData.setRoleName(platformData.getRoleName());
				}

				if (!TextUtils.isEmpty(platformData.getRoleLevel())) {
					this.platformData.setRoleLevel(platformData.getRoleLevel());
				}

				if (!TextUtils.isEmpty(platformData.getServerCode())) {
					this.platformData.setServerCode(platformData.getServerCode());
				}

				if (!TextUtils.isEmpty(platformData.getServerName())) {
					this.platformData.setServerName(platformData.getServerName());
				}

				return;
			}
		}
		// Full (re)start: the old floating window is finished first, and the button position is
		// reset so openFloatButton centres it vertically.
		this.mContext = mContext;
		initImageLoader();
		AndroidScape.setContext(mContext);
		this.platformData = platformData;
		FloatingWindowManager.getInstance().windowManagerFinish();
		screen = new ScreenHelper((Activity) mContext);
		floatBtnPxHeight = -1;	//初始化之前，先赋初始值
		floatBtnPxWidth = 0;
		// Whenever the floating window calls back, the system UI flags are reapplied to mContext.
		FloatingWindowManager.getInstance().setFloatCallBackListener(new GSFloatCallBackListener() {
			@Override
			public void callBack() {
				addSetting(PlatformManager.this.mContext);
			}
		});
		// Only obeyed == true opens the menu; false just records the flag, so startPersionPage
		// later shows a toast.
		OnCompleteListener1 onComplete = new OnCompleteListener1() {

			@Override
			public void obeyed(boolean obeyed, UserData userData, ArrayList<FloatItemBean> floatItems) {
				Log.e("platform", "onCompleteListener1:" + obeyed);
				PlatformManager.this.obeyed = obeyed;
				if (PlatformManager.this.obeyed) {
					openFloatButton(floatItems);
					return;
				}
			}
		};
		// The menu appears only when PlatformControlApi calls onComplete.
		PlatformControlApi.start(mContext, this.platformData, onComplete);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Stored before the null check, so a null call also clears the activity that the player's
		// lifecycle calls use.
		this.activity = activity;
		if (activity == null) {
			return;
		}
		// Playback starts only for this result code with a non-empty url extra; a still-live
		// player is destroyed first, so only one floats at a time.
		if (data != null && resultCode == VideoInfoActivity.VIDEO_PLAYER_ACTIVITY_RESULT_CODE) {
			String url = data.getStringExtra(VideoInfoActivity.EEE_VIDEO_PLAY_URL_EXTRA);
			if (!TextUtils.isEmpty(url)) {
				if (floatVideoPlayer != null && !floatVideoPlayer.isDestroy()) {
					floatVideoPlayer.destroy(activity);
					floatVideoPlayer = null;
				}

				floatVideoPlayer = new FloatVideoPlayer();
				floatVideoPlayer.create(activity, url);
			}

		}
	}

	/**
	 * Publishes the items to both the window manager and PlatDataManager, works out the Y
	 * position, gives up if the activity is gone, then builds the menu.
	 */
	private void openFloatButton(ArrayList<FloatItemBean> floatItems) {

		FloatingWindowManager.getInstance().setFloatItems(floatItems);
		PlatDataManager.getInstanse().setFloatItemBeanArrayList(floatItems);
		final PlatGoogleAnalytics platGoogleAnalytics = new PlatGoogleAnalytics(mContext);
		int pointY = 0;
		// Example: -1 on a 1920-pixel-tall screen gives 960; 0.25 on a 1080-pixel-wide screen
		// gives (int)(1080 * 0.25) = 270; 0 or 1.5 falls to half the height.
		if (floatBtnPxHeight == -1) {
			// 默認不設置
			pointY = screen.getScreenHeight() / 2;
		} else if (floatBtnPxHeight > 0 && floatBtnPxHeight < 1.0) {
			// 設置取相對位置
			pointY = (int) (screen.getScreenWidth() * floatBtnPxHeight);

		} else {
			// 取1半位置
			pointY = screen.getScreenHeight() / 2;

		}
		Lg.i("pointY:" + pointY);
		if (mContext != null) {
			// isDestroyed needs API 17, so API 16 and lower fall back to isFinishing; a dead
			// activity gets no menu.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
				if (((Activity) mContext).isDestroyed()) {
					return;
				}
			} else {
				if (((Activity) mContext).isFinishing()) {
					return;
				}
			}
		}

		FloatingWindowManager.getInstance().initFloatingView((Activity) mContext, floatBtnPxWidth, pointY, new FloatItemClickListener() {

			@Override
			public void itemClicked(final FloatItemBean itemData) {

				Log.i("platform", "itemName:" + itemData.getItemName() + "===itemType:" + itemData.getItemType());
				// Each click hides the button first, then dispatches on the item type string,
				// compared with MenuItemTpye names.
				FloatingWindowManager.getInstance().setFloatBtnHide();
				// The cs, person and gif items open their screen through requestMemberInfo, so it
				// starts only after the user data is refreshed or already complete.
				if (itemData.getItemType().equals(MenuItemTpye.cs.name())) {
					// 特殊的客服处理下
					PlatDataManager.getInstanse().setCurrentFloatItemBean(itemData);
					platGoogleAnalytics.googleTrackerEvent("客服", "客服");
					requestMemberInfo(mContext, new HttpRequestCallback() {
						@Override
						public void cmdCallBack(ResponseProxy response) {
							Intent intent = new Intent(mContext, CsFragmentActivity.class);
							Bundle bundle = new Bundle();
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}
					});

				} else if (itemData.getItemType().equals(MenuItemTpye.fhide.name())) {
					// 隐藏
					platGoogleAnalytics.googleTrackerEvent("隐藏", "隐藏");
					PlatDataManager.getInstanse().setCurrentFloatItemBean(null);
					// A full-hidden type of 1 asks for confirmation before tearing the window
					// down; any other value only hides the button.
					if (itemData.getFullHiddenType() == 1) {
						// 彻底隐藏
						destroyFloatDialog();
					} else {
						// 隐藏悬浮按钮
						FloatingWindowManager.getInstance().setFloatBtnHide();
					}

				} else if (itemData.getItemType().equals(MenuItemTpye.person.name())) {
					// 个人中心
					PlatDataManager.getInstanse().setCurrentFloatItemBean(itemData);
					platGoogleAnalytics.googleTrackerEvent("我", "我");
					requestMemberInfo(mContext, new HttpRequestCallback() {
						@Override
						public void cmdCallBack(ResponseProxy response) {
							Intent intent = new Intent(mContext, PersonFragmentActivity.class);
							Bundle bundle = new Bundle();
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}
					});
				} else if(itemData.getItemType().equals(MenuItemTpye.gif.name())){
					// 影片區
					PlatDataManager.getInstanse().setCurrentFloatItemBean(itemData);
					requestMemberInfo(mContext, new HttpRequestCallback() {
						@Override
						public void cmdCallBack(ResponseProxy response) {
							Intent intent = new Intent(mContext, PlatGifActivity.class);
							Bundle bundle = new Bundle();
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}
					});
				} else if (itemData.getItemType().equals(MenuItemTpye.video.name())) {
					// 影片列表：选中的影片由onActivityResult在悬浮播放器中播放
					PlatDataManager.getInstanse().setCurrentFloatItemBean(itemData);
					((Activity) mContext).startActivityForResult(new Intent(mContext, VideoInfoActivity.class), VideoInfoActivity.VIDEO_PLAYER_ACTIVITY_REQUEST_CODE);
				} else {
					// Any other type opens a web page titled with the item name at its web url.
					PlatDataManager.getInstanse().setCurrentFloatItemBean(itemData);
					platGoogleAnalytics.googleTrackerEvent("name-" + itemData.getItemName(), "label-" + itemData.getItemName());
					PlatWebViewActivity.startPlatWebViewActivity((Activity) mContext, itemData.getItemName(), itemData.getWebUrl());
				}
			}
		});
		// pauseAndStop may have run before the menu existed; stopping here keeps it from showing
		// while the game is stopped.
		if (isStop) {
			FloatingWindowManager.getInstance().windowManagerStop();
		}

	}


	/**
	 * 用户登出。 <br/>
	 * 平台注销
	 * 
	 */
	public void platformLogOut() {
		// With no stored data, the next startPlatform takes the full path; user data becomes an
		// empty UserData, not null, so the null checks elsewhere still pass.
		this.platformData = null;
		PlatDataManager.getInstanse().setUserData(new UserData());
	}

	/**
	 * 在游戏的Activity的destory生命周期方法中添加。 <br/>
	 * 平台摧毁时，游戏被杀掉、退出时调用。
	 * 
	 * @param context
	 *            Context对象
	 */
	public void destory(Context context) {
		Log.d("platform", "===Platform==destory()=====");
		// The player is destroyed with the activity last seen by onActivityResult, and the field
		// keeps its reference.
		FloatingWindowManager.getInstance().windowManagerFinish();
		if (floatVideoPlayer != null) {
			floatVideoPlayer.destroy(activity);
		}
	}

	/**
	 * 在游戏的Activity的pause和stop生命周期方法中添加。
	 * <br/>
	 * 平台暂停、停止时调用。
	 * 
	 * @param context
	 *            Context对象
	 */
	public void pauseAndStop(Context context) {
		isStop = true;
		Log.d("platform", "===Platform==pauseAndStop()=====");

		// The player is paused only when it exists and is not already destroyed.
		FloatingWindowManager.getInstance().windowManagerStop();
		if (floatVideoPlayer != null && !floatVideoPlayer.isDestroy()) {
			floatVideoPlayer.pause(activity);
		}
	}

	/**
	 * 在游戏的Activity的resume生命周期方法中添加。 <br/>
	 * 平台重新显示时调用。
	 * 
	 * @param context
	 *            Context对象
	 */
	public void resume(Context context) {
		isStop = false;
		Log.d("platform", "===Platform==resume()=====");
		// Points AndroidScape at the resumed context before the window is restarted with it.
		AndroidScape.setContext(context);
		FloatingWindowManager.getInstance().windowManagerRestart(context);
		if (floatVideoPlayer != null && !floatVideoPlayer.isDestroy()) {
			floatVideoPlayer.resume(activity);
		}
	}

	/**
	 * 游戏允许用户切换账户时调用。 <br/>
	 * 如果可以切换账号，则需要调用（或者在游戏的loginOut()方法中添加PlatformManager.getInstance().
	 * changeAccount(getContext())
	 */
	public void changeAccount(Context context) {
		Log.d("platform", "===Platform==changeAccount()=====");
		// Only tears down the window; platformData stays, so a startPlatform with the same login
		// fields still counts as a repeat.
		FloatingWindowManager.getInstance().windowManagerFinish();
	}

	/**
	 * 个人中心
	 * 
	 * @param activity
	 */
	public void startPersionPage(Activity activity) {
		// Opens only after an obeyed start with float items, config and user data all present; the
		// intent is built from mContext but started from the given activity.
		if (!obeyed || PlatDataManager.getInstanse().getFloatItemBeanArrayList() == null || PlatDataManager.getInstanse().getConfigInfos() == null || PlatDataManager.getInstanse().getUserData() == null) {
			ToastUtils.toast(activity, "懸浮按鈕未打開");
			return;
		}
		Bundle bundle = new Bundle();
		Intent intent = new Intent(mContext, PersonFragmentActivity.class);
		intent.putExtra("isSingleBindPhone", true);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 游戏等待个人中心的绑定结果：第一次绑定成功或页面关闭时回调一次。
	 */
	public void setBindCallBack(ISdkCallBack bindCallBack) {
		this.bindCallBack = bindCallBack;
	}

	public void bindFinished(boolean bound) {
		// The field is cleared before calling, so a second bindFinished, even one made from inside
		// the callback, does nothing.
		ISdkCallBack callBack = bindCallBack;
		bindCallBack = null;
		if (callBack != null) {
			if (bound) {
				callBack.success();
			} else {
				callBack.failure();
			}
		}
	}

	/**
	 * 单独绑定手机号码的接口。
	 * 
	 * @param context
	 */
	public void startBindPhoneView(Context context) {
		if (PlatDataManager.getInstanse().getUserData() == null) {
			return;
		}
		Lg.i("==========startBindPhone");
		// The intent is built from mContext but started through the passed context.
		Intent intent = new Intent(mContext, summaryFragmentActivity.class);
		intent.putExtra("isSingleBindPhone", true);
		context.startActivity(intent);
	}

	/**
	 * 开始计时
	 * 
	 * @param context
	 *            Activity
	 */
	@SuppressWarnings("unused")
	private void timeStartStatictics(Context context) {
		Lg.i("=============platformStartStatictics(Context context)======");
		long totalTime = SPUtil.getSimpleLong(context, Const.IPlatDatabaseValues.PLATFORM_FILE, Const.IPlatDatabaseValues.DATA_TOTAL_TIME);
		// 开始时，将之前的平台使用统计时间置空为0；
		Lg.i("上次登录统计的时间：totalTime===>" + (totalTime / (60 * 1000)) + "分");
		SPUtil.saveSimpleInfo(context, Const.IPlatDatabaseValues.PLATFORM_FILE, Const.IPlatDatabaseValues.DATA_FIRST_TIME, System.currentTimeMillis());
		SPUtil.saveSimpleInfo(context, Const.IPlatDatabaseValues.PLATFORM_FILE, Const.IPlatDatabaseValues.DATA_TOTAL_TIME, 0L);
	}

	/**
	 * 平台重新运行开始计时
	 * 
	 * @param context
	 */
	private void timeContinueStatistics(Context context) {
		Lg.i("=======platformRestartStatistics(Context context)============");
		long totalTime = SPUtil.getSimpleLong(context, Const.IPlatDatabaseValues.PLATFORM_FILE, Const.IPlatDatabaseValues.DATA_TOTAL_TIME);
		Lg.i("=platformRestartStatistics(Context context)=====重新开始记录时的当前已有的统计时间：totalTime===>" + totalTime);
		// Keeps the stored total and only moves the start time to now.
		SPUtil.saveSimpleInfo(context, Const.IPlatDatabaseValues.PLATFORM_FILE, Const.IPlatDatabaseValues.DATA_FIRST_TIME, System.currentTimeMillis());
		Lg.i("=platformRestartStatistics(Context context)=====重新开始记录的时间：firstTime===>" + System.currentTimeMillis());
	}

	/**
	 * 平台暂停的时候 停止计时
	 * 
	 * @param context
	 */
	private void timeStopStatistics(Context context) {
		Lg.i("=============platformStopStatistics(Context context)======");
		long totalTime = SPUtil.getSimpleLong(context, Const.IPlatDatabaseValues.PLATFORM_FILE, Const.IPlatDatabaseValues.DATA_TOTAL_TIME);
		Lg.i("=platformStopStatistics()=====暂停时，停止记录时间之前的：totalTime===>" + totalTime);
		long firstTime = SPUtil.getSimpleLong(context, Const.IPlatDatabaseValues.PLATFORM_FILE, Const.IPlatDatabaseValues.DATA_FIRST_TIME);
		// A start of 0 means none was recorded, so it is taken as now and adds nothing.
		if (firstTime == 0) {
			firstTime = System.currentTimeMillis();
		}
		Lg.i("=platformStopStatistics()=====暂停时，获得此前保存的开始统计时间：firstTime===>" + firstTime);
		// Example: a total of 60000 with a start 10 seconds ago stores 70000; the start then moves
		// to now so the next stop counts from here.
		SPUtil.saveSimpleInfo(context, Const.IPlatDatabaseValues.PLATFORM_FILE, Const.IPlatDatabaseValues.DATA_TOTAL_TIME, totalTime + (System.currentTimeMillis() - firstTime));
		SPUtil.saveSimpleInfo(context, Const.IPlatDatabaseValues.PLATFORM_FILE, Const.IPlatDatabaseValues.DATA_FIRST_TIME, System.currentTimeMillis());
		Lg.i("=platformStopStatistics()=====暂停时，停止记录的时间：totalTimel===>" + SPUtil.getSimpleLong(context, Const.IPlatDatabaseValues.PLATFORM_FILE, Const.IPlatDatabaseValues.DATA_TOTAL_TIME));
	}

	private void destroyFloatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// "知道了" finishes the window for good, while the negative button and cancelling restart it,
		// since the click handler had already hidden it.
		builder.setCancelable(true).setMessage("點擊隱藏後，需要重啟遊戲方能再次開啟懸浮按鈕功能").setPositiveButton("知道了", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				FloatingWindowManager.getInstance().windowManagerFinish();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				FloatingWindowManager.getInstance().windowManagerRestart(mContext);
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				FloatingWindowManager.getInstance().windowManagerRestart(mContext);
			}
		}).show();
	}

	private void initImageLoader() {
		// Runs on every full startPlatform with a 50 MB disk cache, MD5-hashed file names, LIFO
		// task order and a thread priority two below normal.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	@SuppressLint("NewApi")
	private void addSetting(Context context) {
		Activity activity = (Activity) context;
		if (activity.getWindow().equals(null))
			return;
		if (isNeedAddSetting) {
			// Hides the status and navigation bars with sticky immersive mode while keeping the
			// layout stable behind them.
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		}
	}

	private void requestMemberInfo(Context context, final HttpRequestCallback httpRequestCallback) {
		// If cached user data is complete, belongs to the current user id and has a non-empty
		// phone, the callback runs at once with a null response and no network call.
		if (PlatDataManager.getInstanse().getUserData() != null && PlatDataManager.getInstanse().getUserData().getBaseInfo() != null && PlatDataManager.getInstanse().getUserData().getUserInfo() != null) {

			if (getPlatformData().getUserId().equals(PlatDataManager.getInstanse().getUserData().getUserInfo().getUid()) && SStringUtil.isNotEmpty(PlatDataManager.getInstanse().getUserData().getUserInfo().getPhone())) {
				httpRequestCallback.cmdCallBack(null);
				return;
			}
		}
		MemberInfoRequest memberInfoRequest = new MemberInfoRequest(context);
		// Otherwise a member-info request of type 2 is sent while a loading dialog is shown.
		memberInfoRequest.setReqType(2);
		RequestProxy requestProxy = new RequestProxy(context);
		requestProxy.setRequestBean(memberInfoRequest);
		final Dialog dialog = PFDialogUtil.createLoadingDialog(context, "loading...");
		dialog.show();
		requestProxy.execute(new HttpRequestCallback() {
			@Override
			public void cmdCallBack(ResponseProxy response) {
				// The dialog is dismissed first; stored user data is replaced only when the code
				// equals RESULT_1000, and the caller's callback runs whatever the outcome.
				dialog.dismiss();
				ResponseProxy proxy = response.getResponse();
				if (proxy != null) {
					MemberInfoResponse memberInfoResponse = (MemberInfoResponse) proxy.getBaseResponseBean();
					UserData userData = memberInfoResponse.getData();
					if (userData != null && userData.getCode().equals(Http.Result.RESULT_1000)) {
						PlatDataManager.getInstanse().setUserData(userData);
					}
				}
				httpRequestCallback.cmdCallBack(response);
			}
		});
	}

}
