/*
 * Number parsing with default fallbacks and random byte filling.
 */
package com.galsavan.android.common;

import java.security.SecureRandom;

public class Numeric {
    private static final SecureRandom random = new SecureRandom();

    private Numeric() {
    }

    public static int convertToNumber(String text, int defaultValue) {
        try {
            // Whitespace is trimmed first; null, empty or non-integer text such as "12.5" returns
            // the default.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float convertToNumber(String text, float defaultValue) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void nextBytes(byte[] bytes) {
        // Fills the given array from one shared SecureRandom instance.
        random.nextBytes(bytes);
    }
}
