/*
 * Stand-in for the cclink OBB downloader library (not served by any registry). It checks the main expansion
 * file in the app's OBB folder, unzips it, and starts a download by asking Google Play's licensing server for
 * the file, as the library does; that server's stand-in refuses, so a download ends in onFailed.
 */
package com.cclink.obbdownloader;

import android.app.Activity;
import android.content.Context;

import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ObbHelper {
    private final Context context;
    private final ObbInfo obbInfo;

    public ObbHelper(Context context, ObbInfo obbInfo) {
        this.context = context;
        this.obbInfo = obbInfo;
    }

    public ObbInfo getObbInfo() {
        return obbInfo;
    }

    private File mainObbFile() {
        return new File(Helpers.getSaveFilePath(context),
                Helpers.getExpansionAPKFileName(context, true, obbInfo.getMainObbVersion()));
    }

    public boolean expansionFilesDelivered() {
        File file = mainObbFile();
        return file.isFile() && file.length() == obbInfo.getMainObbFileSize();
    }

    public void downloadExpansionFiles(Activity activity, final ObbHelperListener listener) {
        new LicenseChecker(activity, obbInfo.getPublicKey()).checkAccess(new LicenseCheckerCallback() {
            @Override
            public void dontAllow(int reason) {
                listener.onFailed();
            }
        });
    }

    public void unzipMainobbToFolder(String folder, ObbHelperListener listener) {
        try (ZipFile zip = new ZipFile(mainObbFile())) {
            int done = 0;
            byte[] buffer = new byte[8192];
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                listener.onProgress(++done * 100 / zip.size());
            }
            listener.onSuccess();
        } catch (IOException e) {
            listener.onFailed();
        }
    }
}
