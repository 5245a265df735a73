/*
 * Tracks how many permission results are still outstanding and calls onAllResultsReceived on the
 * main thread once every expected one has arrived. waitForResults starts a thread that waits on a
 * latch, and onGranted, onDenied and onNeverAskAgain each count it down once per permission named.
 * Grant results are mapped to the names last set through setPermissionNames.
 */
package com.galsavan.android.utils.permission.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galsavan.android.permissions.PermissionCompat;
import com.galsavan.android.permissions.PermissionHost;
import com.galsavan.android.permissions.PermissionRequestBase;
import com.galsavan.android.permissions.callback.PermissionCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class PermissionRequest extends PermissionRequestBase {


    private String[] permissionNames;
    private CountDownLatch grantLatch;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public PermissionRequest(PermissionHost host) {
        super(host);
    }

    // 1 when the permission was granted, 0 otherwise
    public Map<String, Integer> mapGrantResults(int[] grantResults) {
        HashMap<String, Integer> map = new HashMap<>();
        // Index i of grantResults pairs with index i of permissionNames. More results than names
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < grantResults.length; ++i) {
            boolean granted = PermissionCompat.verifyPermissions(grantResults[i]);
            map.put(permissionNames[i], granted ? 1 : 0);
        }
        return map;
    }

    /**
     * Blocks the caller until the thread has created grantLatch, so callbacks made right after
     * this returns find it set. Example: count 2, then one granted name and one denied name bring
     * the latch to 0, and onAllResultsReceived is posted.
     */
    public void waitForResults(final int count) {
        final CountDownLatch ready = new CountDownLatch(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    grantLatch = new CountDownLatch(count);
                    ready.countDown();
                    grantLatch.await();
                    // await returns normally only at zero, so an interrupt is the only way to skip
                    // the post.
                    if (grantLatch.getCount() == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onAllResultsReceived();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        try {
            ready.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showRationaleDialog(Context context, int requestCode, PermissionCallback callback) {
        super.showRationaleDialog(context, requestCode, callback);
    }

    @Override
    public void showRationale(Context context, PermissionCallback callback) {
        super.showRationale(context, callback);
    }

    @Override
    public void onGranted(String... permissions) {
        for (String s : permissions) {
            grantLatch.countDown();
        }
        super.onGranted(permissions);
    }

    @Override
    public void onDenied(String... permissions) {
        for (String s : permissions) {
            grantLatch.countDown();
        }
        super.onDenied(permissions);
    }

    @Override
    public void onNeverAskAgain(String... permissions) {
        for (String s : permissions) {
            grantLatch.countDown();
        }
        super.onNeverAskAgain(permissions);
    }

    public void setPermissionNames(String[] permissionNames) {
        this.permissionNames = permissionNames.clone();
    }
}
