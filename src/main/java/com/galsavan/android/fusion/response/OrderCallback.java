/*
 * Turns a create-order reply into an OrderInfo, or reports the reply's code and msg as an error
 * when code is not 1. On success it needs code, msg, the data object and its orderid and cporderid
 * keys. Every other field falls back to an empty string. The pay parameters are built from the
 * spcialpara text, merged with pay_notify_url when one is present. The result is handed on through
 * notifyDataChanged.
 */
package com.galsavan.android.fusion.response;

import android.os.Bundle;
import android.text.TextUtils;

import com.galsavan.android.common.okhttp.listener.DisposeDataHandle;
import com.galsavan.android.common.okhttp.response.CommonCallback;
import com.galsavan.android.fusion.model.OrderInfo;

import org.json.JSONObject;

public class OrderCallback extends CommonCallback<OrderInfo> {

    public OrderCallback(int requestCode, Bundle requestParams, DisposeDataHandle dataHandle) {
        super(requestCode, requestParams, dataHandle);
    }

    @Override
    protected void parseJson(int requestCode, String response) throws Exception {
        JSONObject jsonObject = new JSONObject(response);

        // A reply without an int code or a string msg makes these calls throw a JSONException,
        // which leaves parseJson through its throws clause before either notify call is made.
        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");
        boolean success = code == 1;

        if (success) {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setSuccess(success);
            orderInfo.setCode(code);
            orderInfo.setMsg(msg);

            // getJSONObject throws when data is absent, so a code-1 reply must carry it, along
            // with orderid and cporderid.
            JSONObject data = jsonObject.getJSONObject("data");
            orderInfo.setOrderId(data.getString("orderid"));
            orderInfo.setCpOrderId(data.getString("cporderid"));
            if (data.has("ukey")) {
                orderInfo.setUkey(data.getString("ukey"));
            } else {
                orderInfo.setUkey("");
            }
            // tm is optional and becomes an empty string when missing.
            orderInfo.setTm(data.optString("tm", ""));

            // An absent pay_notify_url and an empty one are treated alike below, since both fail
            // the TextUtils.isEmpty check.
            String payNotifyUrl = data.has("pay_notify_url") ? data.getString("pay_notify_url") : "";
            if (data.has("spcialpara")) {
                String specialPara = data.getString("spcialpara");
                if (!TextUtils.isEmpty(payNotifyUrl)) {
                    try {
                        // An empty spcialpara starts a fresh object. For example, spcialpara
                        // {"a":1} with pay_notify_url u gives payParams
                        // {"a":1,"fixed_pay_notify_url":"u"}.
                        JSONObject spcialPara = TextUtils.isEmpty(specialPara) ? new JSONObject() : new JSONObject(specialPara);
                        spcialPara.put("fixed_pay_notify_url", payNotifyUrl);
                        orderInfo.setPayParams(spcialPara.toString());
                    } catch (Exception e) {
                        // If spcialpara is not a JSON object, the raw text is kept and the notify
                        // URL is dropped.
                        orderInfo.setPayParams(specialPara);
                    }
                } else {
                    // With no notify URL, spcialpara passes through untouched, whether or not it
                    // is JSON.
                    orderInfo.setPayParams(specialPara);
                }
            } else {
                if (!TextUtils.isEmpty(payNotifyUrl)) {
                    try {
                        // With no spcialpara key, the URL alone becomes a one-key object,
                        // {"fixed_pay_notify_url":"u"}.
                        JSONObject spcialPara = new JSONObject();
                        spcialPara.put("fixed_pay_notify_url", payNotifyUrl);
                        orderInfo.setPayParams(spcialPara.toString());
                    } catch (Exception e) {
                        orderInfo.setPayParams("");
                    }
                } else {
                    orderInfo.setPayParams("");
                }
            }

            // signpara, sign and ext are each optional and default to an empty string, so callers
            // never see null for them.
            if (data.has("signpara")) {
                orderInfo.setSignPara(data.getString("signpara"));
            } else {
                orderInfo.setSignPara("");
            }

            if (data.has("sign")) {
                orderInfo.setSign(data.getString("sign"));
            } else {
                orderInfo.setSign("");
            }
            if (data.has("ext")) {
                orderInfo.setExt(data.getString("ext"));
            } else {
                orderInfo.setExt("");
            }
            notifyDataChanged(orderInfo);
        } else {
            notifyErrorHappened(code, msg);
        }
    }
}
