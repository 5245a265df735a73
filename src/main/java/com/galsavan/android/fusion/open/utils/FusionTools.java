/*
 * Small static helpers: a blank-text check and a check for an active, connected network.
 */
package com.galsavan.android.fusion.open.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galsavan.android.common.annotation.KeepIt;

public class FusionTools {

    private FusionTools() {
    }

    @KeepIt
    public static boolean isNullOrEmpty(String text) {
        // trim makes whitespace-only text such as "  " count as empty.
        return text == null || text.trim().length() == 0;
    }

    @KeepIt
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network report unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
