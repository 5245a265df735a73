/*
 * Generic callback that receives a numeric code, a description and a typed extra.
 */
package com.galsavan.android.base;

/**
 * <P>内部接口调用</p>
 */
public interface IInternalResponse <T> {
    void onInternalResponse(int code, String desc, T extra);
}
