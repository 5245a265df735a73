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
            model = DeviceInfo.encrypt(model);
            return model;
        }
        return "";
    }


    public static String getAndroidId(Context context) {
        String istr;
        try {
            istr = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            istr = null;
        }

        return istr;

    }

    static String encrypt(String data) {
        String str = CipherDES.encrypt(data, KeyTable.keyThree, KeyTable.keyFour);
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        return str;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getImei(Context context) {
        String istr = null;
        try {
            String imei;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imei = telephonyManager.getDeviceId();
                if (imei == null) {
                    // 如果无法取到IMEI，使用 AndroidID 替代
                    imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                istr = imei;
            }
        } catch (Exception e) {
            istr = getAndroidId(context);
        }
        return istr;
    }

    public static String getAndroidVersion() {
        String androidVersion = Build.VERSION.RELEASE;
        return androidVersion;
    }

    public static String getImsi(Context context) {
        String istr = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                istr = telephonyManager.getSubscriberId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return istr;
    }


    public static String getPhoneNumber(Context context) {
        String istr = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                istr = telephonyManager.getLine1Number();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return istr;
    }


    public static String getWifiMacAddress(Context context) {
        String macAddress = null;
        try {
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
    public static String getNetworkType(Context context) {
        try {
            String networkType = describeNetwork(context);
            return networkType;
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

                    String Type;
                    switch (networkInfo.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            Type = "1-WIFI";
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            Type = "0-" + networkInfo.getSubtype() + "-" + networkInfo.getSubtypeName();
                            break;
                        default:
                            Type = "0-UNKNOWN";
                            break;
                    }
                    return Type;
                }
            }
        }
        return "0-UNKNOWN";
    }
}
