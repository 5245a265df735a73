/*
 * Reads device and network attributes from Android system services. Each read is wrapped so that a
 * failure becomes null or a default string instead of an exception. The model name is encrypted
 * with CipherDES, using two keys from KeyTable, before it is returned. encrypt is package-private,
 * so LazyDevice can apply the same transform to IMEI and IMSI. Network type comes back as a short
 * code string beginning with "1" for Wi-Fi and "0" for anything else.
 */
package com.galsavan.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galsavan.android.base.crypto.CipherDES;
import com.galsavan.android.fusion.keys.KeyTable;

public class DeviceInfo {


    public static String getDeviceModel() {
        String model = android.os.Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            // The caller receives ciphertext, not the raw model. An empty model returns "" without
            // calling the cipher.
            return DeviceInfo.encrypt(model);
        }
        return "";
    }


    /**
     * Returns null if the settings lookup throws.
     */
    public static String getAndroidId(Context context) {
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            androidId = null;
        }

        return androidId;

    }

    /**
     * Turns a null or empty cipher result into "", so this method never returns null.
     */
    static String encrypt(String data) {
        String encrypted = CipherDES.encrypt(data, KeyTable.keyThree, KeyTable.keyFour);
        if (TextUtils.isEmpty(encrypted)) {
            encrypted = "";
        }
        return encrypted;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getImei(Context context) {
        String deviceId = null;
        try {
            String imei;
            // Falls back to the Android ID in two cases: when the telephony service reports no
            // device id, and when any exception is thrown, such as a SecurityException from
            // getDeviceId. The result is null only when there is no TelephonyManager, or when the
            // fallback also fails.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imei = telephonyManager.getDeviceId();
                if (imei == null) {
                    // 如果无法取到IMEI，使用 AndroidID 替代
                    imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                deviceId = imei;
            }
        } catch (Exception e) {
            deviceId = getAndroidId(context);
        }
        return deviceId;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns null when the service is missing or the lookup throws; the stack trace is printed.
     */
    public static String getImsi(Context context) {
        String imsi = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imsi = telephonyManager.getSubscriberId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }


    /**
     * Same pattern as getImsi: null when the service is missing or the call throws.
     */
    public static String getPhoneNumber(Context context) {
        String phoneNumber = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                phoneNumber = telephonyManager.getLine1Number();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }


    public static String getWifiMacAddress(Context context) {
        String macAddress = null;
        try {
            // Gets the Wi-Fi service through the application context. Returns null if there is no
            // service or no connection info.
            WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = null;
            if (wifiMan != null) {
                wifiInfo = wifiMan.getConnectionInfo();
            }

            if (wifiInfo != null) {
                macAddress = wifiInfo.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }
    /**
     * Any exception thrown by describeNetwork collapses into the same "0-UNKNOWN" default.
     */
    public static String getNetworkType(Context context) {
        try {
            return describeNetwork(context);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "0-UNKNOWN";
    }

    private static String describeNetwork(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {

                    String type;
                    switch (networkInfo.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            type = "1-WIFI";
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            // Example: a mobile network with subtype code 13 named "LTE" yields
                            // "0-13-LTE".
                            type = "0-" + networkInfo.getSubtype() + "-" + networkInfo.getSubtypeName();
                            break;
                        default:
                            type = "0-UNKNOWN";
                            break;
                    }
                    return type;
                }
            }
        }
        // Reached when the context, the service or the active network is null, for instance with
        // no connection.
        return "0-UNKNOWN";
    }
}
