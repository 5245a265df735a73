/*
 * Declares the JNI entry points used by the SDK for initialization, the activation query, login,
 * logout, account switching, exit, extra-data submission and payment. Each has a native body, so a
 * call fails with UnsatisfiedLinkError unless the matching native function has been loaded and
 * bound first.
 */
package com.galsavan.android.fusion;

import android.content.Context;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;

@KeepIt
public class FusionSDKDelegate {

    protected native void nativeInitialize(Context context);

    /**
     * The result decides whether later operations use these native methods or the Java plugins.
     */
    protected native boolean nativeIsActivated();

    protected native void nativeLogin(Context context);

    protected native void nativeLogout(Context context);

    protected native void nativeSwitch(Context context);

    protected native void nativeExit(Context context);

    protected native void nativeSubmitExtraData(Context context,
            ExtraParameters parameters);

    protected native void nativePay(Context context,
            PaymentParameters parameters);

}
