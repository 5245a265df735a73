/*
 * Keeps five identifiers in static fields, backed by three files in a fusion/files folder beside
 * the app's files directory. initIds must run before any getter. It loads or creates an install ID
 * from a random UUID, then the encrypted set of values from DeviceInfo's getAndroidId, getImei and
 * getImsi, and finally a unique ID derived from the Android ID or getImei. Each getter copies its
 * field and throws NullPointerException while that field is still null.
 */
package com.galsavan.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.galsavan.android.base.crypto.CipherDES;
import com.galsavan.android.fusion.keys.KeyTable;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class TokenIdStore {


    private static String androidId = null;//Android 唯一 ID
    private static String deviceId = null;//Android 平台根据是否拥有通话功能的设备使用相应的 IMEI（国际移动设备识别码）或 MEID/ESN 。
    private static String simId = null;//sim卡识别码

    private static String uniqueId = null;//产品唯一 ID
    private static String installId = null;//程序安装的唯一 ID

    static String getUniqueId() {
        return new String(uniqueId);
    }

    /**
     * Synchronized so concurrent first calls cannot both create the same file. installId is read
     * once per process, but the other two files are read again on every call. Any I/O failure is
     * rethrown as RuntimeException.
     */
    static synchronized void initIds(Context context) {
        if (null == installId) {
            File installUniqueFile = new File(getFusionDir(context), "token_ids_install_unique_");
            try {
                if (!installUniqueFile.exists()) {
                    String content = generateInstallId();
                    writeFileText(installUniqueFile, content);
                }
                // installId holds the file text as written, which is the encrypted UUID rather
                // than the raw one.
                installId = readFileText(installUniqueFile);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        File idsOSFile = new File(getFusionDir(context), "token_ids_os_");
        try {
            // An empty file counts as absent, so an empty string written after a failed collection
            // is rebuilt on the next call.
            if (idsOSFile.exists() && idsOSFile.isFile() && idsOSFile.length() > 0) { // 校验是否有本地存储，如果有。
                String idsOs = readFileText(idsOSFile);
                restoreIds(context, idsOSFile, idsOs);
            } else {
                String idsStored = buildStoredIds(context, idsOSFile);
                writeFileText(idsOSFile, idsStored);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        File idsUniqueFile = new File(getFusionDir(context), "token_ids_unique_");
        try {
            // The file is written only once, so the unique ID stays fixed even if the Android ID
            // later changes.
            if (!idsUniqueFile.exists()) {
                String content = buildUniqueToken(context);
                writeFileText(idsUniqueFile, content);
            }
            uniqueId = readFileText(idsUniqueFile);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    static String getAndroidId() {
        return new String(androidId);
    }

    static String getDeviceId() {
        return new String(deviceId);
    }

    static String getSimId() {
        return new String(simId);
    }

    static String getInstallId() {
        return new String(installId);
    }

    /**
     * Returns an empty string when the directory cannot be made, and callers then build their
     * files against that empty parent.
     */
    private static String getFusionDir(Context context) {
        String dir = getFusionRoot(context) + File.separator + "files";
        if (ensureDir(new File(dir))) {
            return dir;
        } else {
            return "";
        }
    }

    private static String getFusionRoot(Context context) {
        return context.getFilesDir().getParent() + File.separator + "fusion";
    }

    /**
     * Returns true only when dir ends up as an existing directory. A plain file at that path is
     * deleted before mkdirs is tried.
     */
    private static boolean ensureDir(File dir) {
        if (dir.exists() && (!dir.exists() || dir.isDirectory())) {
            // OK
        } else {
            if (dir.exists()) {
                dir.delete();
            }
            try {
                mkdirsOrThrow(dir);
            } catch (IOException e) {
                return false;
            }
        }

        return dir.exists() && dir.isDirectory();
    }

    private static void mkdirsOrThrow(File dir) throws IOException {
        // mkdirs returns false when the directory already exists, so isDirectory separates that
        // case from a real failure.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot mkdir: " + dir);
        }
    }

    private static String readFileText(File file) throws IOException {
        return FileUtil.readFile(file);
    }

    private static void writeFileText(File file, String text) throws IOException {
        FileUtil.writeFile(file, text);
    }

    private static String buildStoredIds(Context context, File file) {
        try {

            Map<String, String> currentIds = new HashMap<>();
            String storedIds = collectIds(context, currentIds);

            // When collectIds throws, the map may be empty or only partly filled, and any missing
            // key leaves its field null.
            androidId = currentIds.get("ai");
            deviceId = currentIds.get("di");
            simId = currentIds.get("si");

            if (!TextUtils.isEmpty(storedIds))
                return DeviceInfo.encrypt(storedIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Starts from the stored values, then takes the current value for each field that is null, or
     * whose current value is non-empty and differs ignoring case. Example: stored ai X and current
     * ai Y gives androidId Y and rewrites the file. If the current ai is empty, X is kept. Any
     * change writes the full current JSON, encrypted.
     */
    private static void restoreIds(Context context, File file, String content) {
        try {
            Map<String, String> currentIds = new HashMap<>();
            String jsonInUse = collectIds(context, currentIds);

            boolean hasChanged = false;
            String decryptStoredIds = decrypt(content);
            // Both sides hold DeviceInfo.encrypt output, so equal raw IDs compare equal only when
            // encrypt gives the same text for the same input.
            JSONObject jsonStored = new JSONObject(decryptStoredIds);
            String aiStore = jsonStored.optString("ai", "");
            String diStore = jsonStored.optString("di", "");
            String siStore = jsonStored.optString("si", "");
            androidId = aiStore;
            deviceId = diStore;
            simId = siStore;

            if (!TextUtils.isEmpty(jsonInUse)) {
                String aiInUse = currentIds.get("ai");
                String diInUse = currentIds.get("di");
                String siInUse = currentIds.get("si");
                if (androidId == null || !TextUtils.isEmpty(aiInUse) && !aiInUse.equalsIgnoreCase(androidId)) {
                    hasChanged = true;
                    androidId = aiInUse;
                }
                if (deviceId == null || !TextUtils.isEmpty(diInUse) && !diInUse.equalsIgnoreCase(deviceId)) {
                    hasChanged = true;
                    deviceId = diInUse;
                }
                if (simId == null || !TextUtils.isEmpty(siInUse) && !siInUse.equalsIgnoreCase(simId)) {
                    hasChanged = true;
                    simId = siInUse;
                }
            }

            if (hasChanged) {
                writeFileText(file, DeviceInfo.encrypt(jsonInUse));
            }
        } catch (Exception e) {
            // On a decryption or JSON error, the fields keep whatever was assigned before the
            // failure.
            e.printStackTrace();
        }
    }

    /**
     * Fills currentIds and the JSON with the same keys ai, di and si. Each holds the encrypted
     * value, or an empty string when the source is empty. Returns the JSON text, or null if
     * anything throws.
     */
    private static String collectIds(Context context, Map<String, String> currentIds) {
        try {
            JSONObject jsonInUse = new JSONObject();
            String aiInUse = DeviceInfo.getAndroidId(context);

            if (!TextUtils.isEmpty(aiInUse)) {
                String aiInUseEncrypt = DeviceInfo.encrypt(aiInUse);
                jsonInUse.put("ai", aiInUseEncrypt);
                currentIds.put("ai", aiInUseEncrypt);
            } else {
                jsonInUse.put("ai", "");
                currentIds.put("ai", "");
            }

            String diInUse = DeviceInfo.getImei(context);
            if (!TextUtils.isEmpty(diInUse)) {
                String diInUseEncrypt = DeviceInfo.encrypt(diInUse);
                jsonInUse.put("di", diInUseEncrypt);
                currentIds.put("di", diInUseEncrypt);
            } else {
                jsonInUse.put("di", "");
                currentIds.put("di", "");
            }

            String siInUse = DeviceInfo.getImsi(context);
            if (!TextUtils.isEmpty(siInUse)) {
                String siInUseEncrypt = DeviceInfo.encrypt(siInUse);
                jsonInUse.put("si", siInUseEncrypt);
                currentIds.put("si", siInUseEncrypt);
            } else {
                jsonInUse.put("si", "");
                currentIds.put("si", "");
            }

            return jsonInUse.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String generateInstallId() {
        String uniqueToken = UUID.randomUUID().toString();
        // A random UUID string is never empty, so this branch always encrypts it.
        if (!TextUtils.isEmpty(uniqueToken)) {
            return DeviceInfo.encrypt(uniqueToken);
        }
        return null;
    }

    private static String buildUniqueToken(Context context) {
        String uniqueToken = readDeviceUuidString(context);
        if (!TextUtils.isEmpty(uniqueToken))
            return DeviceInfo.encrypt(uniqueToken);
        return null;
    }

    private static String readDeviceUuidString(Context context) {
        try {
            UUID uuid = deriveDeviceUuid(context);
            return uuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a name-based UUID from the Android ID's UTF-8 bytes, so the same Android ID always
     * yields the same UUID. An empty Android ID, or the one fixed value excluded here, falls back
     * to getImei's value. An empty but non-null IMEI is hashed as it is, and only null gives a
     * random UUID.
     */
    private static UUID deriveDeviceUuid(Context context) {
        String aid = DeviceInfo.getAndroidId(context);
        try {
            if (!TextUtils.isEmpty(aid) && !"9774d56d682e549c".equals(aid)) {
                return UUID.nameUUIDFromBytes(aid.getBytes("utf8"));
            } else {
                String deviceId = DeviceInfo.getImei(context);
                return deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Decrypts stored file text with CipherDES using KeyTable.keyThree and keyFour.
     */
    private static String decrypt(String s) {
        return CipherDES.decrypt(s, KeyTable.keyThree, KeyTable.keyFour);
    }
}
