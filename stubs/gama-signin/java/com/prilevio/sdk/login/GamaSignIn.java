/*
 * Stand-in for the Gama sign-in service (its login screens and its account server), which can't be had here.
 * It signs this device in as a guest, with a user id taken from the device's id and a fresh access token,
 * and hands the user back on the main thread, as the service's callback does.
 */
package com.prilevio.sdk.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.galsavan.android.fusion.utils.HashAlgorithms;
import com.prilevio.data.login.ILoginCallBack;
import com.prilevio.data.login.response.SLoginResponse;

public class GamaSignIn {

    private GamaSignIn() {
    }

    public static void signIn(Activity activity, final ILoginCallBack callBack) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = String.valueOf(Long.parseLong(HashAlgorithms.md5("" + deviceId).substring(0, 12), 16));
        String timestamp = String.valueOf(System.currentTimeMillis());
        String accessToken = HashAlgorithms.md5(userId + ":" + timestamp);
        final SLoginResponse user = new SLoginResponse(userId, timestamp, accessToken, "" + deviceId,
                "mac", "", "", false);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onLogin(user);
            }
        });
    }
}
