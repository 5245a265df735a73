/*
 * Parses a bind-phone reply into BindPhoneResult: code and message from the top level, and phone,
 * areaCode, orgPhone and isAuthPhone from a nested data object. getData stays null until setValues
 * runs.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.person.bean.BindPhoneResult;

import org.json.JSONObject;

public class BindPhoneResponse extends BaseResponse<BindPhoneResult> {
    private BindPhoneResult bindPhoneResult;
    @Override
    public BindPhoneResult getData() {
        return bindPhoneResult;
    }

    @Override
    public void setValues(Object object) {
        JSONObject jsonObject=(JSONObject)object;
        bindPhoneResult=new BindPhoneResult();
        bindPhoneResult.setCode(jsonObject.optString("code"));
        bindPhoneResult.setMessage(jsonObject.optString("message"));
        // The phone fields are filled only when data is a JSON object; missing keys give "" or
        // false.
        if(jsonObject.optJSONObject("data") != null){
            JSONObject data = jsonObject.optJSONObject("data");
            bindPhoneResult.setPhone(data.optString("phone"));
            bindPhoneResult.setAreaCode(data.optString("areaCode"));
            bindPhoneResult.setOrgPhone(data.optString("orgPhone"));
            bindPhoneResult.setAuthPhone(data.optBoolean("isAuthPhone"));
        }
    }
}
