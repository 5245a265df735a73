package com.core.base.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SStringUtil {

    private SStringUtil() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** The hex MD5 of the text, in lower case. */
    public static String toMd5(String text) {
        return toMd5(text, true);
    }

    /** The hex MD5 of the text, in lower or upper case. */
    public static String toMd5(String text, boolean lowerCase) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(lowerCase ? "%02x" : "%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
