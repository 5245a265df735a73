/*
 * Restarts the running app, and gives static access to a debug flag and to number conversion kept
 * for older callers. A restart runs killAndRestart, which first finishes every paused or stopped
 * activity found by reflection inside the Android ActivityThread. It then finishes the given
 * activity, starts the package's launch activity in a new task, and finally kills the current
 * process. The launch intent must be sent before the kill, since nothing after killProcess runs.
 * Both public restartApp variants discard any exception, so a failed restart returns silently to
 * the caller.
 */
package com.galsavan.android.fusion.open.utils;

import android.app.Activity;
import android.content.Intent;

import com.galsavan.android.common.Numeric;
import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.FusionSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Common utilities used within the all SDK.
 */
public class FusionAider {

    private static final String TAG = "FusionAider";


    /**
     * Method to finish stopped or paused activities.
     * 关闭可能存在的暂停或已经停止的Activity
     */
    private static void finishStoppedActivities() {
        try {
            // Reflection reaches the framework's ActivityThread instance and its private
            // mActivities map of live activity records. If a class, method or field is not found,
            // the catch below only prints the error.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getMethod("currentActivityThread");
            Object currentActivityThread = method.invoke(clazz);
            Field field = clazz.getDeclaredField("mActivities");
            field.setAccessible(true);
            Object mActivitiesObj = field.get(currentActivityThread);

            if (mActivitiesObj instanceof Map) {
                Map mActivities = (Map) mActivitiesObj;
                for (Object entry : mActivities.entrySet()
                        ) {
                    Map.Entry item = (Map.Entry) entry;
                    Object activityClientRecord = item.getValue();
                    Class activityRecordClazz = null;
                    // The record class is looked up by simple name, accepting either
                    // ActivityRecord or ActivityClientRecord. If neither exists, the entry is
                    // skipped.
                    for (Class c : clazz.getDeclaredClasses()
                            ) {
                        if (c.getSimpleName().equals("ActivityRecord") || c.getSimpleName().equals("ActivityClientRecord")) {
                            activityRecordClazz = c;
                            break;
                        }
                    }
                    if (activityRecordClazz != null) {
                        Field pausedField = activityRecordClazz.getDeclaredField("paused");
                        pausedField.setAccessible(true);
                        boolean paused = (Boolean) pausedField.get(activityClientRecord);
                        Field stoppedField = activityRecordClazz.getDeclaredField("stopped");
                        stoppedField.setAccessible(true);
                        boolean stopped = (Boolean) stoppedField.get(activityClientRecord);
                        // Only activities flagged paused or stopped are finished here; any resumed
                        // activity is left alone.
                        if (paused || stopped) {
                            Field activityField = activityRecordClazz.getDeclaredField("activity");
                            activityField.setAccessible(true);
                            Activity activity = (Activity) activityField.get(activityClientRecord);
                            activity.finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure on one record ends the whole sweep, though activities already finished
            // stay finished.
            e.printStackTrace();
        }

    }


    private static void killAndRestart(Activity activity) {
        FusionAider.finishStoppedActivities();
        // With no activity passed, the SDK's stored context is used only to start the launch
        // activity and is not finished here.
        if (activity != null) {
            activity.finish();
        } else {
            activity = FusionSDK.getInstance().getContext();
        }
        FusionAider.startLaunchActivity(activity);
        // Must come last, because killing the process ends this call, so the launch intent above
        // has to be sent first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static void startLaunchActivity(Activity activity) {
        // getLaunchIntentForPackage returns null when the package has no launcher entry. addFlags
        // then throws, restartApp swallows the exception, and the process is not killed.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 已过时
     */
    @Deprecated
    @KeepIt
    public static float convertToNumber(String str, float defaultValue) {
        // Passes the arguments straight to Numeric.convertToNumber and returns its result.
        return Numeric.convertToNumber(str, defaultValue);
    }

    /**
     * 已过时
     */
    @Deprecated
    @KeepIt
    public static int convertToNumber(String str, int defaultValue) {
        return Numeric.convertToNumber(str, defaultValue);
    }

    /**
     * 判断是否为Debug模式
     */
    @KeepIt
    public static boolean isDebugMode() {
        // Reads the flag from the FusionSDK instance on each call rather than caching it.
        return FusionSDK.getInstance().isDebugMode();
    }

    /**
     * Restarts the application by finishing its activities, starting the launch activity
     * and killing the current process.
     */
    @KeepIt
    public static void restartApp() {
        try {
            // Passing null makes killAndRestart use the SDK's stored context as the activity to
            // launch from.
            killAndRestart(null);
        } catch (Exception e) {
        }
    }

    /**
     * Restarts the application by finishing its activities, starting the launch activity
     * and killing the current process.
     *
     * @param activity the activity to finish and to start the launch activity from
     */
    @KeepIt
    public static void restartApp(Activity activity) {
        try {
            killAndRestart(activity);
        } catch (Exception e) {
        }
    }
}
