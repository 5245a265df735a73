/*
 * Process-wide singleton that owns one native netcore handle and wraps each request in a callback
 * subclass that forwards to the caller's listener. The expected order is create, start, the
 * requests, then stop and destroy. Request methods return -1 while no handle exists. asyncPost
 * results reach the listener on the main thread through handler, while transmission callbacks call
 * the listener directly on whatever thread native code uses.
 */
package com.sydevo.android.netcore;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.soloader.DoNotOptimize;

public class NetcoreManager {
    public static final String TAG = "NetcoreManager";

    /**
     * 0 means no native instance. create sets the handle and destroy clears it. Every method
     * except startHttpTask and stopHttpTask checks it before use.
     */
    private long handle = 0;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @DoNotOptimize
    private NetcoreManager() {
    }

    @DoNotOptimize
    public static NetcoreManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @DoNotOptimize
    public int asyncGet(String url) {
        if (handle <= 0) {
            return -1;
        }
        // The callback only logs through the base class; the caller receives nothing but the
        // returned value.
        return NetcoreApi.asyncGet(handle, url, new HttpReceiverHelper() {
            @Override
            public void onHttpReceiver(int taskId, int code, int offset, byte[] buffer) {
                super.onHttpReceiver(taskId, code, offset, buffer);
            }
        });
    }

    @DoNotOptimize
    public int asyncPost(String url, byte[] body, int length, INetcoreListener listener) {
        if (handle <= 0) {
            return -1;
        }
        return NetcoreApi.asyncPost(handle, url, body, length, new HttpObserverHelper() {
            @Override
            public void onCompleted(int taskId, int code, int offset, byte[] buffer) {
                // Decodes the body from offset to the end of buffer with the platform default
                // charset, so a 20-byte buffer with offset 4 yields 16 bytes of text. A null
                // buffer throws NullPointerException.
                int length = buffer.length - offset;
                final String message = new String(buffer, offset, length);
                Log.i(TAG, "## II: onCompleted: TaskID <" + taskId + "> Code(" + code + ") - " + message);
                // Delivery moves to the main thread, and the null check runs there, so a null
                // listener simply drops the message.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onReceiver(code, message);
                        }
                    }
                });
            }

            @Override
            public void onProgressRate(int taskId, double completed, double total) {

            }
        });
    }

    @DoNotOptimize
    public void create() {
        // Creates the instance only when no handle is held, so repeated calls keep the first
        // instance.
        if (handle <= 0) {
            handle = NetcoreApi.createNetcore();

            Log.i(TAG, "## II: handle： " + handle);
        }
    }

    @DoNotOptimize
    public void destroy() {
        if (handle > 0) {
            NetcoreApi.destroyNetcore(handle);
            handle = 0;
        }
    }

    @DoNotOptimize
    public void start() {
        if (handle > 0) {
            NetcoreApi.startNetcore(handle);
        }
    }

    /**
     * No handle check here: before create, a handle of 0 goes straight to native code.
     */
    @DoNotOptimize
    public boolean startHttpTask(int taskId) {
        return NetcoreApi.startHttpTask(handle, taskId);
    }

    @DoNotOptimize
    public void stop() {
        if (handle > 0) {
            NetcoreApi.stopNetcore(handle);
        }
    }

    @DoNotOptimize
    public void stopHttpTask(int taskId) {
        NetcoreApi.stopHttpTask(handle, taskId);
    }

    @DoNotOptimize
    public int transmission(String url, long[] ranges, ITransmissionListener listener) {
        if (handle <= 0) {
            return -1;
        }
        // Each callback uses the listener when there is one. With a null listener the base
        // defaults apply, so onBlock and onHttpValid return HTTP_BLOCK_DROP.
        return NetcoreApi.transmission(handle, url, ranges, new HttpAdapterObserverHelper() {
            @Override
            public int onBlock(long offset, byte[] buffer, int length) {
                int value = HTTP_BLOCK_DROP;

                if (listener != null) {
                    value = listener.onBlock(offset, buffer, length);
                } else {
                    value = super.onBlock(offset, buffer, length);
                }

                return value;
            }

            @Override
            public void onComplete(long taskId, boolean completed) {
                super.onComplete(taskId, completed);

                if (listener != null) {
                    listener.onComplete(taskId, completed);
                }
            }

            @Override
            public int onHttpValid(int status, long contentLength) {
                Log.i(TAG, "## II: onHttpValid: response code: " + status + " content length: " + contentLength);

                int value = HTTP_BLOCK_DROP;

                if (listener != null) {
                    value = listener.onHttpValid(status, contentLength);
                } else {
                    value = super.onHttpValid(status, contentLength);
                }

                return value;
            }
        });
    }

    @DoNotOptimize
    public int transmissionTask(String url, long[] ranges, ITransmissionListener listener) {
        if (handle <= 0) {
            return -1;
        }
        // Same forwarding as transmission, but through transmissionTask; the caller starts the
        // returned id with startHttpTask, as Transmission does.
        return NetcoreApi.transmissionTask(handle, url, ranges, new HttpAdapterObserverHelper() {
            @Override
            public int onBlock(long offset, byte[] buffer, int length) {
                int value = HTTP_BLOCK_DROP;

                if (listener != null) {
                    value = listener.onBlock(offset, buffer, length);
                } else {
                    value = super.onBlock(offset, buffer, length);
                }

                return value;
            }

            @Override
            public void onComplete(long taskId, boolean completed) {
                super.onComplete(taskId, completed);

                if (listener != null) {
                    listener.onComplete(taskId, completed);
                }
            }

            @Override
            public int onHttpValid(int status, long contentLength) {
                Log.i(TAG, "## II: onHttpValid: response code: " + status + " content length: " + contentLength);

                int value = HTTP_BLOCK_DROP;

                if (listener != null) {
                    value = listener.onHttpValid(status, contentLength);
                } else {
                    value = super.onHttpValid(status, contentLength);
                }

                return value;
            }
        });
    }

    /**
     * The holder defers building the instance until getInstance first runs, and class
     * initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final NetcoreManager INSTANCE = new NetcoreManager();
    }
}
