/*
 * Converts between byte arrays and hex strings at two characters per byte, with lowercase or
 * uppercase digits for output.
 */
package com.galsavan.android.fusion.utils;

public class HexHelper {
    private static final char[] LOWER = "0123456789abcdef".toCharArray();
    private static final char[] UPPER = "0123456789ABCDEF".toCharArray();

    private HexHelper() {
    }

    public static byte[] bin(String hex) {
        // An odd trailing character is dropped, so "abc" gives one byte, 0xab; a non-hex pair
        // makes parseInt throw NumberFormatException.
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String hex(byte[] bytes, boolean upperCase) {
        char[] digits = upperCase ? UPPER : LOWER;
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift removes sign extension: byte -1 shifts to -1, and & 0x0f
            // gives 15, so it prints "ff".
            sb.append(digits[(b >> 4) & 0x0f]).append(digits[b & 0x0f]);
        }
        return sb.toString();
    }

    public static String lowerHex(byte[] bytes) {
        return hex(bytes, false);
    }
}
