/*
 * Declares four static native methods, each mapping one String to another String; their
 * implementations come from native code registered at runtime.
 */
package com.galsavan.android.common;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class Cryptography {

    @KeepIt
    public static native String O00oo00O0Oo0(String encrypted_str);
    @KeepIt
    public static native String O00oo00O00o0(String encrypted_str);
    @KeepIt
    public static native String O00oo00o0Oo0(String encrypted_str);
    @KeepIt
    public static native String O00oo0oO0Oo0(String encrypted_str);
}
