/*
 * String helpers: empty checks via TextUtils and MD5 hex digests of text.
 */
package com.core.base.utils;

import android.text.TextUtils;

import com.galsavan.android.fusion.utils.HashAlgorithms;
import com.galsavan.android.fusion.utils.HexHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SStringUtil {

    private SStringUtil() {
    }

    /**
     * Null and "" both count as empty.
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static String toMd5(String text) {
        return HashAlgorithms.md5(text);
    }

    public static String toMd5(String text, boolean lowerCase) {
        try {
            // Hashes the UTF-8 bytes of the text; the case flag is passed negated to
            // HexHelper.hex.
            return HexHelper.hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)), !lowerCase);
        } catch (Exception e) {
            // Any exception, including a null text, yields an empty string.
            return "";
        }
    }
}
