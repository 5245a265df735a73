/*
 * Parses a bind-email reply into BindEmailResult: code and message from the top level, and email,
 * orgEmail and isAuthEmail from a nested data object. getData stays null until setValues runs.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.person.bean.BindEmailResult;

import org.json.JSONObject;

public class BindEmailResponse extends BaseResponse<BindEmailResult> {
    private BindEmailResult bindEmailResult;
    @Override
    public BindEmailResult getData() {
        return bindEmailResult;
    }

    @Override
    public void setValues(Object object) {
        JSONObject jsonObject=(JSONObject)object;
        bindEmailResult=new BindEmailResult();
        bindEmailResult.setCode(jsonObject.optString("code"));
        bindEmailResult.setMessage(jsonObject.optString("message"));
        // The email fields are filled only when data is a JSON object; missing keys give "" or
        // false.
        if(jsonObject.optJSONObject("data") != null){
            JSONObject data = jsonObject.optJSONObject("data");
            bindEmailResult.setEmail(data.optString("email"));
            bindEmailResult.setOrgEmail(data.optString("orgEmail"));
            bindEmailResult.setAuthEmail(data.optBoolean("isAuthEmail"));
        }
    }
}
