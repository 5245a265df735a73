/*
 * Receives a request's outcome together with the callback that produced it. CommonCallback calls
 * both methods from the main thread.
 */
package com.galsavan.android.common.okhttp.listener;

import com.galsavan.android.common.annotation.KeepIt;
import com.galsavan.android.common.okhttp.exception.OkHttpException;
import com.galsavan.android.common.okhttp.response.CommonCallback;

@KeepIt
public interface DisposeDataListener<T extends CommonCallback, Bean> {
    @KeepIt
    void onSuccess(T callback, Bean bean);

    @KeepIt
    void onFailure(T callback, OkHttpException exception);
}
