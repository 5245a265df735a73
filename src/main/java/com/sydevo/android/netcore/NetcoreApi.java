/*
 * Static facade that passes a netcore handle and the request arguments straight to
 * NetcoreNativeWrapper. The only local logic is the range check for the two transmission calls.
 */
package com.sydevo.android.netcore;

public class NetcoreApi {

    public static long createNetcore() {
        return NetcoreNativeWrapper.a();
    }

    public static void destroyNetcore(long handle) {
        NetcoreNativeWrapper.b(handle);
    }

    public static boolean startNetcore(long handle) {
        return NetcoreNativeWrapper.c(handle);
    }

    public static void stopNetcore(long handle) {
        NetcoreNativeWrapper.d(handle);
    }

    public static boolean startHttpTask(long handle, int taskId) {
        return NetcoreNativeWrapper.x(handle, taskId);
    }

    public static void stopHttpTask(long handle, int taskId) {
        NetcoreNativeWrapper.y(handle, taskId);
    }

    public static int asyncGet(long handle, String url, HttpReceiverHelper httpResultHelper) {
        return NetcoreNativeWrapper.g(handle, url, httpResultHelper);
    }

    public static int asyncPost(long handle, String url, byte[] body, int length, HttpObserverHelper httpObserverHelper) {
        return NetcoreNativeWrapper.h(handle, url, body, length, httpObserverHelper);
    }

    public static int transmission(long handle, String url, long[] ranges, HttpAdapterObserverHelper httpObserverHelper) {
        int result = -1;

        // ranges is a flat list of value pairs, so it must be non-empty and of even length, or -1
        // comes back with no native call. {0, 1023, 4096, 8191} is sent with a pair count of 2. A
        // null array throws NullPointerException.
        if (ranges.length <= 0) {
            result = -1;
        } else {
            if ((ranges.length % 2) != 0) {
                result = -1;
            } else {
                result = NetcoreNativeWrapper.k(handle, url, ranges, (ranges.length / 2), httpObserverHelper);
            }
        }

        return result;
    }

    /**
     * Checks ranges the same way but calls the task variant; Transmission then starts the returned
     * id with startHttpTask.
     */
    public static int transmissionTask(long handle, String url, long[] ranges, HttpAdapterObserverHelper httpObserverHelper) {
        int result = -1;

        if (ranges.length <= 0) {
            result = -1;
        } else {
            if ((ranges.length % 2) != 0) {
                result = -1;
            } else {
                result = NetcoreNativeWrapper.l(handle, url, ranges, (ranges.length / 2), httpObserverHelper);
            }
        }

        return result;
    }
}
