/*
 * Callback given to the rationale UI. proceed sends the saved permissions to the system under the
 * saved request code, and cancel tells the request the rationale was dismissed. Both do nothing
 * once the weakly held activity or request is gone.
 */
package com.galsavan.android.utils.permission.rationale;

import android.app.Activity;

import com.galsavan.android.permissions.callback.PermissionCallback;
import com.galsavan.android.utils.permission.Permissions;
import com.galsavan.android.utils.permission.request.PermissionRequest;

import java.lang.ref.WeakReference;

public class RationaleAction implements PermissionCallback {

    private final WeakReference<Activity> activityRef;
    private final WeakReference<PermissionRequest> requestRef;
    private final String[] permissions;
    private final int requestCode;

    public RationaleAction(Activity activity, PermissionRequest request, String[] permissions, int requestCode) {
        this.activityRef = new WeakReference<>(activity);
        this.requestRef = new WeakReference<>(request);
        // Copying the array keeps later changes by the caller out of the permissions that proceed
        // sends.
        this.permissions = permissions.clone();
        this.requestCode = requestCode;
    }

    @Override
    public void cancel() {
        PermissionRequest request = requestRef.get();
        if (request == null) return;
        request.onRationaleCancelled();
    }

    @Override
    public void proceed() {
        Activity activity = activityRef.get();
        if (activity == null) return;
        Permissions.dispatchPermissionRequest(activity, permissions, requestCode);
    }
}
