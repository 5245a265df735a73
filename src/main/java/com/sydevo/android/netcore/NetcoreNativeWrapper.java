/*
 * Declares the raw native entry points of the netcore-jni library, which SoLoader loads on first
 * use of the class. The first argument of every method after a is the handle that a returns, and
 * NetcoreApi is the caller shown.
 */
package com.sydevo.android.netcore;

import com.facebook.soloader.DoNotOptimize;
import com.facebook.soloader.SoLoader;

@DoNotOptimize
public class NetcoreNativeWrapper {
    static {
        SoLoader.loadLibrary("netcore-jni");
    }

    /**
     * NetcoreManager stores this value and treats anything at or below 0 as no instance.
     */
    @DoNotOptimize
    public static native long a();

    @DoNotOptimize
    public static native void b(long netcore);

    @DoNotOptimize
    public static native boolean c(long netcore);

    @DoNotOptimize
    public static native void d(long netcore);

    @DoNotOptimize
    public static native boolean e(long netcore);

    @DoNotOptimize
    public static native boolean f(long netcore);

    @DoNotOptimize
    public static native int g(long netcore, String url, HttpReceiverHelper httpResultHelper);

    @DoNotOptimize
    public static native int h(long netcore, String url, byte[] body, int length,
            HttpObserverHelper httpResultHelper);

    @DoNotOptimize
    public static native int j(long netcore, String url,
            HttpAdapterObserverHelper httpObserverHelper);

    /**
     * rLength is the number of value pairs in ranges, which is half the array length as NetcoreApi
     * computes it.
     */
    @DoNotOptimize
    public static native int k(long netcore, String url, long[] ranges, int rLength,
            HttpAdapterObserverHelper httpObserverHelper);

    @DoNotOptimize
    public static native int l(long netcore, String url, long[] ranges, int rLength,
            HttpAdapterObserverHelper httpObserverHelper);

    /**
     * x and y take a task id such as the one l returns.
     */
    @DoNotOptimize
    public static native boolean x(long netcore, int taskId);

    @DoNotOptimize
    public static native void y(long netcore, int taskId);
}
