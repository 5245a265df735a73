/*
 * Runs the permission check of PermissionActivity in a full-screen, title-less window, then starts
 * FusionSDK preprocessing and closes itself. Callers start it through checkPermissions, which
 * passes the static flag as the CHECK_PERMISSIONS extra. PermissionActivity reads that extra in
 * onCreate and calls initView, which ends in doCheckPermissions.
 */
package com.galsavan.android.fusion.options;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.utils.HideVirtualButtonUtil;

public class AssistActivity extends PermissionActivity {
    /**
     * Defaults to true. BridgeApplication.onCreate sets it to false, so later launches skip the
     * permission request and finish at once.
     */
    private static boolean checkPermissions = true;

    @Override
    protected void checkPermissionsFinished() {
        FusionSDK.getInstance().preprocessing();
        finish();
    }

    public static void checkPermissions(Activity activity) {
        Intent intent = new Intent(activity, AssistActivity.class);
        intent.putExtra("CHECK_PERMISSIONS", checkPermissions);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        HideVirtualButtonUtil.hide(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setNavigationBarColor(Integer.MIN_VALUE);
        }
        doCheckPermissions();
    }

    @KeepIt
    public static void setCheckPermissions(boolean checkPermissions) {
        AssistActivity.checkPermissions = checkPermissions;
    }
}
