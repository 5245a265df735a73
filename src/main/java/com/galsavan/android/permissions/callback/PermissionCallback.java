/*
 * Declares a two-method callback interface whose implementers supply no-argument proceed and
 * cancel actions.
 */
package com.galsavan.android.permissions.callback;

import com.galsavan.android.common.annotation.KeepIt;

public interface PermissionCallback {

    @KeepIt
    void proceed();

    @KeepIt
    void cancel();
}
