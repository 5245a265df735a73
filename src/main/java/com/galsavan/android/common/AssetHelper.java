/*
 * Reads a text asset into a single string, or yields null when the asset cannot be opened or read.
 * The asset is first opened and closed only to test that it exists, then opened again and read
 * line by line in the given charset.
 */
package com.galsavan.android.common;

import android.content.Context;

import com.galsavan.android.common.annotation.KeepIt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

@KeepIt
public class AssetHelper {
    private static boolean isAssetFileExists(Context context, String fileName) {
        boolean isExist = false;
        try {
            context.getAssets().open(fileName).close();
            isExist = true;
        } catch (IOException e) {

        }
        return isExist;
    }

    @KeepIt
    public static String readAssetsFile(Context context, String fileName, String charset) {
        if (!isAssetFileExists(context, fileName)) {
            return null;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), charset));
            StringBuilder ret = new StringBuilder();
            // Every line is appended with '\n', so line endings are normalised and a trailing
            // newline always appears: content a\r\nb becomes a\nb\n, and an empty asset yields an
            // empty string.
            for ( ; ; ) {
                String line = reader.readLine();
                if (line != null) {
                    ret.append(line);
                    ret.append('\n');
                } else {
                    return ret.toString();
                }
            }
        } catch (Exception e) {
            // Any failure, including an unsupported charset name, yields null rather than partial
            // text.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {

                }
            }
        }
    }

    @KeepIt
    public static String readAssetsFileContent(Context context, String fileName) {
        return readAssetsFile(context, fileName, "UTF-8");
    }
}
