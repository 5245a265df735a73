/*
 * Singleton bridge between the host app, a native library and channel plugins. Application
 * callbacks load the configuration from PluginFactory, set the server base URL and build
 * IApplicationListener objects named in the manifest meta-data. Activity callbacks go to
 * activityDelegate and then to pluginDispatcher, unless ChannelActivityHelper reports the hook as
 * injected. Public calls such as login or pay re-post themselves to the main thread when needed.
 * Plugin-side callbacks update shared state (initState, fusionToken, zone values) and notify the
 * single sdkListener, which setSDKListener must install before init. The steps that follow init
 * are chained through EventPublisher events handled by mReceiver.
 */
package com.galsavan.android.fusion;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.soloader.SoLoader;
import com.galsavan.android.common.ChannelActivityHelper;
import com.galsavan.android.common.HashMapParcelable;
import com.galsavan.android.common.MainThreadChecker;
import com.galsavan.android.common.Numeric;
import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.common.network.NetworkListener;
import com.galsavan.android.event.EventPublisher;
import com.galsavan.android.event.EventSubscribe;
import com.galsavan.android.fusion.delegate.ActivityNativeDelegate;
import com.galsavan.android.fusion.delegate.ApplicationNativeDelegate;
import com.galsavan.android.fusion.delegate.FusionSDKDelegateImpl;
import com.galsavan.android.fusion.network.BaseUrlManager;
import com.galsavan.android.fusion.network.FusionApi;
import com.galsavan.android.fusion.network.request.InitConfigParams;
import com.galsavan.android.fusion.model.UserInfo;
import com.galsavan.android.fusion.model.ZoneInfo;
import com.galsavan.android.fusion.order.TokenParams;
import com.galsavan.android.fusion.open.consts.FusionCode;
import com.galsavan.android.fusion.open.helper.FusionPluginPayHelper;
import com.galsavan.android.fusion.open.helper.FusionPluginUserHelper;
import com.galsavan.android.fusion.open.iface.IActivityCallback;
import com.galsavan.android.fusion.open.iface.IApplicationListener;
import com.galsavan.android.fusion.open.iface.IFusionSDKListener;
import com.galsavan.android.fusion.open.network.SequenceNumber;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;
import com.galsavan.android.fusion.open.parameters.FusionParameters;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;
import com.galsavan.android.fusion.open.response.InitResponse;
import com.galsavan.android.fusion.open.utils.FusionAider;
import com.galsavan.android.fusion.open.utils.FusionTools;
import com.galsavan.android.fusion.options.AssistActivity;
import com.galsavan.android.fusion.plugin.PluginFactory;
import com.galsavan.android.stat.StatReporter;
import com.galsavan.android.utils.LazyDevice;
import com.sydevo.android.db.DatabaseManager;
import com.sydevo.android.netcore.NetcoreManager;
import com.sydevo.android.upgrade.UpgradeRequester;
import com.sydevo.android.utils.ActivityTracker;
import com.sydevo.android.utils.ApplicationContextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One process-wide instance, reached through getInstance. Loading the class also runs the static
 * block that loads the native library.
 */
public class FusionSDK {
    //region Compatible Private Static Fields
    private static final String TAG = FusionSDK.class.getSimpleName();
    //endregion

    //region Private Static Fields
    private static AtomicBoolean netcoreStarted = new AtomicBoolean(false);
    /**
     * Static flag read by the deprecated onCreate(Activity). When it is true, that call forwards
     * with a null Bundle. When it is false, it only logs a request to use the two-argument form.
     */
    private static AtomicBoolean onCreateCompatible = new AtomicBoolean(false);
    //endregion

    //region Single Instance
    private FusionSDK() {
        // Read only so that it can be logged when the singleton is built.
        int versionCode = versionCode();
        Log.i(TAG, "# >>> [F] Fusion SDK Version Code: " + versionCode);
        // activityDelegate is already non-null here, because Java runs field initializers before
        // the constructor body, even though the field is declared lower in the class.
        ChannelActivityHelper.get().setActivityDelegateBridge(activityDelegate);
        // The result is not used: building the singleton off the main thread only logs an error,
        // and construction continues.
        checkMainThread("constructor");
        // Bound to the main looper, so runOnMainThread and postDelayed reach the UI thread
        // whichever thread calls them.
        mainHandler = new Handler(Looper.getMainLooper());
        // Stays null until setSDKListener runs. initInternal depends on this to detect that init
        // was called too early.
        sdkListener = null;
        applicationListeners = new ArrayList<>(2);
        baseUrlManager = new BaseUrlManager();
    }

