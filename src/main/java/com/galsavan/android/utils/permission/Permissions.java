/*
 * Runs one fixed permission request, for external storage write and phone state, on behalf of an
 * activity. requestPermissions records the request, reports permissions already held as granted,
 * and then either shows a rationale or asks the system. The host activity must forward results to
 * onRequestPermissionsResult, which sorts them into granted, denied and never-ask-again callbacks.
 * Only one request is tracked at a time, through a weak reference, so a collected request gets no
 * callbacks.
 */
package com.galsavan.android.utils.permission;

import android.Manifest;
import android.app.Activity;

import com.galsavan.android.permissions.PermissionCompat;
import com.galsavan.android.utils.permission.rationale.RationaleAction;
import com.galsavan.android.utils.permission.request.PermissionRequest;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Permissions {


    /**
     * Results under any other code are ignored. This code also keys pendingCallbacks, so a new
     * request replaces the previous one.
     */
    private static final int REQUEST_PERMISSION = 65295;

    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private Permissions() {
    }

    private static ConcurrentHashMap<Integer, WeakReference<Object>> pendingCallbacks = new ConcurrentHashMap<>();

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION)
            return;

        WeakReference<Object> weakReference = pendingCallbacks.get(REQUEST_PERMISSION);
        PermissionRequest request = null;
        if (weakReference != null) {
            Object object = weakReference.get();
            if (object instanceof PermissionRequest) {
                request = (PermissionRequest) object;
            }
        }
        if (request == null) return;

        LinkedList<String> granted = new LinkedList<>();
        LinkedList<String> denied = new LinkedList<>();

        // mapGrantResults yields 0 for permissions that were not granted
        for (Map.Entry<String, Integer> entry : request.mapGrantResults(grantResults).entrySet()) {
            if (entry.getValue() == 0) {
                denied.add(entry.getKey());
            } else {
                granted.add(entry.getKey());
            }
        }

        if (granted.size() > 0) {
            request.onGranted(granted.toArray(new String[]{}));
        }

        if (denied.size() > 0) {
            String[] pms = denied.toArray(new String[]{});
            request.setPermissionNames(pms);
            // A denial that has no rationale to show is reported as never ask again, and otherwise
            // as a plain denial.
            if (!PermissionCompat.shouldShowRequestPermissionRationale(activity, pms)) {
                request.onNeverAskAgain(pms);
            } else {
                request.onDenied(pms);
            }
        }
    }

    public static void requestPermissions(Activity activity, PermissionRequest request) {
        pendingCallbacks.put(REQUEST_PERMISSION, new WeakReference<Object>(request));
        // Must run before the onGranted calls below, because it creates the latch those calls
        // count down.
        request.waitForResults(REQUIRED_PERMISSIONS.length);

        LinkedList<String> permissions = new LinkedList<>();
        Collections.addAll(permissions, REQUIRED_PERMISSIONS);
        Iterator<String> it = permissions.iterator();
        while (it.hasNext()) {
            String name = it.next();
            // Each permission already held is removed and counts down one result. Example: if both
            // are held, the latch goes from 2 to 0, nothing is sent to the system, and all results
            // are reported at once.
            if (PermissionCompat.hasSelfPermissions(activity, name)) {
                it.remove();
                request.onGranted(name);
            }
        }

        if (permissions.size() > 0) {
            String[] pms = permissions.toArray(new String[]{});
            request.setPermissionNames(pms);
            if (PermissionCompat.shouldShowRequestPermissionRationale(activity, pms)) {// 告知用户
                request.showRationale(activity, new RationaleAction(activity, request, pms, REQUEST_PERMISSION));
            } else {
                dispatchPermissionRequest(activity, pms, REQUEST_PERMISSION);
            }
        }
    }

    public static void dispatchPermissionRequest(Activity activity,
                                                 String[] permissions,
                                                 int requestCode) {
        PermissionCompat.requestPermissionsWrapper(activity, permissions, requestCode);
    }

    public static boolean isPermissionCheckSupported() {
        return PermissionCompat.hasCheckSelfPermission();
    }
}
