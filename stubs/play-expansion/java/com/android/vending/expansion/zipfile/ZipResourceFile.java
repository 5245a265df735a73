/*
 * Stand-in for Google Play's APK expansion zip library (not served by any registry):
 * the entries of the expansion zips, where a later file (the patch) overrides an earlier one (the main file).
 */
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
    private final List<ZipFile> zips = new ArrayList<>();

    /**
     * Package-private, taking every file at once; the library's constructor is public and takes
     * one path, with patches added later.
     */
    ZipResourceFile(List<File> files) throws IOException {
        for (File file : files) {
            zips.add(new ZipFile(file));
        }
    }

    /**
     * The content of the entry, or null when no file holds it.
     */
    public InputStream getInputStream(String assetPath) throws IOException {
        for (int i = zips.size() - 1; i >= 0; i--) {
            ZipEntry entry = zips.get(i).getEntry(assetPath);
            if (entry != null) {
                return zips.get(i).getInputStream(entry);
            }
        }
        return null;
    }
}
