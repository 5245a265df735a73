/*
 * Owns one native MD5 context identified by a long handle. The constructor creates the handle, and
 * resetNative frees it, with finalize as a backstop. Callers run init, then update once per chunk,
 * then final_ to read the digest string. Once the handle is reset to 0, every method does nothing
 * and final_ returns null.
 */
package com.sydevo.android.common;

import android.util.Log;

import com.facebook.soloader.DoNotOptimize;
import com.facebook.soloader.SoLoader;

import java.util.concurrent.atomic.AtomicLong;

public class MD5Buffer {
    private final static String logTag = "MD5Buffer";
    static {
        SoLoader.loadLibrary("netcore-jni");
    }

    /**
     * resetNative uses getAndSet to swap the handle to 0 atomically, so an explicit reset followed
     * by finalize frees the native context at most once.
     */
    private AtomicLong handle = new AtomicLong(0);

    @DoNotOptimize()
    public MD5Buffer() {
        handle.set(createHandle());
    }

    private static native long oOo0Oo00OO0OoO();

    private long createHandle() {
        return oOo0Oo00OO0OoO();
    }

    private static native void oOo0oO0oOO0OOo(long handle);

    private static native void oOo0oO0O0O0OoO(long handle, byte[] buffer, int len);

    private static native String oO0o0oO0OO0OoO(long handle);

    private static native void oOo0o0O0O0OoOO(long handle);

    private void initNative(long handle) {
        oOo0oO0oOO0OOo(handle);
    }

    private void updateNative(long handle, byte[] buffer, int len) {
        // Null buffers and non-positive lengths are logged and skipped, so an update with length 0
        // leaves the digest unchanged.
        if (buffer == null) {
            Log.w(logTag, "#* WW: buffer is null!");
        } else if (len <= 0) {
            Log.w(logTag, "#* WW: length <= 0!");
        } else {
            oOo0oO0O0O0OoO(handle, buffer, len);
        }
    }

    private String readDigest(long handle) {
        return oO0o0oO0OO0OoO(handle);
    }

    private void freeNative(long handle) {
        // Only positive handles are freed; a non-positive handle is never passed to the native
        // free.
        if (handle > 0) {
            oOo0o0O0O0OoOO(handle);
        }
    }

    @DoNotOptimize()
    public String final_() {
        long nr = handle.get();

        if (nr != 0) {
            return readDigest(nr);
        }

        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        resetNative();
        super.finalize();
    }

    @DoNotOptimize()
    public void init() {
        long nr = handle.get();

        if (nr != 0) {
            initNative(nr);
        }
    }

    @DoNotOptimize()
    public boolean isValid() {
        return handle.get() != 0;
    }

    @DoNotOptimize()
    public void resetNative() {
        long nr = handle.getAndSet(0);

        if (nr != 0) {
            freeNative(nr);
        }
    }

    @DoNotOptimize()
    public void update(byte[] buffer, int len) {
        long nr = handle.get();

        if (nr != 0) {
            updateNative(nr, buffer, len);
        }
    }
}
