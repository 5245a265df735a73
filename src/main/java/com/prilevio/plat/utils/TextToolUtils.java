/*
 * String checks for a length range and for a leading ASCII letter; a null or empty string fails
 * both.
 */
package com.prilevio.plat.utils;

import android.text.TextUtils;

public class TextToolUtils {
    public static boolean isStringLimited(String str, int min, int max) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // min is inclusive and max is exclusive: with min 4 and max 8, a length of 4 passes and a
        // length of 8 fails.
        return str.length() >= min && str.length() < max;
    }
    public static boolean isStringLimited(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        char[] arr = str.toCharArray();
        // Passes only when the first character is A–Z or a–z.
        return (arr[0] > 64 && arr[0] < 91) || (arr[0] > 96 && arr[0] < 123);
    }
}
