/*
 * Builds a Uri for a local file. On API 24 and above it goes through a FileProvider found by
 * reflection, and below that it returns a plain file Uri. getFileUri picks the path,
 * getProviderUri derives the authority, and getUriFromProvider tries three FileProvider class
 * names in turn.
 */
package com.sydevo.android.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.galsavan.android.common.reflect.Reflect;

import java.io.File;

public class FileUriHelper {

    public static Uri getFileUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getProviderUri(context, file);
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    private static Uri getUriFromProvider(Context context, String authority, File file) {
        Class<?> clazz = null;
        Uri result = null;

        // Each fallback class is tried only when the previous one is not found, and if none of the
        // three loads the method returns null. Only ClassNotFoundException is caught, so anything
        // the reflective call itself throws reaches the caller.
        try {
            clazz = Class.forName("com.galsavan.android.fusion.FileProvider");
            result = (Uri) Reflect.invokeStaticDeclaredMethod(clazz, "getUriForFile",
                    new Class[] { Context.class, String.class, File.class },
                    new Object[] { context, authority, file });
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            try {
                clazz = Class.forName("androidx.core.content.FileProvider");
                result = (Uri) Reflect.invokeStaticDeclaredMethod(clazz, "getUriForFile",
                        new Class[] { Context.class, String.class, File.class },
                        new Object[] { context, authority, file });
            } catch (ClassNotFoundException androidxMissing) {
                androidxMissing.printStackTrace();
                try {
                    clazz = Class.forName("android.support.v4.content.FileProvider");
                    result = (Uri) Reflect.invokeStaticDeclaredMethod(clazz, "getUriForFile",
                            new Class[] { Context.class, String.class, File.class },
                            new Object[] { context, authority, file });
                } catch (ClassNotFoundException supportMissing) {
                    supportMissing.printStackTrace();
                }
            }
        }

        return result;
    }

    private static Uri getProviderUri(Context context, File file) {
        // The authority is the package name plus ".provider", so package com.example.app gives
        // com.example.app.provider. FileProvider.getUriForFile only accepts an authority that
        // matches a provider declared in the app manifest.
        String authority = context.getPackageName() + ".provider";

        return getUriFromProvider(context, authority, file);
    }
}
