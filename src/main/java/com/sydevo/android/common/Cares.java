/*
 * Exposes four public static entry points that each forward their argument to a private native
 * method in the netcore-jni library, which SoLoader loads when the class is first initialized.
 * ares_library_init_android looks up the connectivity service from the given context and hands
 * that object to native code.
 */
package com.sydevo.android.common;

import android.content.Context;
import android.net.ConnectivityManager;

import com.facebook.soloader.DoNotOptimize;
import com.facebook.soloader.SoLoader;

public class Cares {
    private static final String TAG = "Cares";

    static {
        SoLoader.loadLibrary("netcore-jni");
    }

    @DoNotOptimize
    private static native void oOo0Oo000O0OoO();

    @DoNotOptimize
    private static native int oOo0Oo00O00OoO(int options);

    @DoNotOptimize
    private static native boolean oOo0Oo00OO0OoO(ConnectivityManager manager);

    @DoNotOptimize
    private static native String oOo0Oo000OO0oO(String host);

    @DoNotOptimize
    public static void ares_library_cleanup() {
        Cares.oOo0Oo000O0OoO();
    }

    @DoNotOptimize
    public static int ares_library_init(int options) {
        return Cares.oOo0Oo00O00OoO(options);
    }

    @DoNotOptimize
    public static boolean ares_library_init_android(Context context) {
        // The cast assumes CONNECTIVITY_SERVICE yields a ConnectivityManager; a null from
        // getSystemService is passed on to native code as is.
        return Cares.oOo0Oo00OO0OoO(
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    @DoNotOptimize
    public static String official_name_of_host_resolver(String host) {
        return Cares.oOo0Oo000OO0oO(host);
    }
}
