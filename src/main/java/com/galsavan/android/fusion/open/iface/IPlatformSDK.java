/*
 * Contract that a platform integration implements for game-facing operations, each given a
 * Context: initialize, login, pay, extra data submission, logout, exit and account switching.
 * Results are reported through IFusionSDKListener with FusionCode values. any and hasAny carry
 * named actions outside that fixed set, with a parcelable map for arguments.
 */
package com.galsavan.android.fusion.open.iface;

import android.content.Context;

import com.galsavan.android.common.HashMapParcelable;
import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.fusion.open.parameters.ExtraParameters;
import com.galsavan.android.fusion.open.parameters.PaymentParameters;

@KeepIt
public interface IPlatformSDK {


    @KeepIt
    void initialize(Context context);

    @KeepIt
    void login(Context context);

    @KeepIt
    void pay(Context context, PaymentParameters parameters);

    @KeepIt
    void submitExtraData(Context context, ExtraParameters parameters);

    @KeepIt
    void logout(Context context);

    @KeepIt
    void exit(Context context);

    @KeepIt
    void switchAccount(Context context);

    @KeepIt
    void any(Context context, String action, HashMapParcelable hashMap);

    @KeepIt
    boolean hasAny(Context context, String action);

}
