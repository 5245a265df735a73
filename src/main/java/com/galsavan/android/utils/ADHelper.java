/*
 * Finds an ad channel string packaged with the app and caches it in static fields. Two lookups
 * scan for an entry whose name begins with the "fusion-adchannel_" prefix: one looks in the asset
 * root and the other under META-INF inside the installed APK. Each returns the text after the
 * first underscore. Both lookups share one read-once flag and one cached value, so whichever is
 * called first decides what the other returns. A third path copies the asset-derived value into a
 * private file on first use and then reads it back from there.
 */
package com.galsavan.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galsavan.android.proguard.annotations.DoNotStrip;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@DoNotStrip
public class ADHelper {
    private static final String TAG = "ADHelper";

    private static final String IDS_V2 = "token_idsv2";

    private static String mADPackageId;

    private static String mADFileId;

    /**
     * Set by the first call to either channel getter. Later calls skip the read and return
     * mADPackageId, even when that first read produced "".
     */
    private static AtomicBoolean mPackageIdAlreadyRead = new AtomicBoolean(false);

    @DoNotStrip
    public static String getChannelFromAsset(final Context context) {
        if (!mPackageIdAlreadyRead.getAndSet(true)) {
            synchronized (ADHelper.class) {
                mADPackageId = readChannelFromAsset(context);
                return mADPackageId;
            }
        } else {
            synchronized (ADHelper.class) {
                return mADPackageId;
            }
        }
    }

    /**
     * Takes the first matching asset name in listing order. If nothing matches, or if listing
     * throws (the exception is swallowed), the name stays "" and "" is returned.
     */
    private static String readChannelFromAsset(Context context) {
        String adChannel = "";
        try {
            String[] list = context.getAssets().list("");
            for (String str : list) {
                if (str.startsWith("fusion-adchannel_")) {
                    adChannel = str;
                    break;
                }
            }
        } catch (Exception e) {
        }
        Log.i(TAG, "# >>> [F] adChannel: " + adChannel);
        // Example: "fusion-adchannel_abc_1" splits into ["fusion-adchannel", "abc", "1"]. Cutting
        // after the first part's length plus one gives "abc_1", so later underscores are kept. A
        // bare "fusion-adchannel_" splits into one element, because split drops trailing empties,
        // and yields "".
        String[] split = adChannel.split("_");
        if (split == null || split.length < 2) {
            return "";
        }
        return adChannel.substring(split[0].length() + 1);
    }

    @DoNotStrip
    public static String getChannelFromMETAINF(final Context context) {
        if (!mPackageIdAlreadyRead.getAndSet(true)) {
            synchronized (ADHelper.class) {
                mADPackageId = readChannelFromMETAINF(context);
                return mADPackageId;
            }
        } else {
            synchronized (ADHelper.class) {
                return mADPackageId;
            }
        }
    }

    private static String readChannelFromMETAINF(Context context) {
        String adChannel = "";
        ZipFile applicationZipFile = null;
        // sourceDir is the path of the installed APK. It is opened as a zip, and its entry names
        // are scanned in zip order until the first match.
        String sourceDir = context.getApplicationInfo().sourceDir;
        try {
            applicationZipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = applicationZipFile.entries();
            while (true) {
                if (entries.hasMoreElements()) {
                    String entryName = entries.nextElement().getName();
                    if (entryName.startsWith("META-INF/fusion-adchannel_")) {
                        adChannel = entryName;
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (applicationZipFile != null) {
                try {
                    applicationZipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = adChannel.split("_");
        if (split == null || split.length < 2) {
            return "";
        }
        // For "META-INF/fusion-adchannel_abc" the first split part is "META-INF/fusion-adchannel",
        // so the result is "abc".
        return adChannel.substring(split[0].length() + 1);
    }

    @DoNotStrip
    public static String getChannelIdFormFile(final Context context) {
        // This check runs without the lock. A null, blank or whitespace-only cached value counts
        // as empty, so in that case every call goes back to the file.
        if (isNotEmpty(mADFileId)) {
            return mADFileId;
        }
        synchronized (ADHelper.class) {
            mADFileId = readChannelIdFromFile(context);
            return mADFileId;
        }
    }


    /**
     * If the file is missing, it is seeded from the asset channel. When that channel is empty,
     * nothing is written and "" is returned, so a later call tries again. Any write or read
     * failure is swallowed and gives "".
     */
    private static String readChannelIdFromFile(final Context context) {
        String adChannelFromFile = "";
        File file = new File(FileUtil.getPrivateFilesDir(context), IDS_V2);
        try {
            if (!file.exists()) {
                // This goes through getChannelFromAsset, so it consumes the read-once flag shared
                // with the package-id getters.
                String channelFromAsset = getChannelFromAsset(context);

                if (TextUtils.isEmpty(channelFromAsset)) {
                    return "";
                }
                FileUtil.writeFile(file, channelFromAsset);
            }
            adChannelFromFile = FileUtil.readFile(file);
        } catch (Exception e) {
        }
        return adChannelFromFile;
    }

    /**
     * Unlike TextUtils.isEmpty, this treats whitespace-only strings as empty: " \t" returns true,
     * while " a" returns false.
     */
    public static boolean isEmpty(String s) {
        if (s == null) {
            return true;
        }
        for (int length = s.length(), i = 0; i < length; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
