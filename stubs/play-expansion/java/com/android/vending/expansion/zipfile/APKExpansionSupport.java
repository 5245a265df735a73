/*
 * Stand-in for Google Play's APK expansion zip library (not served by any registry):
 * opens the main and patch expansion files of the app that are present.
 */
package com.android.vending.expansion.zipfile;

import android.content.Context;

import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class APKExpansionSupport {

    private APKExpansionSupport() {
    }

    /**
     * The expansion files of the given versions (0: none) as one zip, or null when none is present.
     */
    public static ZipResourceFile getAPKExpansionZipFile(Context context, int mainVersion, int patchVersion)
            throws IOException {
        List<File> files = new ArrayList<>();
        int[] versions = {mainVersion, patchVersion};
        for (int i = 0; i < versions.length; i++) {
            if (versions[i] > 0) {
                File file = new File(Helpers.getSaveFilePath(context),
                        Helpers.getExpansionAPKFileName(context, i == 0, versions[i]));
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        return files.isEmpty() ? null : new ZipResourceFile(files);
    }
}
