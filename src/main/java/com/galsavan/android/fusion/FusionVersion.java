/*
 * Reports the SDK version as a fixed name and a numeric code derived from that name.
 */
package com.galsavan.android.fusion;

import com.galsavan.android.common.annotation.KeepIt;

import java.util.Locale;

public class FusionVersion {

    @KeepIt
    private FusionVersion() {

    }

    @KeepIt
    public static String getVersionName() {
        return "1.1.6";
    }

    @KeepIt
    public static int getVersionCode() {
        // Returned as-is if any version part fails to parse as an integer.
        int versionCode = 1000;
        try {
            String[] vers = getVersionName().split("\\.");
            // Major, then minor padded to two digits, then patch: 1.1.6 gives "1", "01" and "6",
            // concatenated as "1016" and parsed to 1016.
            versionCode = Integer.parseInt(String.format(Locale.US, "%d%02d%d",
                    Integer.parseInt(vers[0]), Integer.parseInt(vers[1]),
                    Integer.parseInt(vers[2])));
        } catch (NumberFormatException ignored) {
        }
        return versionCode;
    }
}
