package com.galsavan.android.base;

/**
 * <p> 标准性的接口回调 </p>
 */
public interface IResponse<T> {
    /**
     * Same code, desc, extra shape as IInternalResponse.
     */
    void onResponse(int code, String desc, T extra);
}
