/*
 * Parses a reply holding only code and message into ComonStatusBean; missing keys become ""
 * through optString, and getData is null until setValues runs.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.bean.ComonStatusBean;

import org.json.JSONObject;

public class CommonStatusResponse extends BaseResponse<ComonStatusBean> {
    private ComonStatusBean comonStatusBean;

    @Override
    public ComonStatusBean getData() {
        return comonStatusBean;
    }

    @Override
    public void setValues(Object object) {
        JSONObject jsonObject=(JSONObject) object;
        comonStatusBean=new ComonStatusBean();
        comonStatusBean.setCode(jsonObject.optString("code"));
        comonStatusBean.setMessage(jsonObject.optString("message"));
    }
}
