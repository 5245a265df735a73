/*
 * Routes SDK operations to one of two back ends chosen in initialize. When nativeIsActivated is
 * true, login, logout, account switching, exit, payment and extra-data submission call the native
 * methods; otherwise they go to lazily created UserPlugin and PayPlugin singletons. Activity
 * lifecycle events go to ActivityTracker, unless tracking is disabled, and then to every
 * registered IActivityCallback. initState lets a callback registered after the first create still
 * receive onCreate. create moves the state from 0 to 1 when no callback exists,
 * addActivityCallback moves it from 1 to 3, and initPlugins moves it from 3 to -1 and replays
 * create.
 */
package com.galsavan.android.fusion.delegate;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.galsavan.android.common.LogUtil;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.FusionSDKDelegate;
import com.galsavan.android.fusion.open.helper.FusionPluginPayHelper;
import com.galsavan.android.fusion.open.helper.FusionPluginUserHelper;
import com.galsavan.android.fusion.open.iface.IActivityCallback;
import com.galsavan.android.fusion.open.iface.IPluginPay;
import com.galsavan.android.fusion.open.iface.IPluginUser;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;
import com.galsavan.android.fusion.plugin.PayPlugin;
import com.galsavan.android.fusion.plugin.UserPlugin;
import com.sydevo.android.utils.ActivityTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FusionSDKDelegateImpl extends FusionSDKDelegate {

    private static final String TAG = "FusionSDKDelegateImpl";
    /**
     * Set only in initialize; until then it is false, so every routed operation goes to the
     * plugins.
     */
    private AtomicBoolean activated = new AtomicBoolean(false);
    /**
     * Checked on every lifecycle event, so a change applies from the next event on.
     */
    private AtomicBoolean trackingDisabled = new AtomicBoolean(false);
    /**
     * Replay state: 0 initially, 1 after a create found no callbacks, 3 once a callback registers
     * after that, and -1 after the replay; nothing moves it out of -1.
     */
    private AtomicInteger initState = new AtomicInteger(0);
    /**
     * Callbacks run in registration order on every dispatch, and none are ever removed here.
     */
    private List<IActivityCallback> activityCallbacks = new ArrayList<>(1);

    /**
     * The holder class is initialized on first access, so each plugin is built once and lazily
     * with JVM-guaranteed thread safety, and never on the native path unless another method asks
     * for it.
     */
    private static UserPlugin getUserPlugin() {
        return UserPluginHolder.instance;
    }

    private static PayPlugin getPayPlugin() {
        return PayPluginHolder.instance;
    }

    /**
     * Runs only on the plugin path; both plugins are initialized before their user and pay objects
     * are read.
     */
    private void initPlugins(Activity activity) {
        LogUtil.i("Life cycle tracking: %s:%s", TAG, "initPlugin");
        try {
            // init plugins
            getUserPlugin().init();
            getPayPlugin().init();
            IPluginUser user = getUserPlugin().getUser();
            IPluginPay pay = getPayPlugin().getPay();
            // The helpers are handed to FusionSDK.i only when both objects are helper types;
            // otherwise that call is skipped.
            if (user instanceof FusionPluginUserHelper
                    && pay instanceof FusionPluginPayHelper) {
                FusionSDK.i(
                        (FusionPluginUserHelper) user,
                        (FusionPluginPayHelper) pay);
            }
            // Example: create runs with no callbacks (0 to 1), then a callback registers (1 to 3),
            // so this succeeds (3 to -1) and create runs again with a null Bundle, letting the new
            // callback receive onCreate.
            if (initState.compareAndSet(3, -1)) {
                create(activity, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void initialize(Activity activity) {
        activated.set(nativeIsActivated());
        if (activated.get()) {
            // On the native path FusionSDK.i receives nulls and initPlugins never runs, so the
            // create replay cannot happen.
            FusionSDK.i(null, null);
            nativeInitialize(activity);
        } else {
            initPlugins(activity);
        }
    }

    /**
     * The activity is unused; each callback gets the request code, result code and Intent in
     * registration order.
     */
    public void dispatchActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void dispatchRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void dispatchNewIntent(Activity activity, Intent data) {
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(data);
            }
        }
    }

    public void dispatchConfigurationChanged(Activity activity, Configuration newConfig) {
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * The tracker adds the activity before being told it was created; callbacks are notified after
     * the tracker.
     */
    public void create(Activity activity, Bundle savedInstanceState) {
        if (!trackingDisabled.get()) {
            ActivityTracker.get().add(activity);
            ActivityTracker.get().onActivityCreated(activity, savedInstanceState);
        }
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onCreate();
            }
            if (activityCallbacks.size() <= 0) {
                // no callback yet: a later registration lets initPlugins replay the creation
                initState.compareAndSet(0, 1);
            }
        }
    }

    public void submitExtraData(Activity activity, ExtraParameters parameters) {
        // Calls made on a finishing activity are logged and dropped, and no result is reported
        // back.
        if (activity.isFinishing()) {
            Log.i(TAG, "# >>> isFinishing: " + activity.getClass().getName() + ", "
                    + activity.isFinishing());
            return;
        }
        // The branch depends on the activation state read in initialize.
        if (activated.get()) {
            nativeSubmitExtraData(activity, parameters);
        } else {
            getUserPlugin().submitExtraData(parameters);
        }
    }

    public void pay(Activity activity, PaymentParameters parameters) {
        if (activity.isFinishing()) {
            Log.i(TAG, "# >>> isFinishing: " + activity.getClass().getName() + ", "
                    + activity.isFinishing());
            return;
        }
        if (activated.get()) {
            nativePay(activity, parameters);
        } else {
            getPayPlugin().pay(activity, parameters);
        }
    }

    public void addActivityCallback(IActivityCallback callback) {
        // The state moves before the null and duplicate check, so even an ignored callback arms
        // the replay.
        initState.compareAndSet(1, 3);
        // Duplicates are detected with equals, and null is never stored.
        if (!activityCallbacks.contains(callback) && callback != null) {
            activityCallbacks.add(callback);
        }
    }

    public void setTrackingDisabled(boolean disabled) {
        this.trackingDisabled.set(disabled);
    }

    public void login(Activity activity) {
        if (activity.isFinishing()) {
            Log.i(TAG, "# >>> isFinishing: " + activity.getClass().getName() + ", "
                    + activity.isFinishing());
            return;
        }
        if (activated.get()) {
            nativeLogin(activity);
        } else {
            getUserPlugin().login();
        }
    }

    public void logout(Activity activity) {
        if (activity.isFinishing()) {
            Log.i(TAG, "# >>> isFinishing: " + activity.getClass().getName() + ", "
                    + activity.isFinishing());
            return;
        }
        if (activated.get()) {
            nativeLogout(activity);
        } else {
            getUserPlugin().logout();
        }
    }

    public void switchAccount(Activity activity) {
        if (activity.isFinishing()) {
            Log.i(TAG, "# >>> isFinishing: " + activity.getClass().getName() + ", "
                    + activity.isFinishing());
            return;
        }
        if (activated.get()) {
            nativeSwitch(activity);
        } else {
            getUserPlugin().switchAccount();
        }
    }


    public void exit(Activity activity) {
        if (activity.isFinishing()) {
            Log.i(TAG, "# >>> isFinishing: " + activity.getClass().getName() + ", "
                    + activity.isFinishing());
            return;
        }
        if (activated.get()) {
            nativeExit(activity);
        } else {
            // When the plugin cannot exit, a successful exit result is reported to FusionSDK
            // straight away, so the caller still gets an answer.
            if (getUserPlugin().isSupported("exit")) {
                getUserPlugin().exit();
            } else {
                FusionSDK.getInstance().onExitResult(true);
            }
        }
    }

    /**
     * Unlike the routed operations, the open methods skip the finishing check and always use the
     * user plugin, even when activated.
     */
    public void openForum(Activity activity) {
        getUserPlugin().openForum();
    }

    public void openVPlayer(Activity activity) {
        getUserPlugin().openVPlayer();
    }

    public void openUserCenter(Activity activity) {
        getUserPlugin().openUserCenter(activity);
    }

    public void openCustomerService(Activity activity) {
        getUserPlugin().openCustomerService(activity);
    }

    /**
     * The tracker is notified of destruction before the activity is removed, the reverse of the
     * order used in create.
     */
    public void destroy(Activity activity) {
        if (!trackingDisabled.get()) {
            ActivityTracker.get().onActivityDestroyed(activity);
            ActivityTracker.get().remove(activity);
        }
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }

    public void start(Activity activity) {
        if (!trackingDisabled.get()) {
            ActivityTracker.get().onActivityStarted(activity);
        }
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }

    public void stop(Activity activity) {
        if (!trackingDisabled.get()) {
            ActivityTracker.get().onActivityStopped(activity);
        }
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    public void pause(Activity activity) {
        if (!trackingDisabled.get()) {
            ActivityTracker.get().onActivityPaused(activity);
        }
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }

    public void resume(Activity activity) {
        if (!trackingDisabled.get()) {
            ActivityTracker.get().onActivityResumed(activity);
        }
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }

    /**
     * Restart and back press reach only the callbacks, never the tracker.
     */
    public void restart(Activity activity) {
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }

    public void backPressed(Activity activity) {
        Log.i(TAG, "# >>> [F] onBackPressed");
        if (null != activityCallbacks) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }

    /**
     * Holds the pay plugin singleton, created when getPayPlugin first touches this class.
     */
    private static class PayPluginHolder {

        private static final PayPlugin instance = new PayPlugin();
    }

    private static class UserPluginHolder {

        private static final UserPlugin instance = new UserPlugin();
    }
}
