/*
 * Closes any Closeable without a try block at the call site: null is a no-op and an IOException
 * from close is discarded.
 */
package com.sydevo.android.common;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {

    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
