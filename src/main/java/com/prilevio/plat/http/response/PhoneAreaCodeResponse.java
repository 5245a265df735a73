/*
 * Parses a top-level JSON array into PhoneAreaBean entries, keeping only each element's text
 * field.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.bean.PhoneAreaBean;

import java.util.ArrayList;

import org.json.JSONArray;

public class PhoneAreaCodeResponse extends BaseResponse<ArrayList<PhoneAreaBean>> {
    private ArrayList<PhoneAreaBean> phoneAreas;

    @Override
    public ArrayList<PhoneAreaBean> getData() {
        return phoneAreas;
    }

    @Override
    public void setValues(Object object) {
        // Unlike most responses here, the input must be a JSONArray, not a JSONObject.
        JSONArray array = (JSONArray) object;
        phoneAreas = new ArrayList<PhoneAreaBean>();
        // An empty array yields an empty list. Every element must be a JSON object, and a missing
        // text key becomes "".
        for (int i = 0; i < array.length(); i++) {
            PhoneAreaBean bean = new PhoneAreaBean();
            bean.setText(array.optJSONObject(i).optString("text"));
            phoneAreas.add(bean);
        }
    }
}
