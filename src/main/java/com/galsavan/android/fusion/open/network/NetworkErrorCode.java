/*
 * Negative client-side network error codes for a Volley failure, a malformed response and a null
 * response.
 */
package com.galsavan.android.fusion.open.network;

public class NetworkErrorCode {
    /**
     * volley处理错误
     * */
    public static final int VOLLEY_ERROR_CODE = -1;
    /**
     * 返回值格式错误, 比如json格式错误
     * */
    public static final int RESPONSE_FORMAT_ERROR = -2;
    /**
     * 返回值为null
     * */
    public static final int RESPONSE_IS_NULL = -3;
}
