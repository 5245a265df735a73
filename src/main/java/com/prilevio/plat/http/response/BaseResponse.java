/*
 * Turns a server reply into a typed result. pares records the request, parses the text as a
 * JSONObject or JSONArray, hands it to the subclass's setValues and stores a status in efunCode.
 * Callers then read getData for the parsed result and getEfunCode for how parsing went. setContext
 * must come before pares, because an empty reply is judged by asking ApkInfoUtil about the network
 * with that context.
 */
package com.prilevio.plat.http.response;

import android.content.Context;
import android.text.TextUtils;

import com.core.base.utils.ApkInfoUtil;
import com.prilevio.plat.http.request.PlatBaseRequest;
import com.prilevio.plat.utils.Lg;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    private Context context;
    private PlatBaseRequest requestBean;
    /**
     * Status set by pares: 1 parsed, 0 empty reply with network, 2 empty reply without network, -1
     * parse or setValues failure.
     */
    private int efunCode;
    private String responseJson2String;
    private boolean hasNoData;
    private String noDataNotify;


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public PlatBaseRequest getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(PlatBaseRequest requestBean) {
        this.requestBean = requestBean;
    }

    public int getEfunCode() {
        return efunCode;
    }

    public void setEfunCode(int efunCode) {
        this.efunCode = efunCode;
    }

    public String getResponseJson2String() {
        return responseJson2String;
    }

    public void setResponseJson2String(String responseJson2String) {
        this.responseJson2String = responseJson2String;
    }

    public boolean isHasNoData() {
        return hasNoData;
    }

    public void setHasNoData(boolean hasNoData) {
        this.hasNoData = hasNoData;
    }

    public String getNoDataNotify() {
        return noDataNotify;
    }

    public void setNoDataNotify(String noDataNotify) {
        this.noDataNotify = noDataNotify;
    }

    public abstract T getData();

    /**
     * Returns this for chaining; request must be non-null because its class name is logged first.
     */
    public BaseResponse<?> pares(PlatBaseRequest request, String responseString, boolean isArray) {
        Lg.d( "request:"+request.getClass().getCanonicalName()+"-- pares :" + responseString);
        setRequestBean(request);
        // Null and "" both count as empty; e.g. "" while online gives code 0 and setValues is not
        // called.
        if (TextUtils.isEmpty(responseString)) {
            if (ApkInfoUtil.isNetworkAvaiable(getContext())) {
                setEfunCode(0);
            } else {
                setEfunCode(2);
            }
        } else {
            try {
                if (isArray) {
                    // The array path does not store responseJson2String.
                    JSONArray array = new JSONArray(responseString);
                    setValues(array);
                } else {
                    JSONObject object = new JSONObject(responseString);
                    // Stored before setValues runs, so the raw text is kept even when setValues
                    // throws.
                    setResponseJson2String(responseString);
                    setContext(context);
                    setValues(object);
                }
                // Reached only when both the JSON parse and setValues finish without throwing.
                setEfunCode(1);
            } catch (Exception e) {
                e.printStackTrace();
                setEfunCode(-1);
                return this;
            }

        }
        return this;
    }

    /**
     * 解析服务器返回的数据
     *
     * @param object 返回数据（JSONObject 或 JSONArray）
     */
    public abstract void setValues(Object object);

}