    /**
     * The holder idiom below makes the instance lazy and thread-safe through JVM class
     * initialization, with no locking here.
     */
    @KeepIt
    public static FusionSDK getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final FusionSDK instance = new FusionSDK();
    }
    //endregion

    //region Call From Java
    private IApplicationListener createApplicationListener(Application application, String className) {
        // Null or empty names yield null, so callers simply skip the entry.
        if (null == className || FusionTools.isNullOrEmpty(className)) {
            return null;
        }
        // A name that starts with "." is resolved against this package, for example ".GameApp"
        // becomes "com.galsavan.android.fusion.GameApp".
        if (className.startsWith(".")) {
            className = "com.galsavan.android.fusion" + className;
        }
        try {
            // Reflection needs an accessible no-argument constructor. The application parameter is
            // not passed to the new object.
            Class<?> supportClass = Class.forName(className);
            return (IApplicationListener) supportClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initInternal(Activity activity) {
        Log.i(TAG, "# >>> [F] Call init");
        // The listener must already be set. Otherwise the process is killed outright instead of
        // starting an init that would have nobody to report to.
        if (null == sdkListener) {
            Log.e(TAG, "# >>> [F] Call init must be after setSDKListener");
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            prepareInit(activity);
        }
    }

    private void setSDKListenerInternal(IFusionSDKListener listener) {
        checkMainThread("set listener inside");
        sdkListener = listener;
    }

    private void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    private void setZoneDesc(String zoneDesc) {
        this.zoneDesc = zoneDesc;
    }

    /**
     * Returns false and logs an error when the caller is off the UI thread. Public methods use the
     * result to decide whether to run now or post to mainHandler.
     */
    private boolean checkMainThread(final String tag) {
        if (!MainThreadChecker.isMainThread()) {
            Log.e(TAG, "##F EE: [" + tag + "] 必须在主线程中执行！");
            return false;
        }
        return true;
    }

    private String readZoneId() {
        // The value is normalised through Numeric with -1 as the fallback, so a configured "12"
        // gives "12". With no parameters or no key, the result is "-1".
        if (null != sdkParameters && sdkParameters.contains("fusion_zone_id")) {
            int zoneValue = Numeric.convertToNumber(sdkParameters.getString("fusion_zone_id"), -1);
            return String.valueOf(zoneValue);
        } else {
            return "-1";
        }
    }

    private String readZoneDesc() {
        // Empty string when the key is absent or the configuration has not been loaded yet.
        if (null != sdkParameters && sdkParameters.contains("fusion_zone_desc")) {
            return sdkParameters.getString("fusion_zone_desc");
        } else {
            return "";
        }
    }

    private String readDomains() {
        // Null when absent, passed as is to baseUrlManager.setHostList.
        if (null != sdkParameters && sdkParameters.contains("fusion_domains")) {
            return sdkParameters.getString("fusion_domains");
        } else {
            return null;
        }
    }

    private boolean readDebugMode() {
        // False until onAppAttachBaseContext has loaded sdkParameters.
        if (null != sdkParameters && sdkParameters.contains("fusion_debug_mode")) {
            return sdkParameters.getBoolean("fusion_debug_mode");
        } else {
            return false;
        }
    }

    private void prepareInit(Activity context) {
        // compareAndSet lets only one caller move the state from -1 (idle or failed) to 0
        // (running) and start the permission check. A failed init puts the state back to -1, so a
        // later call can retry.
        if (initState.compareAndSet(-1, 0)) {
            activity = context;
            Log.i(TAG, "# >>> [F] mContext Ready");
            AssistActivity.checkPermissions(activity);
        } else {
            // Repeat calls still replace the stored Activity, so later event handlers use the most
            // recent one.
            activity = context;
            switch (initState.get()) {
                case 0: {
                    Log.w(TAG, "# >>> [F] Initialization is in progress, please do not call again");
                }
                break;
                case 1: {
                    // After success, a repeat call replays the cached initResponse to the listener
                    // instead of initializing again.
                    Log.w(TAG, "# >>> [F] Initialization is complete, please do not call again");
                    if (null != sdkListener) {
                        sdkListener.onInitResponse(FusionCode.CODE_INIT_SUCCESS, initResponse);
                    }
                }
                break;
            }
        }
    }
    //endregion

    //region Native Methods
    public native static void i(FusionPluginUserHelper userHelper, FusionPluginPayHelper payHelper);

    public native static int gpd(String key, HashMapParcelable value);

    public native void nativePlatformSDKParametersParse(String sdkParameters);

    public native static void r(String key);

    public native static String re(String value);

    public native static String s(String value);

    public native static void f(int what, int arg1, int arg2);

    /**
     * Passes its three integers unchanged to the native f.
     */
    public void onActivityFinish(int what, int arg1, int arg2) {
        f(what, arg1, arg2);
    }

    public native void nativeFusionSDKParametersParse(String sdkParameters);

    public native String nativeGetFusionSDKParameter(String path);

    public native static void a(Context context,
                                String orderId, String cpOrderId,
                                String ukey, String tm,
                                String payParams, String signPara, String sign,
                                String ext, PaymentParameters parameters);
    //endregion

    //region Application Delegates
    @KeepIt
    public void onAppAttachBaseContext(Application application, Context base) {
        // Must run before onAppCreate: it fills sdkParameters, metaData and applicationListeners,
        // which the later lifecycle calls read.
        Log.i(TAG, "# >>> [F] onAppAttachBaseContext");
        appDelegate.attachContext(application, base);
        this.application = application;
        // Cleared so that a repeated attach does not register the same listeners twice.
        applicationListeners.clear();
        baseUrlManager.setContext(base);
        // The plugin configuration must be loaded first, because both sdkParameters and
        // getFusionUrl come from it.
        PluginFactory.getInstance().loadPluginConfig(base);
        sdkParameters = PluginFactory.getInstance().getFusionSDKParameters(base);
        metaData = PluginFactory.getInstance().getMetaData(base);

        String fusionServer = getFusionUrl();
        // Without fusion_url, no request can be addressed, so the process is killed at this point.
        if (TextUtils.isEmpty(fusionServer)) {
            Log.e(TAG, "# >>> [F] 请检查配置文件");
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            baseUrlManager.saveBaseUrl(fusionServer);
            // FusionApi takes the manager's current URL rather than the raw value, after
            // saveBaseUrl has stored it.
            FusionApi.setBaseUrl(baseUrlManager.getCurrentBaseUrl());
            baseUrlManager.setHostList(readDomains());
            baseUrlManager.resolveOfficialHosts();
            if (metaData.containsKey("fusion_application_proxy")) {
                String includeApplicationListener = metaData.getString("fusion_application_proxy");
                if (!TextUtils.isEmpty(includeApplicationListener)) {
                    // Comma-separated class names, for example "a.B,,.C" gives "a.B" and
                    // "com.galsavan.android.fusion.C". The empty entry is skipped, and entries
                    // that fail to load are dropped.
                    String[] listenerList = includeApplicationListener.split(",");
                    for (String classPath : listenerList) {
                        if (!TextUtils.isEmpty(classPath)) {
                            Log.i(TAG, "# >>> [F] add a new application listener: " + classPath);
                            IApplicationListener listener = createApplicationListener(application, classPath);
                            if (null != listener) {
                                applicationListeners.add(listener);
                            }
                        }
                    }
                }
            }

            // The game's own listener is added after the proxy listeners, so it receives every
            // forwarded callback last.
            if (metaData.containsKey("fusion_game_application")) {
                String gameListenerPath = metaData.getString("fusion_game_application");
                IApplicationListener listener = createApplicationListener(application, gameListenerPath);
                if (null != listener) {
                    Log.i(TAG, "# >>> [F] add a game application listener: " + gameListenerPath);
                    applicationListeners.add(listener);
                } else {
                    Log.e(TAG, "# >>> [F] add a game application listener: " + gameListenerPath + " failed!");
                }
            }

            // Listeners receive the base context in list order, after the SDK's own setup.
            for (IApplicationListener listener : applicationListeners) {
                listener.attachBaseContext(base);
            }
        }
    }

    @KeepIt
    public void onAppConfigurationChanged(Application application, Configuration config) {
        // The native delegate sees the change first, then each listener in registration order.
        appDelegate.configurationChanged(application, config);
        for (IApplicationListener listener : applicationListeners) {
            listener.onConfigurationChanged(config);
        }
    }

    @KeepIt
    public void onAppCreate(Application application) {
        this.application = application;
        // Stores the application globally for helpers that have no Context of their own.
        ApplicationContextHelper.initApplicationContext(application.getApplicationContext());
        ApplicationContextHelper.initApplication(application);
        final boolean trackingActivityLifecycle = ActivityTracker.get().beginTrackingIfPossible(application);
        // The tracker's result is passed to the dispatcher. When tracking can't start, lifecycle
        // events must be fed to ActivityTracker by hand, as the warning says.
        pluginDispatcher.setTrackingDisabled(trackingActivityLifecycle);
        if (!trackingActivityLifecycle) {
            Log.w(TAG, "# >>> [F] Automatic activity tracking not available on this API level, caller must invoke ActivityTracker methods manually!");
        }
        appDelegate.create(application);
        DatabaseManager.getInstance().openDatabase();
        DatabaseManager.getInstance().closeDatabase();

        // Idempotent: netcoreStarted ensures the core is created and started only once per process
        // until stopNetcore runs.
        startNetcore();

        // Listeners get onCreate only after the database and network core have been set up.
        for (IApplicationListener listener : applicationListeners) {
            listener.onCreate();
        }
    }

    @KeepIt
    public void onLowMemory(Application application) {
        appDelegate.lowMemory(application);
    }

    @KeepIt
    public void onTerminate(Application application) {
        appDelegate.terminate(application);
        // Drops every pending request before the listeners are told the app is ending.
        SequenceNumber.getInstance().cancelRequestAll();
        for (IApplicationListener listener : applicationListeners) {
            listener.onTerminate();
        }
    }

    @KeepIt
    public void onTrimMemory(Application application, int level) {
        appDelegate.trimMemory(application, level);
    }
    //endregion

    //region Activity Delegates
    @KeepIt
    public void attachBaseContext(Activity activity, Context context) {
        // Every activity hook in this region has the same shape. When ChannelActivityHelper marks
        // this hook as injected for the activity, nothing is forwarded. Otherwise activityDelegate
        // runs. This hook, restore, save and window focus go to activityDelegate only. The others
        // go to pluginDispatcher after it.
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.ATTACH_BASE_CONTEXT_POST)) {
            activityDelegate.postAttachBaseContext(activity, context);
        }
    }

    @KeepIt
    public void onBackPressed(Activity activity) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.BACK_PRESSED_POST)) {
            activityDelegate.postBackPressed(activity);
            pluginDispatcher.backPressed(activity);
        }
    }

    @KeepIt
    public boolean onPreBackPressed(Activity activity) {
        // Returns the delegate's answer, presumably whether the press was consumed. For an
        // injected activity, it always reports false.
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.BACK_PRESSED_PRE)) {
            return activityDelegate.preBackPressed(activity);
        } else {
            return false;
        }
    }

    @KeepIt
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.CONFIGURATION_CHANGED_POST)) {
            activityDelegate.postConfigurationChanged(activity, configuration);
            pluginDispatcher.dispatchConfigurationChanged(activity, configuration);
        }
    }

    @Deprecated
    @KeepIt
    public void onCreate(Activity activity) {
        // With the flag off, the call forwards nothing and only logs at four levels, so the
        // message shows under any log filter.
        if (onCreateCompatible.get()) {
            onCreate(activity, null);
        } else {
            Log.i(TAG, "# >>> [F] 请调用onCreate(Activity activity, Bundle savedInstanceState)");
            Log.d(TAG, "# >>> [F] 请调用onCreate(Activity activity, Bundle savedInstanceState)");
            Log.w(TAG, "# >>> [F] 请调用onCreate(Activity activity, Bundle savedInstanceState)");
            Log.e(TAG, "# >>> [F] 请调用onCreate(Activity activity, Bundle savedInstanceState)");
        }
    }

    @KeepIt
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The delegate runs before the plugins, so plugin code can rely on the delegate's
        // post-create work.
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.CREATE_POST)) {
            activityDelegate.postCreate(activity, savedInstanceState);
            pluginDispatcher.create(activity, savedInstanceState);
        }
    }

    @KeepIt
    public void onDestroy(Activity activity) {
        // Same shape as onCreate: delegate first, then the plugins.
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.DESTROY_POST)) {
            activityDelegate.postDestroy(activity);
            pluginDispatcher.destroy(activity);
        }
    }

    @KeepIt
    public void onNewIntent(Activity activity, Intent intent) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.NEW_INTENT_POST)) {
            activityDelegate.postNewIntent(activity, intent);
            pluginDispatcher.dispatchNewIntent(activity, intent);
        }
    }

    @KeepIt
    public void onPause(Activity activity) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.PAUSE_POST)) {
            // Pause and resume also reach pluginDispatcher, unlike save and restore state.
            activityDelegate.postPause(activity);
            pluginDispatcher.pause(activity);
        }
    }

    @KeepIt
    public void onRestart(Activity activity) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.RESTART_POST)) {
            activityDelegate.postRestart(activity);
            pluginDispatcher.restart(activity);
        }
    }

    @KeepIt
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.RESTORE_INSTANCE_STATE_POST)) {
            activityDelegate.postRestoreInstanceState(activity, savedInstanceState);
        }
    }

    @KeepIt
    public void onResume(Activity activity) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.RESUME_POST)) {
            activityDelegate.postResume(activity);
            pluginDispatcher.resume(activity);
        }
    }

    @KeepIt
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.SAVE_INSTANCE_STATE_POST)) {
            activityDelegate.postSaveInstanceState(activity, outState);
        }
    }

    @KeepIt
    public void onStart(Activity activity) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.START_POST)) {
            activityDelegate.postStart(activity);
            pluginDispatcher.start(activity);
        }
    }

    @KeepIt
    public void onStop(Activity activity) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.STOP_POST)) {
            activityDelegate.postStop(activity);
            pluginDispatcher.stop(activity);
        }
    }

    @KeepIt
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.ACTIVITY_RESULT_POST)) {
            // Results reach pluginDispatcher so that a plugin that started an activity can read
            // its own result.
            activityDelegate.postActivityResult(activity, requestCode, resultCode, data);
            pluginDispatcher.dispatchActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @KeepIt
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.REQUEST_PERMISSIONS_RESULT_POST)) {
            activityDelegate.postRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            pluginDispatcher.dispatchRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    @KeepIt
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (!ChannelActivityHelper.get().isInjected(activity, ChannelActivityHelper.WINDOW_FOCUS_CHANGED_POST)) {
            activityDelegate.postWindowFocusChanged(activity, hasFocus);
        }
    }
    //endregion

    //region Callbacks
    @Deprecated
    @KeepIt
    public void onSwitchAccount() {
        // The listener's onSwitchAccount takes no arguments. The overload below also
        // re-authenticates.
        if (null != sdkListener) {
            sdkListener.onSwitchAccount();
        }
    }

    @KeepIt
    public void onSwitchAccount(String authCode) {
        if (null != sdkListener) {
            sdkListener.onSwitchAccount();
        }
        // An empty code only notifies the listener and sends no token request.
        if (!TextUtils.isEmpty(authCode)) {
            requestAuth(authCode);
        }
    }

    @KeepIt
    public void onInitResponse(int code, InitResponse response) {
        Log.i(TAG, "# >>> [F] onInitResponse: [" + sdkListener + "] -> " + response.getExtension());
        // Success caches a copy and moves the state from 0 to 1. Failure resets it to -1 so init
        // can be called again. Other codes leave the state unchanged. In every case the listener
        // gets the original response object.
        if (code == FusionCode.CODE_INIT_SUCCESS) {
            // This copy is what prepareInit replays when init is called again after success.
            initResponse = new InitResponse(response.isSDKExit(), response.getExtension());
            initState.compareAndSet(0, 1);
        } else if (code == FusionCode.CODE_INIT_FAIL) {
            initState.set(-1);
        }
        if (null != sdkListener) {
            sdkListener.onInitResponse(code, response);
        } else {
            Log.e(TAG, "# >>> [F] mListeners is null!");
        }
    }

    @KeepIt
    public void onExitResult(boolean confirm) {
        if (confirm) {
            // Cancelled only when exit is confirmed, before the listener reacts, so no request
            // callback arrives while the app shuts down.
            SequenceNumber.getInstance().cancelRequestAll();
        }
        if (null != sdkListener) {
            // Exceptions from the listener are caught and logged, so the closing log line always
            // runs.
            try {
                if (confirm) {
                    Log.i(TAG, "# >>> [F] onExitResult: [" + sdkListener + "] continue");
                    sdkListener.onExitResponse(FusionCode.CODE_EXIT_CONTINUE, "");
                } else {
                    Log.i(TAG, "# >>> [F] onExitResult: [" + sdkListener + "] cancel");
                    sdkListener.onExitResponse(FusionCode.CODE_EXIT_CANCEL, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "# >>> [F] onExitResult: [" + sdkListener + "] called");
    }

    @KeepIt
    public void onPayResult(int code, String extension) {
        if (null != sdkListener) {
            sdkListener.onPayResponse(code, extension);
        }
    }

    @Deprecated
    @KeepIt
    public void onLoginResult(int code, String extension) {
        // The extension string is also used as the auth code.
        onLoginResult(code, extension, extension);
    }

    public void onLoginResult(int code, String extension, String authCode) {
        if (null != sdkListener) {
            sdkListener.onLoginResponse(code, extension);
        }
        // The listener hears the login result first. The server token request follows only for a
        // successful login while isAuth holds.
        if (code == FusionCode.CODE_LOGIN_SUCCESS && isAuth()) {
            requestAuth(authCode);
        }
    }

    @KeepIt
    public void onLogout(int code, String extension) {
        // The token is reset to an empty FusionToken before the listener runs, so getFusionToken
        // inside the callback no longer shows the old login.
        fusionToken = new FusionToken();
        if (null != sdkListener) {
            sdkListener.onLogoutResponse(code, extension);
        }
    }

    public void onAuthResult(FusionToken authResult) {
        // Stored before anything else, so event subscribers and the listener both see the new
        // token through getFusionToken.
        fusionToken = authResult;
        if (FusionAider.isDebugMode()) {
            if (authResult.isSuccess()) {
                Log.d(TAG, "# >>> [F] authorized success");
            } else {
                Log.e(TAG, "# >>> [F] authorization failed");
            }
        }
        // Event subscribers are notified before the listener.
        EventPublisher.getInstance().publish(16781324, authResult);
        if (null != sdkListener) {
            sdkListener.onAuthResponse(authResult);
        }
    }
    //endregion

    //region Order Parameters
    @KeepIt
    public HashMap<String, String> getOrderExtraParameters() {
        // Returns a fresh copy that leaves out null and empty values, for example {a:"1", b:""}
        // gives {a:"1"}. Changes to the result don't touch the stored map.
        HashMap<String, String> unmodifiable = new HashMap<>();
        // Keys are copied to an array first, and the loop then reads values by key.
        final Object[] keys = orderExtraParameters.keySet().toArray();
        for (int i = 0, N = keys.length; i < N; i++) {
            String key = (String) keys[i];
            String value = orderExtraParameters.get(key);
            if (!TextUtils.isEmpty(value)) {
                unmodifiable.put(key, value);
            }
        }
        return unmodifiable;
    }
    //endregion

    //region Message Post
    @KeepIt
    public void postDelayed(Runnable task, long delayed) {
        // The task is dropped with an error log only if mainHandler is null, which the constructor
        // normally prevents.
        if (null != mainHandler) {
            mainHandler.postDelayed(task, delayed);
        } else {
            Log.e(TAG, "# >>> [F] handler is null");
        }
    }

    @KeepIt
    public void runOnMainThread(Runnable task) {
        // The Activity is a fallback only. If both are null, the task never runs.
        if (null != mainHandler) {
            mainHandler.post(task);
        } else if (null != activity) {
            activity.runOnUiThread(task);
        }
    }
    //endregion

    public boolean launcherActivityIsSplashActivity() {
        try {
            // getContext is the Activity from init. Before init it is null, the exception is
            // caught, and the method returns false.
            String packageName = getInstance().getContext().getPackageName();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.setPackage(packageName);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager pm = getInstance().getContext().getPackageManager();
            ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
            // Compares the resolved launcher activity of this package with the bundled
            // SplashActivity class name. An app with no launcher entry also lands in the catch and
            // returns false.
            if ("com.galsavan.android.fusion.options.SplashActivity".equals(resolveInfo.activityInfo.name)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @KeepIt
    public static void startNetcore() {
        // getAndSet makes create and start run only on the first call after the flag was false,
        // even if several threads race.
        if (!netcoreStarted.getAndSet(true)) {
            NetcoreManager.getInstance().create();
            NetcoreManager.getInstance().start();
        }
    }

    @KeepIt
    public static void stopNetcore() {
        // Stops only if started, and clears the flag so that startNetcore can run again.
        if (netcoreStarted.getAndSet(false)) {
            NetcoreManager.getInstance().stop();
            NetcoreManager.getInstance().destroy();
        }
    }

    @KeepIt
    public static int versionCode() {
        return FusionVersion.getVersionCode();
    }

    @KeepIt
    public static String versionName() {
        return FusionVersion.getVersionName();
    }

    public boolean isSplashRequired() {
        if (null != sdkParameters && sdkParameters.contains("fusion_splash")) {
            final String splash = sdkParameters.getString("fusion_splash");
            // Case-insensitive: "true", "TRUE" and "1" turn the splash on, while "yes" or "2"
            // leave it off.
            return "true".equalsIgnoreCase(splash) || "1".equalsIgnoreCase(splash);
        } else {
            return false;
        }
    }

    //region Self Fields
    private final ApplicationNativeDelegate appDelegate = new ApplicationNativeDelegate();
    /**
     * Registered with ChannelActivityHelper in the constructor, and the first target of every
     * activity hook.
     */
    private final ActivityNativeDelegate activityDelegate = new ActivityNativeDelegate();
    /**
     * Target of every public action (login, pay, exit and so on) and of most activity hooks.
     */
    private final FusionSDKDelegateImpl pluginDispatcher = new FusionSDKDelegateImpl();
    //endregion

    //region Self Fields
    private Handler mainHandler = null;
    /**
     * Set in both onAppAttachBaseContext and onAppCreate.
     */
    private Application application;
    /**
     * The Activity last passed to init. The receiver, requestAuth, configure and the
     * runOnMainThread fallback all use it, and it is null before init.
     */
    private Activity activity;
    /**
     * Null until the first auth result or logout. Logout replaces it with an empty token instead
     * of null.
     */
    private FusionToken fusionToken = null;
    /**
     * Loaded in onAppAttachBaseContext. Until then, every reader falls back to its default.
     */
    private FusionParameters sdkParameters;
    private Bundle metaData;
    private String accessSdkVersionCode = "";
    /**
     * Values may be empty. The getters filter them out when they build their copies.
     */
    private HashMap<String, String> orderExtraParameters = new HashMap<>();
    private HashMap<String, String> orderSignatureExtraParameters = new HashMap<>();
    private IFusionSDKListener sdkListener;
    private List<IApplicationListener> applicationListeners;
    private BaseUrlManager baseUrlManager;
    /**
     * -1 means idle or failed, 0 means init in progress, 1 means initialized. Only prepareInit and
     * onInitResponse change it.
     */
    private AtomicInteger initState = new AtomicInteger(-1);
    private InitResponse initResponse;
    /**
     * Server-assigned zone values. When these are null or empty, getZoneId and getZoneDesc fall
     * back to the configured ones.
     */
    private String zoneId = null, zoneDesc = null;
    //endregion

    //region Native Loader
    static {
        // Runs on class load, so the library is present before any native method can be called on
        // the instance.
        SoLoader.loadLibrary("fusion-jni");
    }
    //endregion

    //region Receiver
    /**
     * Subscribes to the SDK lifecycle events.
     */
    @KeepIt
    FusionEventReceiver mReceiver = new FusionEventReceiver() {
        // Fired once configure finishes, whether it succeeded or not. Asks for an app upgrade with
        // the current Activity.
        @EventSubscribe(event = 65282)
        void onConfigureReady(String value) {
            UpgradeRequester.requestUpgrade(activity);
        }

        @EventSubscribe(event = 268500737)
        void onFusionReady(String value) {
            Log.i(TAG, "# >>> [F] Fusion ready");
            // Posted to the main handler so that plugin initialization runs on the UI thread, not
            // on the publisher's thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pluginDispatcher.initialize(activity);
                }
            });
        }

        @EventSubscribe(event = 65283)
        void onUpgradeFinished(String value) {
            // Republishes the event that onFusionReady handles, so plugins initialize once the
            // upgrade step has finished.
            EventPublisher.getInstance().publish(268500737, "");
        }

        @EventSubscribe(event = 65281)
        void onLazyDeviceReady(String value) {
            // Starts the configure request, then stat reporting in mode 0.
            FusionSDK.configure(activity);
            StatReporter.start(activity, 0);
        }

        @EventSubscribe(event = 130818)
        void onLazyDeviceMiitReady(String value) {
            // The second reporter mode starts only from SDK version code 1018 upward.
            if (FusionVersion.getVersionCode() >= 1018) {
                StatReporter.start(activity, 1);
            }
        }
    };
    //endregion

    //region Fusion Protocol Fields
    @KeepIt
    public String getAuthURL() {
        // Built by FusionApi from the base URL set in onAppAttachBaseContext.
        return FusionApi.getApi("user/gettoken");
    }
    //endregion

    public static void configure(final Activity activity) {
        // Static, and it reads all values through getInstance. Success, failure and an exception
        // each end by publishing the event that onConfigureReady handles, so the chain never
        // stalls on configure.
        Log.i(TAG, "# >>> [F] configure");
        try {
            // Any configure request still pending is cancelled first, so only the newest one can
            // update the zone.
            SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_CONFIGURE_REQUEST);
            InitConfigParams configParams = new InitConfigParams(getInstance().getAppId() + "", getInstance().getAppKey(),
                    getInstance().getChannelId() + "", versionCode() + "",
                    getInstance().getAccessSdkVersionCode());
            // The request carries the configured zone, which is "-1" and "" when unset.
            configParams.setZoneId(getInstance().readZoneId());
            configParams.setZoneDesc(getInstance().readZoneDesc());
            int sequenceNumber = SequenceNumber.getInstance().getSequenceNumber();
            // Registered under the configure group so that the cancel call above can find it next
            // time.
            SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, SequenceNumber.GROUP_CONFIGURE_REQUEST);
            FusionApi.requestInitConfig(activity, sequenceNumber, configParams, new NetworkListener<ZoneInfo>() {
                @Override
                public void onFinish(int sequence, ZoneInfo results, Bundle extens) {
                    // The sequence is unregistered before the results are applied.
                    SequenceNumber.getInstance().removeSequenceNumber(sequence);
                    Log.i(TAG, "# >>> [F] configure: finished");
                    FusionSDK.getInstance().setZoneId(results.getZoneId());
                    FusionSDK.getInstance().setZoneDesc(results.getZoneDesc());
                    EventPublisher.getInstance().publish(65282, "");
                }

                @Override
                public void onError(int sequence, int code, String desc, Bundle extens) {
                    SequenceNumber.getInstance().removeSequenceNumber(sequence);
                    Log.e(TAG, "# >>> [F] configure: failed");
                    // Failure stores empty strings, so the getters fall back to the configured
                    // zone. The exception path below leaves the zone fields unchanged.
                    FusionSDK.getInstance().setZoneId("");
                    FusionSDK.getInstance().setZoneDesc("");
                    EventPublisher.getInstance().publish(65282, "");
                }
            });
        } catch (Exception e) {
            EventPublisher.getInstance().publish(65282, "");
        }
    }
    //region Public API
    @KeepIt
    public Activity getContext() {
        // Null until init has run, and then the most recent Activity passed to init.
        return activity;
    }

    @KeepIt
    public Context getMainContext() {
        // Same object as getContext, typed as a plain Context.
        return activity;
    }

    @KeepIt
    public Application getApplication() {
        return application;
    }

    public static String getApi(String path) {
        return FusionApi.getApi(path);
    }

    @KeepIt
    public FusionParameters getSDKParams() {
        return sdkParameters;
    }

    @KeepIt
    public boolean getSDKParameter(String key, boolean def) {
        // Returns def when configuration is not loaded or the key is missing.
        if (null != sdkParameters && sdkParameters.contains(key)) {
            return sdkParameters.getBoolean(key);
        } else {
            return def;
        }
    }

    @KeepIt
    public int getSDKParameter(String key, int def) {
        if (null != sdkParameters && sdkParameters.contains(key)) {
            return sdkParameters.getInt(key);
        } else {
            return def;
        }
    }

    public String getSDKParameter(String key) {
        // Returns an empty string rather than null when the key is missing.
        if (null != sdkParameters && sdkParameters.contains(key)) {
            return sdkParameters.getString(key);
        } else {
            return "";
        }
    }

    @KeepIt
    public boolean hasForum() {
        // False without configuration. Otherwise it reads the has_forum flag and logs the result.
        if (null == sdkParameters) {
            return false;
        } else {
            boolean hasForum = false;
            if (sdkParameters.contains("has_forum")) {
                hasForum = sdkParameters.getBoolean("has_forum");
            }
            Log.i(TAG, "# >>> [F] hasForum: " + hasForum);
            return hasForum;
        }
    }

    @KeepIt
    public boolean hasVPlayer() {
        // Same rule as hasForum, for the has_vplayer key.
        if (null == sdkParameters) {
            return false;
        } else {
            boolean hasVPlayer = false;
            if (sdkParameters.contains("has_vplayer")) {
                hasVPlayer = sdkParameters.getBoolean("has_vplayer");
            }
            Log.i(TAG, "# >>> [F] hasVPlayer: " + hasVPlayer);
            return hasVPlayer;
        }
    }

    @KeepIt
    public FusionToken getFusionToken() {
        return fusionToken;
    }

    @KeepIt
    public int getAppId() {
        // Returns 0 when unset. configure and requestAuth send this value.
        if (null != sdkParameters && sdkParameters.contains("fusion_app_id")) {
            return sdkParameters.getInt("fusion_app_id");
        } else {
            return 0;
        }
    }

    @KeepIt
    public String getAppKey() {
        // Empty string when unset.
        if (null != sdkParameters && sdkParameters.contains("fusion_app_key")) {
            return sdkParameters.getString("fusion_app_key");
        } else {
            return "";
        }
    }

    @KeepIt
    public void setAccessSdkVersionCode(String code) {
        // Sent to the server by both configure and requestAuth, so it must be set before either
        // runs.
        accessSdkVersionCode = code;
    }

    @KeepIt
    public String getAccessSdkVersionCode() {
        return accessSdkVersionCode;
    }

    @KeepIt
    public String getVersionCode() {
        // The configured string, unlike the static versionCode, which is the SDK's own integer.
        if (null != sdkParameters && sdkParameters.contains("fusion_sdk_version_code")) {
            return sdkParameters.getString("fusion_sdk_version_code");
        } else {
            return "";
        }
    }

    @KeepIt
    public int getChannelId() {
        if (null != sdkParameters && sdkParameters.contains("fusion_channel")) {
            return sdkParameters.getInt("fusion_channel");
        } else {
            return 0;
        }
    }

    @KeepIt
    public String getFusionUrl() {
        // Null when absent. onAppAttachBaseContext kills the process in that case.
        if (null != sdkParameters && sdkParameters.contains("fusion_url")) {
            return sdkParameters.getString("fusion_url");
        } else {
            return null;
        }
    }

    @KeepIt
    public String getZoneDesc() {
        // The server value wins. For example, after a failed configure stored "", the configured
        // fusion_zone_desc is returned.
        if (!TextUtils.isEmpty(zoneDesc)) {
            return zoneDesc;
        }
        return readZoneDesc();
    }

    @KeepIt
    public String getZoneId() {
        // The server value wins. With neither value, the result is "-1" from readZoneId.
        if (!TextUtils.isEmpty(zoneId)) {
            return zoneId;
        }
        return readZoneId();
    }

    @KeepIt
    public Bundle getMetaData() {
        return metaData;
    }

    @KeepIt
    public HashMap<String, String> getOrderSignatureExtraParameters() {
        // Same filtering copy as getOrderExtraParameters, over the signature map.
        HashMap<String, String> unmodifiable = new HashMap<>();
        final Object[] keys = orderSignatureExtraParameters.keySet().toArray();
        for (int i = 0, N = keys.length; i < N; i++) {
            String key = (String) keys[i];
            String value = orderSignatureExtraParameters.get(key);
            if (!TextUtils.isEmpty(value)) {
                unmodifiable.put(key, value);
            }
        }
        return unmodifiable;
    }

    @KeepIt
    public void putOrderExtraParameter(String key, String value) {
        // Null or empty values are stored but left out by the getter.
        orderExtraParameters.put(key, value);
    }

    @KeepIt
    public void putOrderSignatureExtraParameter(String key, String value) {
        orderSignatureExtraParameters.put(key, value);
    }

    @KeepIt
    public String removeOrderExtraParameter(String key) {
        return orderExtraParameters.remove(key);
    }

    @KeepIt
    public String removeOrderSignatureExtraParameter(String key) {
        return orderSignatureExtraParameters.remove(key);
    }

    @KeepIt
    public void cleanupOrderExtraParameters() {
        orderExtraParameters.clear();
    }

    @KeepIt
    public void cleanupOrderSignatureExtraParameters() {
        orderSignatureExtraParameters.clear();
    }

    @KeepIt
    public void preprocessing() {
        // Uses the Activity from init, so it is null if called earlier.
        LazyDevice.getInstance().initialize(activity);
    }

    @KeepIt
    public boolean isAuth() {
        // Reports auth as enabled whenever getAuthURL gives a non-null URL.
        return getAuthURL() != null;
    }

    @KeepIt
    public void setSDKListener(final IFusionSDKListener listener) {
        Log.i(TAG, "# >>> [F] set listener");
        // Off the main thread, the listener is set later through mainHandler. init posts through
        // the same handler, so calling setSDKListener then init from one background thread keeps
        // that order.
        if (checkMainThread("set listener")) {
            setSDKListenerInternal(listener);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed set listener");
                    setSDKListenerInternal(listener);
                }
            });
        }
    }

    @KeepIt
    public void init(final Activity activity) {
        // Every public action below follows this shape: it runs at once on the UI thread, or is
        // queued on it and logged as "fixed".
        if (checkMainThread("init")) {
            initInternal(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed init");
                    initInternal(activity);
                }
            });
        }
    }

    @KeepIt
    public boolean initialized() {
        // True only after a successful init response. It is false again after a later failure
        // reset.
        return 1 == initState.get();
    }

    @KeepIt
    public void exit(final Activity activity) {
        if (checkMainThread("exit")) {
            exitNow(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed exit");
                    exitNow(activity);
                }
            });
        }
    }

    @KeepIt
    public boolean isDebugMode() {
        // Read again from the configuration on each call.
        return readDebugMode();
    }

    @KeepIt
    public void login(final Activity activity) {
        if (checkMainThread("login")) {
            // Login goes to the plugin dispatcher. The outcome comes back through onLoginResult.
            pluginDispatcher.login(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed login");
                    pluginDispatcher.login(activity);
                }
            });
        }
    }

    @KeepIt
    public void logout(final Activity activity) {
        if (checkMainThread("logout")) {
            pluginDispatcher.logout(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed logout");
                    pluginDispatcher.logout(activity);
                }
            });
        }
    }

    @KeepIt
    public void switchLogin(final Activity activity) {
        if (checkMainThread("switch")) {
            pluginDispatcher.switchAccount(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed switch");
                    pluginDispatcher.switchAccount(activity);
                }
            });
        }
    }

    @KeepIt
    public void pay(final Activity activity, final PaymentParameters paymentParameters) {
        if (checkMainThread("pay")) {
            // The payment outcome comes back through onPayResult.
            pluginDispatcher.pay(activity, paymentParameters);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed pay");
                    pluginDispatcher.pay(activity, paymentParameters);
                }
            });
        }
    }

    @KeepIt
    public void openForum(final Activity activity) {
        Log.i(TAG, "# >>> [F] call openForum");
        if (checkMainThread("openForum")) {
            // openForumNow checks hasForum before dispatching.
            openForumNow(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed openForum");
                    openForumNow(activity);
                }
            });
        }
    }

    @KeepIt
    public void openVPlayer(final Activity activity) {
        Log.i(TAG, "# >>> [F] call openVPlayer");
        if (checkMainThread("openVPlayer")) {
            openVPlayerNow(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed openVPlayer");
                    openVPlayerNow(activity);
                }
            });
        }
    }

    @KeepIt
    public void openUserCenter(final Activity activity) {
        if (checkMainThread("openUserCenter")) {
            openUserCenterNow(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed openUserCenter");
                    openUserCenterNow(activity);
                }
            });
        }
    }

    @KeepIt
    public void openCustomerService(final Activity activity) {
        if (checkMainThread("openCustomerService")) {
            openCustomerServiceNow(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed openCustomerService");
                    openCustomerServiceNow(activity);
                }
            });
        }
    }

    @KeepIt
    public void submitExtraData(final Activity activity, final ExtraParameters extras) {
        Log.d(TAG, "# >>> [F] extra: " + extras.toString());
        try {
            // The ukey is sent only when the current token is a successful one. Otherwise it is an
            // empty string.
            String ukey = fusionToken != null && fusionToken.isSuccess()
                    ? fusionToken.getUKey() : "";
            // Stat reporting runs right away on the caller's thread. Any failure is ignored so
            // that the plugin dispatch below still happens.
            StatReporter.submitRoleInfo(ukey, extras);
        } catch (Exception ignored) {
        }
        if (checkMainThread("submit")) {
            pluginDispatcher.submitExtraData(activity, extras);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# >>> [F] fixed submit");
                    pluginDispatcher.submitExtraData(activity, extras);
                }
            });
        }
    }

    @KeepIt
    public void setActivityCallback(final IActivityCallback callback) {
        // Passed straight to the dispatcher.
        pluginDispatcher.addActivityCallback(callback);
    }
    //endregion

    //region Special Flag Access
    @KeepIt
    public void setOnCreateCompatible(boolean compatible) {
        // Changes the static flag that the deprecated onCreate(Activity) reads.
        onCreateCompatible.set(compatible);
    }
    //endregion

    //region Private Helpers
    private void exitNow(Activity activity) {
        Log.i(TAG, "# >>> [F] Call Exit");
        // The confirm or cancel answer comes back through onExitResult.
        pluginDispatcher.exit(activity);
    }

    private void requestAuth(String authCode) {
        // A token request still pending is cancelled, and the new one is registered under the same
        // group, so a later call can cancel it in turn.
        SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_TOKEN_REQUEST);
        int sequenceNumber = SequenceNumber.getInstance().getSequenceNumber();
        SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, SequenceNumber.GROUP_TOKEN_REQUEST);
        TokenParams authInfo = new TokenParams(getInstance().getAppId(),
                getInstance().getAppKey(), getInstance().getChannelId(),
                authCode, versionCode() + "",
                accessSdkVersionCode, getInstance().getAuthURL(), null);
        FusionApi.requestToken(activity, sequenceNumber, authInfo, new NetworkListener<UserInfo>() {

            @Override
            public void onFinish(int sequence, UserInfo results, Bundle extens) {
                SequenceNumber.getInstance().removeSequenceNumber(sequence);
                // Built from the server reply with "true" as the last argument. The success and
                // failure paths both end in onAuthResult.
                FusionToken token = new FusionToken(results.getSdkUserId(),
                        results.getSdkUserName(), results.getTime(), results.getUkey(),
                        results.getToken(),
                        results.getExtension(),
                        "true");
                onAuthResult(token);
            }

            @Override
            public void onError(int sequence, int code, String desc, Bundle extens) {
                SequenceNumber.getInstance().removeSequenceNumber(sequence);
                Log.e(TAG, "# >>> [F] authorize failed: " + getInstance().getAuthURL() + " - " + desc + "(" + code + ")");
                // An empty FusionToken marks failure. onAuthResult stores it, publishes it and
                // passes it to the listener.
                FusionToken result = new FusionToken();
                onAuthResult(result);
            }
        });
    }

    private void openCustomerServiceNow(Activity activity) {
        Log.i(TAG, "# >>> [F] Call openCustomerService");
        // Logged and dispatched directly, with no configuration check.
        pluginDispatcher.openCustomerService(activity);
    }

    private void openUserCenterNow(Activity activity) {
        Log.i(TAG, "# >>> [F] Call openUserCenter");
        // Logged and dispatched directly, like openCustomerServiceNow.
        pluginDispatcher.openUserCenter(activity);
    }

    private void openForumNow(Activity activity) {
        // Skipped with a warning when the configuration does not enable the forum.
        if (!hasForum()) {
            Log.w(TAG, "# >>> [F] Check configuration file or wrong call!");
            return;
        }
        pluginDispatcher.openForum(activity);
    }

    private void openVPlayerNow(Activity activity) {
        // Skipped with a warning unless has_vplayer is set.
        if (!hasVPlayer()) {
            Log.w(TAG, "# >>> [F] Check configuration file or wrong call!");
            return;
        }
        pluginDispatcher.openVPlayer(activity);
    }
    //endregion

}
