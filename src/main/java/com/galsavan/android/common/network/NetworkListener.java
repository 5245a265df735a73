/*
 * Callbacks for a request's result or failure, tagged with a sequence number and an extra Bundle.
 */
package com.galsavan.android.common.network;

import android.os.Bundle;

public interface NetworkListener<T> {
    void onFinish(int seqNumber, T response, Bundle extra);

    void onError(int seqNumber, int errorCode, String errorMessage, Bundle extra);
}
