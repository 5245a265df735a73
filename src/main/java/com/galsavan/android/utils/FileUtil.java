/*
 * Resolves and creates the SDK's private directory under the app data folder, and reads or writes
 * a whole file as one string. getPrivateFilesDir builds <data dir>/fusion/sdk/files and creates it
 * through mkdirs. mkdirs removes a plain file that sits at that path. Failures surface as
 * IOException subclasses. When the blocking file cannot be deleted, the CreateDirectoryException
 * carries a FileDeleteException as its cause.
 */
package com.galsavan.android.utils;

import android.content.Context;

import com.galsavan.android.common.annotation.KeepIt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtil {

    private static final String SDK_SUBDIR = "fusion" + File.separator + "sdk";

    @KeepIt
    public static String getPrivateFilesDir(Context context) {
        // Returns "" instead of the path when the directory cannot be created.
        String dirPath = getPrivateRootDir(context) + File.separator + "files";
        File dir = new File(dirPath);
        try {
            FileUtil.mkdirs(dir);
        } catch (FileUtil.CreateDirectoryException e) {
            dirPath = "";
            e.printStackTrace();
        }
        return dirPath;
    }

    @KeepIt
    public static String getPrivateRootDir(Context context) {
        // getFilesDir() is <data dir>/files, so its parent is the app data dir and the result is
        // <data dir>/fusion/sdk.
        return context.getFilesDir().getParent() + File.separator + SDK_SUBDIR;
    }

    @KeepIt
    public static void mkdirs(File file) throws FileUtil.CreateDirectoryException {
        // An existing non-directory at this path is deleted first so the directory can take its
        // place.
        if (file.exists()) {
            if (file.isDirectory()) {
                return;
            }
            if (!file.delete()) {
                throw new FileUtil.CreateDirectoryException(file.getAbsolutePath(), new FileUtil.FileDeleteException(file.getAbsolutePath()));
            }
        }
        // mkdirs also returns false when the directory already exists, for example because another
        // thread created it in the meantime. The isDirectory check treats that case as success.
        if (!file.mkdirs()) {
            if (!file.isDirectory()) {
                throw new FileUtil.CreateDirectoryException(file.getAbsolutePath());
            }
        }
    }

    @KeepIt
    public static void writeFile(File file, String data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // getBytes uses the platform default charset, and readFile decodes with the same
            // default, so written text reads back unchanged.
            out.write(data.getBytes());
        } finally {
            out.close();
        }
    }

    @KeepIt
    public static String readFile(File file) throws IOException {
        RandomAccessFile accessFile = new RandomAccessFile(file, "r");
        try {
            // The buffer is sized to the file's length so that readFully fills it exactly. An
            // empty file gives "".
            byte[] bytes = new byte[(int) accessFile.length()];
            accessFile.readFully(bytes);
            return new String(bytes);
        } finally {
            accessFile.close();
        }
    }

    @KeepIt
    public static class CreateDirectoryException extends IOException {
        @KeepIt
        public CreateDirectoryException(String message) {
            super(message);
        }

        @KeepIt
        public CreateDirectoryException(String message, Throwable cause) {
            // The cause is attached with initCause, so getCause() returns the FileDeleteException.
            super(message);
            initCause(cause);
        }
    }

    @KeepIt
    public static class FileDeleteException extends IOException {

        @KeepIt
        public FileDeleteException(String message) {
            super(message);
        }
    }
}
