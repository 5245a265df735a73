/*
 * Parses a reply-status check into NewReplyBean with its code and count; count reads as 0 when
 * absent, and getData is null until setValues runs.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.cs.bean.NewReplyBean;

import org.json.JSONObject;

public class CsReplyStatusResponse extends BaseResponse<NewReplyBean> {

    private NewReplyBean mResponse;


    @Override
    public NewReplyBean getData() {
        return mResponse;
    }

    @Override
    public void setValues(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        mResponse = new NewReplyBean();
        mResponse.setCode(jsonObject.optString("code"));
        mResponse.setCount(jsonObject.optInt("count"));
    }
}
