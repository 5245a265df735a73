/*
 * Computes MD5 digests of files. The path variant hands the absolute path to native code. The
 * ranged variant reads the file itself in 4096-byte chunks into an MD5Buffer, calling init,
 * update, final_ and then resetNative in a finally block, and it returns null on I/O errors or
 * when fewer than size bytes could be read.
 */
package com.sydevo.android.common;

import android.util.Log;

import com.facebook.soloader.DoNotOptimize;
import com.facebook.soloader.SoLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class HashAlgorithms {
    private static final String logTag = "HashAlgorithms";

    static {
        SoLoader.loadLibrary("netcore-jni");
    }

    @DoNotOptimize
    public static String getFileMD5(String filepath) {
        File file = new File(filepath);
        String absolute = file.getAbsolutePath();

        return HashAlgorithms.oO0oOo0O0O0OoO(absolute);
    }

    private static native String oO0oOo0O0O0OoO(String fileAbsolutePath);

    @DoNotOptimize
    public static String getFileMD5(File file, long offset, long size) {
        // Directories and missing paths return null before any native MD5 state is created.
        if (!file.isFile()) {
            return null;
        }

        MD5Buffer digest;
        if (!file.exists()) {
            return null;
        }

        digest = new MD5Buffer();
        digest.init();

        RandomAccessFile randomAccessFile = null;
        String result = null;

        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            // A negative offset counts back from the end of the file
            if (offset >= 0) {
                randomAccessFile.seek(offset);
            } else {
                // A 10000-byte file with offset -4096 seeks to 5904. If the magnitude exceeds the
                // length, start is negative, seek throws IOException and the result is null.
                long start = randomAccessFile.length() - Math.abs(offset);
                randomAccessFile.seek(start);
            }
            byte[] buffer = new byte[4096];
            long threshold = 0;

            int length = 0;
            while ((length = randomAccessFile.read(buffer)) > 0) {
                long readLength = threshold + length;
                // Trims the last chunk so exactly size bytes are hashed. With size 5000, the first
                // read sets threshold to 4096. The second read would reach 8192, so only the
                // remaining 904 bytes are fed and threshold becomes 5000.
                if (readLength > size) {
                    long remaining = size - threshold;
                    threshold += remaining;
                    digest.update(buffer, (int) remaining);
                    break;
                }

                digest.update(buffer, length);
                threshold = readLength;
                if (readLength >= size) {
                    break;
                }
            }
            result = digest.final_();
            // threshold stays below size when the file ends first, for example 3000 bytes left
            // after offset with size 5000; the digest is then discarded.
            if (threshold != size) {
                Log.e(logTag, "#* EE: calculate file part message digest failed!");
                result = null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(randomAccessFile);
            digest.resetNative();
        }

        return result;
    }
}
