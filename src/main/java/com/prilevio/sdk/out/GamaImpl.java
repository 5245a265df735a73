/*
 * Carries out the game-facing SDK calls and receives activity lifecycle events from FusionSDK.
 * initSDK must come first: it saves the activity and language and registers this object for the
 * lifecycle callbacks, which pass that saved activity to PlatformManager. login keeps the last
 * successful response and registerRoleInfo keeps the current role; openPlatform combines both into
 * a PlatformData, so both should run before it. Sharing goes through the Facebook SDK dialog or
 * through an ACTION_SEND intent aimed at one app package, and results reach the game through
 * ISdkCallBack.
 */
package com.prilevio.sdk.out;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import com.core.base.utils.PL;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.open.iface.IActivityCallback;
import com.prilevio.base.bean.SGameLanguage;
import com.prilevio.base.bean.SPayType;
import com.prilevio.data.login.ILoginCallBack;
import com.prilevio.data.login.response.SLoginResponse;
import com.prilevio.pay.gp.GooglePlayBilling;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.bean.PlatformData;
import com.prilevio.plat.entrance.PlatformManager;
import com.prilevio.plat.support.PlatWebViewActivity;
import com.prilevio.plat.support.cs.CsFragmentActivity;
import com.prilevio.plat.support.summary.summaryFragmentActivity;
import com.prilevio.plat.utils.SocialShareHelper;
import com.prilevio.plat.utils.UrlUtils;
import com.prilevio.sdk.callback.IPayListener;
import com.prilevio.sdk.login.GamaSignIn;
import com.prilevio.sdk.track.GamaTracker;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class GamaImpl implements IGama, IActivityCallback {
    // 各分享类型对应的应用(按序号)，Facebook通过其SDK分享
    private static final String[] SHARE_APPS = {null, "com.facebook.orca", "jp.naver.line.android", "com.whatsapp",
            "com.twitter.android"};
    /**
     * Set only in initSDK; every lifecycle method uses this activity, not the one passed to the
     * other methods.
     */
    private Activity activity;
    /**
     * Kept after a Facebook share so onActivityResult can pass the dialog result to it; each new
     * Facebook share replaces it.
     */
    private SocialShareHelper shareHelper;
    private SGameLanguage language;
    /**
     * Stays null until a login returns a non-null response; a later null response leaves the
     * previous one in place.
     */
    private SLoginResponse loginResponse;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverCode;
    private String serverName;

    @Override
    public void initSDK(Activity activity, SGameLanguage language) {
        this.activity = activity;
        this.language = language;
        PL.i("initSDK: " + language);
        // Without this registration, the lifecycle methods below are never called by FusionSDK.
        FusionSDK.getInstance().setActivityCallback(this);
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
    }

    @Override
    public void login(Activity activity, final ILoginCallBack callBack) {
        GamaSignIn.signIn(activity, new ILoginCallBack() {
            @Override
            public void onLogin(SLoginResponse response) {
                // Only a non-null response is stored, but the game's callback receives every
                // response, including null.
                if (response != null) {
                    loginResponse = response;
                }
                callBack.onLogin(response);
            }
        });
    }

    @Override
    public void pay(Activity activity, SPayType payType, String cpOrderId, String productId, String extra,
            IPayListener listener) {
        PL.i("pay: " + payType + " " + productId + " order " + cpOrderId);
        // payType is used only in the log message; every purchase goes through GooglePlayBilling
        // with the caller's order id and extra data.
        GooglePlayBilling.purchase(activity, productId, cpOrderId, extra, listener);
    }

    @Override
    public void registerRoleInfo(Activity activity, String roleId, String roleName, String roleLevel,
            String vipLevel, String serverCode, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverCode = serverCode;
        this.serverName = serverName;
    }

    @Override
    public void openPlatform(final Activity activity) {
        PL.i("openPlatform: role " + roleId + " of " + serverName);
        // Without a stored login the call returns quietly; role fields may still be null if
        // registerRoleInfo has not run.
        if (loginResponse == null) {
            return;
        }
        final PlatformData data = new PlatformData();
        data.setUserId(loginResponse.getUserId());
        data.setLoginToken(loginResponse.getAccessToken());
        data.setLoginTimestamp(loginResponse.getTimestamp());
        data.setLoginType(loginResponse.getLoginType());
        data.setRoleId(roleId);
        data.setRoleName(roleName);
        data.setRoleLevel(roleLevel);
        data.setServerCode(serverCode);
        data.setServerName(serverName);
        // String.valueOf turns the numeric app id into text, and turns a null language into the
        // text "null".
        data.setGameCode(String.valueOf(FusionSDK.getInstance().getAppId()));
        data.setLanguage(String.valueOf(language));
        // Posting to the UI thread lets games call openPlatform from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.getInstance().startPlatform(activity, data);
            }
        });
    }

    @Override
    public void openWebview(Activity activity) {
        PL.i("openWebview");
        // Opens with an empty title; if the resource is missing, checkUrl yields an empty string,
        // which is then loaded.
        PlatWebViewActivity.startPlatWebViewActivity(activity, "", UrlUtils.getPlatformUrl(activity));
    }

    @Override
    public void openWebPage(Activity activity, GamaOpenWebType type, String url, ISdkCallBack callBack) {
        PL.i("openWebPage: " + type + " " + url);
        // Custom URLs need only a non-empty url; other types need both user data and config data
        // in PlatDataManager. SERVICE opens CsFragmentActivity and every other type opens
        // summaryFragmentActivity. Each failure branch returns early, so the callback gets exactly
        // one of failure or success.
        if (type == GamaOpenWebType.CUSTOM_URL) {
            if (TextUtils.isEmpty(url)) {
                callBack.failure();
                return;
            }
            PlatWebViewActivity.startPlatWebViewActivity(activity, "", url);
        } else if (PlatDataManager.getInstanse().getUserData() == null || PlatDataManager.getInstanse().getConfigInfos() == null) {
            callBack.failure();
            return;
        } else {
            activity.startActivity(new Intent(activity,
                    type == GamaOpenWebType.SERVICE ? CsFragmentActivity.class : summaryFragmentActivity.class));
        }
        // Success means the activity was started, not that the page loaded.
        callBack.success();
    }

    @Override
    public void gamaShare(Activity activity, GamaThirdPartyType type, String message, String linkUrl,
            String picPath, final ISdkCallBack callBack) {
        PL.i("gamaShare: " + type);
        // Facebook first checks whether a link share dialog can be shown; when linkUrl is empty
        // the message is shared in its place, and the picture path is ignored.
        if (type == GamaThirdPartyType.FACEBOOK) {
            if (!ShareDialog.canShow(ShareLinkContent.class)) {
                callBack.failure();
                return;
            }
            shareHelper = new SocialShareHelper(activity);
            shareHelper.onCreate();
            shareHelper.fbShare(TextUtils.isEmpty(linkUrl) ? message : linkUrl, new SocialShareHelper.ShareCall() {
                @Override
                public void onSuccess(String id) {
                    callBack.success();
                }

                @Override
                public void onFail(String msg) {
                    callBack.failure();
                }
            });
            // Returns here so the Facebook share never falls through to the intent path; its
            // result arrives later through ShareCall.
            return;
        }
        // A null intent means no installed app can take it, which is reported as failure.
        Intent share = shareIntent(activity, type, message, linkUrl, picPath);
        if (share == null) {
            callBack.failure();
        } else {
            activity.startActivity(share);
            callBack.success();
        }
    }

    private static Intent shareIntent(Activity activity, GamaThirdPartyType type, String message, String linkUrl, String picPath) {
        // The type's ordinal indexes SHARE_APPS, so the enum order must match that array; index 0
        // is null, and setPackage(null) leaves the intent open to any app that accepts it.
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(SHARE_APPS[type.ordinal()]);
        // With message "hi" and link L, the text is "hi L"; with an empty link it is just "hi".
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(linkUrl) ? message : message + " " + linkUrl);
        if (TextUtils.isEmpty(picPath)) {
            intent.setType("text/plain");
        } else {
            // The picture is sent as a file Uri with a generic image type, and the text still goes
            // along in EXTRA_TEXT.
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picPath)));
        }
        // resolveActivity returns null when no installed activity matches, for example when the
        // target package is absent.
        return intent.resolveActivity(activity.getPackageManager()) == null ? null : intent;
    }

    @Override
    public boolean gamaShouldShareWithType(Activity activity, GamaThirdPartyType type) {
        if (type == GamaThirdPartyType.FACEBOOK) {
            return ShareDialog.canShow(ShareLinkContent.class);
        }
        // Probes with empty strings, which builds a text-only intent, so the answer reflects only
        // whether the target app accepts plain text shares.
        return shareIntent(activity, type, "", "", "") != null;
    }

    @Override
    public void gamaTrack(Activity activity, String eventName, Map<String, Object> values, Set<String> media) {
        // The media set plays no part in tracking; only the event name and values are passed on.
        GamaTracker.track(activity, eventName, values);
    }

    @Override
    public void openFunction(Activity activity, GsFunctionType type, ISdkCallBack callBack) {
        PL.i("openFunction: " + type);
        // Only BIND_ACCOUNT does anything; the callback is handed to PlatformManager, which
        // reports the result, and any other type returns without calling callBack.
        if (type == GsFunctionType.BIND_ACCOUNT) {
            PlatformManager.getInstance().setBindCallBack(callBack);
            PlatformManager.getInstance().startPersionPage(activity);
        }
    }

    @Override
    public void onResume() {
        PlatformManager.getInstance().resume(activity);
    }

    @Override
    public void onPause() {
        // Pause and stop both call pauseAndStop, so PlatformManager sees it twice when an activity
        // goes fully to the background.
        PlatformManager.getInstance().pauseAndStop(activity);
    }

    @Override
    public void onStop() {
        PlatformManager.getInstance().pauseAndStop(activity);
    }

    @Override
    public void onDestroy() {
        PlatformManager.getInstance().destory(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PlatformManager always gets the result; the share helper gets it only after a Facebook
        // share has created one.
        PlatformManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Lifecycle events from here on are received but ignored.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onBackPressed() {
    }
}
