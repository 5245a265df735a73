/*
 * An exception carrying its own code and message. The message is not passed to the superclass, so
 * callers must read it through getOkHttpMessage.
 */
package com.galsavan.android.common.okhttp.exception;

import com.galsavan.android.common.annotation.KeepIt;

public class OkHttpException extends Exception {
    private int code;
    private String message;

    @KeepIt
    public OkHttpException(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    @KeepIt
    public int getOkHttpCode() {
        return code;
    }

    @KeepIt
    public String getOkHttpMessage() {
        return message;
    }
}
