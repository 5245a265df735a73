/*
 * Base activity that can request runtime permissions before handing control to a subclass through
 * checkPermissionsFinished. onCreate reads the CHECK_PERMISSIONS extra into
 * checkPermissionsEnabled and calls the subclass initView, which is expected to call
 * doCheckPermissions. That call either goes straight to checkPermissionsFinished or starts a
 * request through the Permissions helper. The request's result arrives via
 * onRequestPermissionsResult and ends in the host's onCheckDone. Window focus is tracked so the
 * virtual buttons can be hidden again on resume and on focus changes.
 */
package com.galsavan.android.fusion.options;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.galsavan.android.permissions.PermissionHost;
import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.utils.HideVirtualButtonUtil;
import com.galsavan.android.utils.permission.Permissions;
import com.galsavan.android.utils.permission.request.PermissionRequest;

import java.util.Arrays;

public abstract class PermissionActivity extends Activity {
    private static final String logTag = "PermissionActivity";

    private boolean checkPermissionsEnabled = false;
    private boolean windowFocused = false;

    /**
     * checkPermissionsFinished runs synchronously here on pre-KitKat devices or when the helper
     * reports no support. When a request is made, it runs only later through onCheckDone, so
     * callers must not assume it has run when this returns.
     */
    private void checkPermissions(Activity activity) {
        Log.i(logTag, "# >>> [F] checkPermissions In");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Permissions.isPermissionCheckSupported()) {
                PermissionRequest permissionRequest = new PermissionRequest(new PermissionHost() {
                    @Override
                    public void onCheckDone() {
                        Log.i(logTag, "# >>> [F] CheckPermissions Done");
                        // Only onCheckDone moves the flow on. The granted and denied callbacks
                        // just log, so the subclass proceeds whether or not the permissions were
                        // granted.
                        checkPermissionsFinished();
                    }

                    @Override
                    public void onPermissionsGranted(String... permissions) {
                        Log.i(logTag, "# >>> [F] Necessary Permissions Granted: " + Arrays.toString(permissions));
                    }

                    @Override
                    public void onPermissionsDenied(String... permissions) {
                        Log.e(logTag, "##F EE: Necessary Permissions Denied: " + Arrays.toString(permissions));
                    }
                });

                Permissions.requestPermissions(activity, permissionRequest);
            } else
            {
                Log.i(logTag, "# >>> [F] don't hasCheckSelfPermission");
                checkPermissionsFinished();
            }
        } else
        {
            Log.i(logTag, "# >>> [F] skip");
            checkPermissionsFinished();
        }
        Log.i(logTag, "# >>> [F] checkPermissions Out");
    }

    @KeepIt
    protected abstract void checkPermissionsFinished();

    @KeepIt
    protected void doCheckPermissions(){
        // With the flag false, this calls checkPermissionsFinished directly. In AssistActivity
        // that finishes the activity from inside initView.
        if (checkPermissionsEnabled) {
            checkPermissions(this);
        } else {
            Log.i(logTag, "# >>> [F] skip settings");
            checkPermissionsFinished();
        }
        Log.i(logTag, "# >>> [F] checkPermissions After");
    }

    private void hideVirtualButtonIfFocused() {
        if (windowFocused) {
            HideVirtualButtonUtil.hide(this);
        }
    }

    @KeepIt
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(logTag, "# >>> [F] onCreate");
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra counts as true, so starting the activity without it always runs the
            // check.
            checkPermissionsEnabled = intent.getBooleanExtra("CHECK_PERMISSIONS", true);
        } else {
            checkPermissionsEnabled = true;
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        Log.i(logTag, "# >>> [F] onDestroy");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the Permissions helper so the pending PermissionRequest
        // can complete.
        Permissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideVirtualButtonUtil.hide(this);
        hideVirtualButtonIfFocused();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(logTag, "# >>> [F] onWindowFocusChanged() hasFocus=" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
        // Hides the buttons again whenever the window regains focus; losing focus only records the
        // state.
        hideVirtualButtonIfFocused();
    }
}
