/*
 * Holds the process's device, display and channel values in one singleton. The values live in a
 * SparseArray keyed by int constants, guarded by the instance lock. initialize must be given an
 * Activity to fill the map. Identifiers come from TokenIdStore and the rest from DeviceInfo, while
 * channel ids load on a background thread that then sets the initialized flag and publishes an
 * event. Several getters fall back to a fresh DeviceInfo read when the stored value is empty, and
 * store the result. Numeric getters parse the stored strings.
 */
package com.galsavan.android.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import com.galsavan.android.common.Numeric;
import com.galsavan.android.event.EventPublisher;
import com.galsavan.android.proguard.annotations.DoNotStrip;

import java.util.concurrent.atomic.AtomicBoolean;

public class LazyDevice {
    private static final String TAG = "LazyDevice";

    public static final int ANDROID_ID = 1;

    public static final int DEVICE_ID = 2;

    /**
     * IMEI aliases DEVICE_ID (both are 2). getIMEI therefore reads and may overwrite the slot that
     * collectDeviceInfo fills from TokenIdStore.getDeviceId.
     */
    public static final int IMEI = 2;

    public static final int SUBSCRIBER_ID = 3;

    /**
     * IMSI likewise aliases SUBSCRIBER_ID (both are 3), which is filled from
     * TokenIdStore.getSimId.
     */
    public static final int IMSI = 3;

    public static final int DEVICE_UUID = 4;

    public static final int INSTALLATION_ID = 5;

    public static final int CHANNEL_PACKAGE_ID = 6;

    public static final int CHANNEL_FILE_ID = 7;

    public static final int DEVICE_MODEL = 8;

    public static final int DEVICE_PHONE_NUMBER = 9;

    public static final int DEVICE_WIFI_MAC_ADDRESS = 10;

    public static final int DEVICE_BLUE_TOOTH_MAC_ADDRESS = 11;

    public static final int ANDROID_SDK_VERSION = 12;

    public static final int ANDROID_OS_VERSION = 13;

    /**
     * Nothing in this class stores OAID, VAID or AAID. Their getters return whatever an outside
     * caller has put, or null.
     */
    public static final int OAID = 15;

    public static final int VAID = 16;

    public static final int AAID = 17;

    public static final int WIDTH_PIXELS = 90;

    public static final int HEIGHT_PIXELS = 91;

    public static final int DENSITY = 92;

    public static final int DENSITY_DPI = 93;

    public static final int SCALED_DENSITY = 94;

    /**
     * All reads and writes go through get and put, which lock on this, because the channel thread
     * writes while other callers read.
     */
    private SparseArray<String> values = new SparseArray<String>();

