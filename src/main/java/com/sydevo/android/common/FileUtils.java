/*
 * Deletes a file, with a rename fallback, and creates directories, ignoring the result of either
 * call.
 */
package com.sydevo.android.common;

import com.galsavan.android.common.annotation.KeepIt;

import java.io.File;

public class FileUtils {
    @KeepIt
    public static void deleteFile(File file) {
        if (file.exists() && !file.delete()) {
            // When delete fails, the file is renamed to a sibling named "xxxx" (any existing one
            // is removed first) and marked for deletion at VM exit. If the rename also fails, the
            // file stays.
            File anonymousFile = new File(file.getParentFile(), "xxxx");
            if (anonymousFile.exists()) {
                anonymousFile.delete();
            }
            if (file.renameTo(anonymousFile)) {
                anonymousFile.deleteOnExit();
            }
        }
    }

    @KeepIt
    public static void mkdirs(File file) {
        file.mkdirs();
    }
}
