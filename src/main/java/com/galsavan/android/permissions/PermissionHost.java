package com.galsavan.android.permissions;

/**
 * Who asked for the permissions: told of each result and of the end of the check.
 */
public interface PermissionHost {

    void onCheckDone();

    void onPermissionsGranted(String... permissions);

    void onPermissionsDenied(String... permissions);
}
