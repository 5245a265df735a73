/*
 * Shows a short toast from any thread by posting it to the main looper.
 */
package com.core.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {
    }

    public static void toast(final Context context, final String text) {
        // Posting to the main looper lets worker threads call this without touching the UI
        // off-thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
