/*
 * Receives permission check outcomes and the end of the check.
 */
package com.galsavan.android.permissions;

public interface PermissionHost {

    void onCheckDone();

    void onPermissionsGranted(String... permissions);

    void onPermissionsDenied(String... permissions);
}
