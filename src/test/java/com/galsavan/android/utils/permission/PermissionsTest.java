package com.galsavan.android.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.galsavan.android.permissions.PermissionHost;
import com.galsavan.android.utils.permission.request.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private final List<String> host = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private PermissionRequest request() {
        return new PermissionRequest(new PermissionHost() {
            @Override
            public void onCheckDone() {
                host.add("done");
            }

            @Override
            public void onPermissionsGranted(String... permissions) {
                host.add("granted " + Arrays.toString(permissions));
            }

            @Override
            public void onPermissionsDenied(String... permissions) {
                host.add("denied " + Arrays.toString(permissions));
            }
        });
    }

    private void waitForDone() throws InterruptedException {
        for (int i = 0; i < 100 && !host.contains("done"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void checkIsDoneWhenEveryPermissionHasAnswered() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Permissions.requestPermissions(activity, request());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("granted [" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]"), host);

        Permissions.onRequestPermissionsResult(activity, 65295, new int[]{PackageManager.PERMISSION_DENIED});
        waitForDone();
        assertEquals(Arrays.asList("granted [" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]",
                "denied [" + Manifest.permission.READ_PHONE_STATE + "]", "done"), host);
    }

    @Test
    public void cancelledRationaleEndsTheCheck() throws Exception {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_PHONE_STATE, true);
        Permissions.requestPermissions(activity, request());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForDone();
        assertEquals(Arrays.asList("done"), host);
    }
}
