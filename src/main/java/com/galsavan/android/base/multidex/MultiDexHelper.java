/*
 * Package-private helper whose check unconditionally reports multidex as enabled.
 */
package com.galsavan.android.base.multidex;

class MultiDexHelper {

    /**
     * 是否分包
     */
    static boolean isMultiDexEnabled() {
        return true;
    }
}
