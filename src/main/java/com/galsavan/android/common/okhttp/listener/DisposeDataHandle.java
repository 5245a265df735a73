/*
 * Holds a single data listener in a public field.
 */
package com.galsavan.android.common.okhttp.listener;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class DisposeDataHandle {
    public DisposeDataListener mListener;

    @KeepIt
    public DisposeDataHandle(DisposeDataListener listener) {
        mListener = listener;
    }
}
