/*
 * Adapts the SDK instance made by GamaFactory to the FusionSDK callback interface. It tracks a
 * lifecycle state, forwards init, login, pay, share, web-page and tracking requests to IGama, and
 * reports results back through FusionSDK. Initialization is reported only after both sdkInit and
 * listenerReady have run, whichever order they come in. Login and pay are refused until the state
 * reaches STATE_INITED, and login callbacks move the state forward or back. One instance is shared
 * through a holder class, built the first time getInstance is called.
 */
package com.galsavan.android.fusion.platform;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.core.base.utils.PL;
import com.core.base.utils.ToastUtils;
import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.open.consts.FusionCode;
import com.galsavan.android.fusion.open.helper.InitResponseHelper;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;
import com.galsavan.android.fusion.open.parameters.FusionParameters;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;
import com.galsavan.android.fusion.open.response.InitResponse;
import com.galsavan.android.fusion.open.utils.FusionTools;
import com.prilevio.base.bean.SGameLanguage;
import com.prilevio.base.bean.SPayType;
import com.prilevio.data.login.ILoginCallBack;
import com.prilevio.data.login.response.SLoginResponse;
import com.prilevio.sdk.callback.IPayListener;
import com.prilevio.sdk.out.GamaFactory;
import com.prilevio.sdk.out.GamaOpenWebType;
import com.prilevio.sdk.out.GamaThirdPartyType;
import com.prilevio.sdk.out.GsFunctionType;
import com.prilevio.sdk.out.IGama;
import com.prilevio.sdk.out.ISdkCallBack;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class GamaSDK {

    private static final String TAG = "Fusion_" + GamaSDK.class.getSimpleName();

    /**
     * Set by listenerReady; one of the two flags postInitializedComplete needs before it reports
     * anything.
     */
    private AtomicBoolean mReady;

    /**
     * Set by sdkInit once initSDK has returned; the other flag postInitializedComplete needs.
     */
    private AtomicBoolean mInitialized;

    /**
     * Compared by ordinal in isInited and isLogined, so the declaration order of RuntimeState is
     * part of the rules here. It is written both by callers and by runnables posted through
     * FusionSDK.
     */
    private RuntimeState mState;

    /**
     * Chooses between the init success and init fail codes. sdkInit sets it to true, so the fail
     * branch runs only if it is still false when the posted runnable executes.
     */
    private AtomicBoolean mInitializationSuccessful;

    /**
     * Created once in the constructor; every platform call in this class goes through this
     * instance.
     */
    protected IGama iGama;

    private GamaSDK() {
        this.mReady = new AtomicBoolean(false);
        this.mInitialized = new AtomicBoolean(false);
        this.mState = RuntimeState.STATE_DEFAULT;
        this.mInitializationSuccessful = new AtomicBoolean(false);
        this.iGama = GamaFactory.create();
    }

    public static GamaSDK getInstance() {
        return SDKHolder.instance;
    }

    /**
     * Ordinal comparison, so STATE_INITED (2), STATE_LOGIN (3) and STATE_LOGINED (4) all count as
     * initialized.
     */
    public boolean isInited() {
        return this.mState.ordinal() >= RuntimeState.STATE_INITED.ordinal();
    }

    /**
     * Only STATE_LOGINED has an ordinal at least 4, so a login still in progress does not count.
     */
    public boolean isLogined() {
        return this.mState.ordinal() >= RuntimeState.STATE_LOGINED.ordinal();
    }

    /**
     * May run before or after sdkInit; both paths call postInitializedComplete, and the second
     * call is the one that passes its check.
     */
    public void listenerReady() {
        Log.i(TAG, "# >>> [P] Listener ready");
        this.mReady.set(true);
        this.postInitializedComplete();
    }

    public IGama iGama() {
        return this.iGama;
    }

    public boolean isSDKInitialized() {
        return this.mInitialized.get();
    }

    /**
     * Does nothing until both flags are set. Each call made while both are set posts another
     * notification.
     */
    private void postInitializedComplete() {
        if (this.mInitialized.get() && this.mReady.get()) {
            FusionSDK.getInstance().postDelayed(new Runnable() {
                public void run() {
                    try {
                        // The response is built as successful in both branches; only the code sent
                        // with it differs.
                        InitResponse response = InitResponseHelper.ZoneInitResponseFactory(true);
                        if (GamaSDK.this.mInitializationSuccessful.get()) {
                            GamaSDK.this.mState = RuntimeState.STATE_INITED;
                            Log.i(TAG, "# >>> [P] Initialize success");
                            FusionSDK.getInstance().onInitResponse(FusionCode.CODE_INIT_SUCCESS, response);
                        } else {
                            GamaSDK.this.mState = RuntimeState.STATE_DEFAULT;
                            Log.i(TAG, "# >>> [P] Initialize fail");
                            FusionSDK.getInstance().onInitResponse(FusionCode.CODE_INIT_FAIL, response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 50L);
        }
    }

    public void initialize(Activity activity, FusionParameters params) {
        // A repeat call while init is running or done is ignored. From STATE_DEFAULT, STATE_LOGIN
        // or STATE_LOGINED, init runs again.
        if (this.mState != RuntimeState.STATE_INITING && this.mState != RuntimeState.STATE_INITED) {
            this.mState = RuntimeState.STATE_INITING;
            try {
                this.parseSDKParams(params);
            } catch (Exception e) {
                Log.e(TAG, "# >>> [P] parameters parse failed!");
            }
            this.sdkInit(activity);
        }

    }

    public void login(Activity activity) {
        // Before init completes, login only logs the state ordinal and sends no login result to
        // FusionSDK.
        if (this.mState.ordinal() < RuntimeState.STATE_INITED.ordinal()) {
            Log.i(TAG, "# >>> [P] login: " + this.mState.ordinal());
        } else if (FusionTools.isNetworkAvailable(activity)) {
            this.mState = RuntimeState.STATE_LOGIN;
            Log.i(TAG, "# >>> [P] login");
            this.sdkLogin(activity);
        } else {
            Log.i(TAG, "# >>> [P] login: network unavailable");
            // Reports failure with an empty extension string and leaves mState unchanged.
            FusionSDK.getInstance().onLoginResult(FusionCode.CODE_LOGIN_FAIL, "network unavailable", "");
        }

    }

    public void submitExtraData(Activity activity, ExtraParameters params) {
        Log.d(TAG, "# >>> [P] submit: " + params.getDataType() + " - " + params.toString());
        // Data types 3 and 4 register role info; type 3 also opens the platform page. For example,
        // 4 only registers, and 5 does nothing.
        if (params.getDataType() >= 3 && params.getDataType() < 5) {
            String roleId = params.getRoleId();
            String roleName = params.getRoleName();
            String roleLevel = params.getRoleLevel();
            String roleVip = params.getRoleVip();
            String serverId = params.getServerId();
            String serverName = params.getServerName();
            iGama.registerRoleInfo(activity, roleId, roleName, roleLevel, roleVip, serverId, serverName);
        }

        if (params.getDataType() == 3) {
            iGama.openPlatform(activity);
        }

    }

    public void pay(Activity activity, String orderId, String cpOrderId, String payParams, String ext, String ukey, PaymentParameters params) {
        // Each of the three refusals reports CODE_PAY_FAIL with a message: not initialized,
        // network unavailable, or bad payment parameters.
        if (!this.isInited()) {
            FusionSDK.getInstance().onPayResult(FusionCode.CODE_PAY_FAIL, "SDK未初始化！");
        } else if (!FusionTools.isNetworkAvailable(activity)) {
            FusionSDK.getInstance().onPayResult(FusionCode.CODE_PAY_FAIL, "网络不可用！");
        } else {
            Holder parameters = this.parsePayParameters(orderId, cpOrderId, payParams, ext, ukey, params);
            if (null == parameters) {
                Log.e(TAG, "# >>> [P] generate PayParameters failed!");
                FusionSDK.getInstance().onPayResult(FusionCode.CODE_PAY_FAIL, "支付参数错误！");
            } else {
                try {
                    this.sdkPay(activity, parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public void logout(Activity activity) {
        Log.i(TAG, "# >>> [P] onLogoutSuccess");
        // A login in progress or done falls back to STATE_INITED. A state below that, including
        // STATE_INITING, falls to STATE_DEFAULT. IGama is not called; the logout success is posted
        // after 100 ms.
        if (this.isInited()) {
            this.mState = RuntimeState.STATE_INITED;
        } else {
            this.mState = RuntimeState.STATE_DEFAULT;
        }
        FusionSDK.getInstance().postDelayed(new Runnable() {
            public void run() {
                FusionSDK.getInstance().onLogout(FusionCode.CODE_LOGOUT_SUCCESS, "LogoutSuccess");
            }
        }, 100L);
    }

    @KeepIt
    public boolean gamaShouldShareWithType(Activity activity, GamaThirdPartyType type) {
        return this.iGama.gamaShouldShareWithType(activity, type);
    }

    @KeepIt
    public void sharePic(final Activity activity, int gameId, GamaThirdPartyType type, String sharePath, String sharedmsg, final ISdkCallBack callback) {
        // The image path goes in the third argument with an empty link. The caller's callback, if
        // not null, gets the same outcome.
        this.iGama.gamaShare(activity, type, sharePath, "", sharedmsg, new ISdkCallBack() {
            public void success() {
                Log.i("facebook", "success");
                if (callback != null) {
                    callback.success();
                }

            }

            public void failure() {
                Log.i("facebook", "failure");
                if (callback != null) {
                    callback.failure();
                }

            }
        });
    }

    @KeepIt
    public void shareUrl(final Activity activity, int gameId, GamaThirdPartyType type, String symbol, String linkurl, final ISdkCallBack callback) {
        // Messenger gets a toast saying it supports image sharing only. No share call is made and
        // the callback is never invoked.
        if (type == GamaThirdPartyType.FACEBOOK_MESSENGER) {
            ToastUtils.toast(activity, "facebook-messenger只支持图片分享");
        } else {
            this.iGama.gamaShare(activity, type, symbol, linkurl, null, new ISdkCallBack() {
                public void success() {
                    Log.i("facebook", "success");
                    if (callback != null) {
                        callback.success();
                    }

                }

                public void failure() {
                    Log.i("facebook", "failure");
                    if (callback != null) {
                        callback.failure();
                    }

                }
            });
        }

    }

    @KeepIt
    public void gamaShare(final Activity activity, int gameId, GamaThirdPartyType type, String symbol, String linkurl, String message, final ISdkCallBack callback) {
        this.iGama.gamaShare(activity, type, symbol, linkurl, message, new ISdkCallBack() {
            public void success() {
                Log.i("twitter", "success");
                if (callback != null) {
                    callback.success();
                }

            }

            public void failure() {
                Log.i("twitter", "failure");
                if (callback != null) {
                    callback.failure();
                }

            }
        });
    }

    @KeepIt
    public void openWebPage(Activity activity) {
        iGama.openWebview(activity);
    }

    @KeepIt
    public void openWebPage(Activity activity, String url, ISdkCallBack callback) {
        // Opens the given URL as a custom page; the caller's callback may be null.
        iGama.openWebPage(activity, GamaOpenWebType.CUSTOM_URL, url, new ISdkCallBack() {
            public void success() {
                if (callback != null) {
                    callback.success();
                }

            }

            public void failure() {
                if (callback != null) {
                    callback.failure();
                }

            }
        });
    }

    @KeepIt
    public void openCustomerService(Activity activity, final ISdkCallBack callback) {
        // The service page needs no URL, so an empty string is passed.
        this.iGama.openWebPage(activity, GamaOpenWebType.SERVICE, "", new ISdkCallBack() {
            public void success() {
                if (callback != null) {
                    callback.success();
                }

            }

            public void failure() {
                if (callback != null) {
                    callback.failure();
                }

            }
        });
    }

    @KeepIt
    public void openAnnouncement(Activity activity, final ISdkCallBack callback) {
        this.iGama.openWebPage(activity, GamaOpenWebType.ANNOUNCEMENT, "", new ISdkCallBack() {
            public void success() {
                if (callback != null) {
                    callback.success();
                }

            }

            public void failure() {
                if (callback != null) {
                    callback.failure();
                }

            }
        });
    }

    @KeepIt
    public void trackEvent(Activity activity, String eventName, Map<String, Object> map) {
        // Passes a null callback, so the caller gets no event result.
        iGama.gamaTrack(activity, eventName, map, null);
    }

    @KeepIt
    public void openPlatform(Activity activity) {
        iGama.openPlatform(activity);
    }

    @KeepIt
    public void inGameBind(final Activity activity) {
        // The result is shown only as a toast ("bound" or "bind failed"); nothing is reported to
        // FusionSDK.
        this.iGama.openFunction(activity, GsFunctionType.BIND_ACCOUNT, new ISdkCallBack() {
            public void success() {
                PL.i("ingame_bind success");
                ToastUtils.toast(activity, "绑定成功");
            }

            public void failure() {
                PL.i("ingame_bind failure");
                ToastUtils.toast(activity, "绑定失败");
            }
        });
    }

    @KeepIt
    public void crashlytics() {
    }

    public void exit(Activity activity) {
        // Reports exit as confirmed at once, without any IGama call.
        FusionSDK.getInstance().onExitResult(true);
    }

    /**
     * Reads payParams as JSON. type 1 maps to ONESTORE, 2 to OTHERS, and 0, a missing type or any
     * other value to GOOGLE. productId falls back to params.getProductId(). For example,
     * {"type":1} with product p1 gives ONESTORE and p1. Any exception, such as invalid JSON,
     * returns null, which pay reports as a parameter error.
     */
    private Holder parsePayParameters(String orderId, String cpOrderId, String payParams, String ext, String ukey, PaymentParameters params) {
        try {
            Log.i(TAG, "# >>> [P] particular: " + payParams);
            Log.i(TAG, "# >>> [P] response: " + ext);
            JSONObject config = new JSONObject(payParams);
            int payType = config.optInt("type", 0);
            // The fallback is evaluated even when the JSON has productId, so a null params throws
            // here and the method returns null.
            String productId = config.optString("productId", params.getProductId());
            Log.i(TAG, "# >>> [P] type: " + payType);
            Log.i(TAG, "# >>> [P] productId: " + productId);
            Holder value = new Holder();
            switch (payType) {
                case 1:
                    value.type = SPayType.ONESTORE;
                    break;
                case 2:
                    value.type = SPayType.OTHERS;
                    break;
                case 0:
                default:
                    value.type = SPayType.GOOGLE;
            }
            // Both the order id and the customize value sent to IGama are the Fusion orderId; the
            // cpOrderId argument is not used.
            value.cpOrderId = orderId;
            value.productId = productId;
            value.customize = orderId;
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void parseSDKParams(FusionParameters params) {

    }

    private void sdkInit(Activity activity) {
        Log.i(TAG, "# >>> [P] init");
        // The game language is fixed to zh_TW.
        this.iGama.initSDK(activity, SGameLanguage.zh_TW);
        // Both flags are set as soon as initSDK returns, without waiting for any callback from it.
        this.mInitialized.set(true);
        this.mInitializationSuccessful.set(true);
        this.postInitializedComplete();
    }

    public void onLoginSuccess(SLoginResponse response) {
        // The state is set before the JSON is built. If a JSONException occurs, the state stays
        // STATE_LOGINED but no login result is sent.
        this.mState = RuntimeState.STATE_LOGINED;
        JSONObject json = new JSONObject();

        try {
            json.put("userId", response.getUserId());
            json.put("timestamp", response.getTimestamp());
            json.put("accessToken", response.getAccessToken());
            json.put("thirdId", response.getThirdId());
            json.put("loginType", response.getLoginType());
            json.put("iconUri", response.getIconUri());
            json.put("ip", response.getGmbPlayerIp());
            json.put("isLinked", response.isLinked());
            String result = json.toString();
            // the extension carries the access token, so only its presence is logged
            Log.i(TAG, "# >>> [P] extension ready");
            this.mState = RuntimeState.STATE_LOGINED;
            FusionSDK.getInstance().onLoginResult(FusionCode.CODE_LOGIN_SUCCESS, "success", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void onLoginFail(String reason) {
        if (this.isInited()) {
            this.mState = RuntimeState.STATE_INITED;
        } else {
            this.mState = RuntimeState.STATE_DEFAULT;
        }

        // The reason is passed through as the failure message, with an empty extension.
        FusionSDK.getInstance().onLoginResult(FusionCode.CODE_LOGIN_FAIL, reason, "");
    }

    private void sdkLogin(Activity activity) {
        iGama.login(activity, new ILoginCallBack() {
            public void onLogin(SLoginResponse user) {
                // A null user means the login screen was left without logging in, and it is
                // reported as a failure with that reason.
                if (user != null) {
                    GamaSDK.this.onLoginSuccess(user);
                } else {
                    PL.i("从登录界面返回");
                    GamaSDK.this.onLoginFail("从登录界面返回");
                }
            }
        });
    }

    private void sdkPay(Activity activity, Holder holder) {

        this.iGama.pay(activity, holder.type, holder.cpOrderId, holder.productId, holder.customize, new IPayListener() {
            // Every finish is reported as CODE_PAY_COMPLETE; the Bundle is not inspected, so paid
            // and cancelled are not told apart here.
            public void onPayFinish(Bundle bundle) {
                Log.i(TAG, "# >>> [P] onPayFinish");
                FusionSDK.getInstance().onPayResult(FusionCode.CODE_PAY_COMPLETE, "");
            }
        });
    }

    /**
     * Order matters: ordinals are compared in isInited, isLogined and login.
     */
    enum RuntimeState {
        STATE_DEFAULT,
        STATE_INITING,
        STATE_INITED,
        STATE_LOGIN,
        STATE_LOGINED
    }

    /**
     * Carries the values parsePayParameters derives to sdkPay.
     */
    private static class Holder {
        String cpOrderId;
        String customize;
        String productId;
        SPayType type;
    }

    /**
     * Loaded only on first access to instance, so GamaFactory.create runs when getInstance is
     * first called.
     */
    private static class SDKHolder {
        private static final GamaSDK instance = new GamaSDK();

    }
}
