/*
 * Forwards permission outcomes to a host and shows a rationale dialog whose buttons resume or
 * cancel the request through a callback.
 */
package com.galsavan.android.permissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.galsavan.android.permissions.callback.PermissionCallback;

public class PermissionRequestBase {
    private final PermissionHost host;

    public PermissionRequestBase(PermissionHost host) {
        this.host = host;
    }

    public void onGranted(String... permissions) {
        host.onPermissionsGranted(permissions);
    }

    public void onDenied(String... permissions) {
        host.onPermissionsDenied(permissions);
    }

    /**
     * Never-ask-again is reported to the host exactly like an ordinary denial.
     */
    public void onNeverAskAgain(String... permissions) {
        host.onPermissionsDenied(permissions);
    }

    public void showRationale(Context context, PermissionCallback callback) {
        // Uses request code 0 for the dialog.
        showRationaleDialog(context, 0, callback);
    }

    protected void showRationaleDialog(Context context, int requestCode, final PermissionCallback callback) {
        // The dialog is not cancelable, so the user must press a button and exactly one of proceed
        // or cancel reaches the callback; its message and labels are fixed strings.
        new AlertDialog.Builder(context)
                .setMessage("游戏需要存储和电话权限才能正常运行")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .show();
    }

    /**
     * Cancelling the rationale ends the whole check, so the host gets onCheckDone without a grant
     * or denial.
     */
    public void onRationaleCancelled() {
        onAllResultsReceived();
    }

    protected void onAllResultsReceived() {
        host.onCheckDone();
    }
}
