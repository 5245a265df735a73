/*
 * Returns the 32-character lowercase hex MD5 digest of a string's UTF-8 bytes.
 */
package com.galsavan.android.fusion.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashAlgorithms {

    private HashAlgorithms() {
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return HexHelper.lowerHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is not expected; it is rethrown unchecked
            // so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
