/*
 * Null-safe string membership check over an array.
 */
package com.galsavan.android.fusion.utils;

public class Arrays {

    private Arrays() {
    }

    /**
     * A null array or null value returns false; null items never match because equals is called on
     * the value.
     */
    public static boolean contain(String[] values, String value) {
        if (values == null || value == null) {
            return false;
        }
        for (String item : values) {
            if (value.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