    /**
     * Becomes true only after the channel thread has stored both channel ids.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private AtomicBoolean started = new AtomicBoolean(false);

    @DoNotStrip
    private LazyDevice() {
    }

    private void collectDeviceInfo(Activity activity) {
        TokenIdStore.initIds(activity);
        put(DEVICE_UUID, TokenIdStore.getUniqueId());
        put(INSTALLATION_ID, TokenIdStore.getInstallId());

        put(ANDROID_ID, TokenIdStore.getAndroidId());
        put(DEVICE_ID, TokenIdStore.getDeviceId());
        put(SUBSCRIBER_ID, TokenIdStore.getSimId());
        put(DEVICE_MODEL, DeviceInfo.getDeviceModel());
        put(DEVICE_PHONE_NUMBER, DeviceInfo.getPhoneNumber(activity));
        put(DEVICE_WIFI_MAC_ADDRESS, DeviceInfo.getWifiMacAddress(activity));

        put(ANDROID_SDK_VERSION, DeviceInfo.getSdkVersion() + "");
        put(ANDROID_OS_VERSION, DeviceInfo.getAndroidVersion());
        if (activity instanceof Activity) {
            // Metrics are taken from the default display through the WindowManager, then stored as
            // strings.
            WindowManager windowManager = activity.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(outMetrics);

            put(WIDTH_PIXELS, outMetrics.widthPixels + "");
            put(HEIGHT_PIXELS, outMetrics.heightPixels + "");
            put(DENSITY, outMetrics.density + "");
            put(DENSITY_DPI, outMetrics.densityDpi + "");
            put(SCALED_DENSITY, outMetrics.scaledDensity + "");
        } else {
            DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
            put(WIDTH_PIXELS, outMetrics.widthPixels + "");
            put(HEIGHT_PIXELS, outMetrics.heightPixels + "");
            put(DENSITY, outMetrics.density + "");
            put(DENSITY_DPI, outMetrics.densityDpi + "");
            put(SCALED_DENSITY, outMetrics.scaledDensity + "");
        }

        // The channel lookup is started last and runs asynchronously. Channel ids read right after
        // initialize may therefore still be missing, and getADFileId and getADPackageId report "0"
        // until the thread stores them.
        loadChannelInfo(activity);
    }

    private void loadChannelInfo(final Context context) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The file lookup runs first. If the file is new, it triggers the asset read
                // itself, so the following asset call returns the cached value.
                String adFileChannel = ADHelper.getChannelIdFormFile(context);
                String adChannelFromSource = ADHelper.getChannelFromAsset(context);
                storeChannelIds(adFileChannel, adChannelFromSource);
                // The flag is set before the event is published, so listeners see it as true.
                initialized.set(true);
                EventPublisher.getInstance().publish(65281, "");
            }
        };
        // Each call to initialize starts another unnamed thread.
        Thread thread = new Thread(runnable);
        thread.start();
    }

    private void storeChannelIds(String fileChannel, String sourceChannel) {
        put(CHANNEL_FILE_ID, fileChannel);
        put(CHANNEL_PACKAGE_ID, sourceChannel);
    }

    @DoNotStrip
    public static LazyDevice getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @DoNotStrip
    public String get(int key) {
        synchronized (this) {
            return values.get(key);
        }
    }

    @DoNotStrip
    public String getAAID() {
        return get(AAID);
    }

    @DoNotStrip
    public String getADFileId() {
        // A missing or empty id becomes "0", either before the channel thread finishes or when no
        // channel entry was found.
        String adFileId = get(CHANNEL_FILE_ID);
        if (TextUtils.isEmpty(adFileId)) {
            adFileId = "0";
        }
        return adFileId;
    }

    @DoNotStrip
    public String getADPackageId() {
        String adPackageId = get(CHANNEL_PACKAGE_ID);
        if (TextUtils.isEmpty(adPackageId)) {
            adPackageId = "0";
        }
        return adPackageId;
    }

    @DoNotStrip
    public String getAndroidId() {
        return get(ANDROID_ID);
    }

    @DoNotStrip
    public String getAndroidOSVersion() {
        String androidOSVersion = get(ANDROID_OS_VERSION);
        if (TextUtils.isEmpty(androidOSVersion)) {
            androidOSVersion = DeviceInfo.getAndroidVersion();
            put(ANDROID_OS_VERSION, androidOSVersion);
        }
        return androidOSVersion;
    }

    @DoNotStrip
    public int getAndroidSDKVersion() {
        // If the slot is empty, SDK_INT is re-read and cached. The stored string is then parsed,
        // e.g. "30" becomes 30.
        String sdkVersion = get(ANDROID_SDK_VERSION);
        if (TextUtils.isEmpty(sdkVersion)) {
            sdkVersion = DeviceInfo.getSdkVersion() + "";
            put(ANDROID_SDK_VERSION, sdkVersion);
        }
        if (!TextUtils.isEmpty(sdkVersion)) {
            return Integer.valueOf(sdkVersion);
        }
        return 0;
    }

    @DoNotStrip
    public float getDensity() {
        // Parses the stored string, e.g. "2.75", with 0f passed as the default to
        // Numeric.convertToNumber.
        return Numeric.convertToNumber(get(DENSITY), 0f);
    }

    @DoNotStrip
    public int getDensityDpi() {
        return Numeric.convertToNumber(get(DENSITY_DPI), 0);
    }

    @DoNotStrip
    public String getDeviceModel() {
        String deviceModel = get(DEVICE_MODEL);
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = DeviceInfo.getDeviceModel();
            put(DEVICE_MODEL, deviceModel);
        }
        return deviceModel;
    }

    @DoNotStrip
    public String getDevicePhoneNumber(Context context) {
        String phoneNumber = get(DEVICE_PHONE_NUMBER);
        // The lookup is retried only when a context is given. A null result is stored again, so
        // every later call repeats the lookup.
        if (TextUtils.isEmpty(phoneNumber) && context != null) {
            phoneNumber = DeviceInfo.getPhoneNumber(context);
            put(DEVICE_PHONE_NUMBER, phoneNumber);
        }
        return phoneNumber;
    }

    @DoNotStrip
    public String getDeviceUUID() {
        return get(DEVICE_UUID);
    }

    @DoNotStrip
    public int getHeightPixels() {
        return Numeric.convertToNumber(get(HEIGHT_PIXELS), 0);
    }

    @DoNotStrip
    public String getIMEI(Context context) {
        String imeiNumber = get(IMEI);
        if (TextUtils.isEmpty(imeiNumber)) {
            // The value is encrypted before it is stored. Because the slot is shared with
            // DEVICE_ID, a non-empty TokenIdStore value is returned as it is, without this
            // encryption.
            imeiNumber = DeviceInfo.encrypt(DeviceInfo.getImei(context));
            put(IMEI, imeiNumber);
        }
        if (imeiNumber == null) {
            imeiNumber = "";
        }
        return imeiNumber;
    }

    @DoNotStrip
    public String getIMSI(Context context) {
        String imsiNumber = get(IMSI);
        if (TextUtils.isEmpty(imsiNumber)) {
            // Same shared-slot rule as getIMEI: a non-empty value from TokenIdStore.getSimId is
            // returned unencrypted.
            imsiNumber = DeviceInfo.encrypt(DeviceInfo.getImsi(context));
            put(IMSI, imsiNumber);
        }
        if (imsiNumber == null) {
            imsiNumber = "";
        }
        return imsiNumber;
    }

    @DoNotStrip
    public String getInstallationId() {
        return get(INSTALLATION_ID);
    }

    @DoNotStrip
    public String getNetworkType(Context context) {
        return DeviceInfo.getNetworkType(context);
    }

    @Deprecated
    @DoNotStrip
    public String getNetworkTypeName(Context context) {
        // Returns the same result as getNetworkType.
        return DeviceInfo.getNetworkType(context);
    }

    @DoNotStrip
    public String getOAID() {
        return get(OAID);
    }

    @DoNotStrip
    public float getScaledDensity() {
        return Numeric.convertToNumber(get(SCALED_DENSITY), 0f);
    }

    @DoNotStrip
    public String getVAID() {
        return get(VAID);
    }

    @DoNotStrip
    public int getWidthPixels() {
        return Numeric.convertToNumber(get(WIDTH_PIXELS), 0);
    }

    @DoNotStrip
    public String getWifiMacAddress(Context context) {
        String macAddress = get(DEVICE_WIFI_MAC_ADDRESS);
        if (TextUtils.isEmpty(macAddress) && context != null) {
            // As with the phone number, a null address is stored and fetched again on each call.
            macAddress = DeviceInfo.getWifiMacAddress(context);
            put(DEVICE_WIFI_MAC_ADDRESS, macAddress);
        }
        return macAddress;
    }

    @DoNotStrip
    public void initialize(Activity activity) {
        collectDeviceInfo(activity);
    }

    @DoNotStrip
    public void put(int key, String value) {
        synchronized (this) {
            values.put(key, value);
        }
    }

    @DoNotStrip
    public void updateDisplayMetrics(Activity activity) {
        // Refreshes only the width and height. The density keys keep the values set by initialize.
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(outMetrics);
        put(WIDTH_PIXELS, outMetrics.widthPixels + "");
        put(HEIGHT_PIXELS, outMetrics.heightPixels + "");
    }

    private static class InstanceHolder {
        private static final LazyDevice INSTANCE = new LazyDevice();

    }
}
