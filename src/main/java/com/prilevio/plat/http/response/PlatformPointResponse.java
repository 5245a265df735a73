/*
 * Maps a points query reply into a PlatformPointBean, keeping both the code and sumPoint as
 * strings.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.person.bean.PlatformPointBean;

import org.json.JSONObject;

public class PlatformPointResponse extends BaseResponse<PlatformPointBean> {
    private PlatformPointBean point;

    @Override
    public PlatformPointBean getData() {
        return point;
    }

    @Override
    public void setValues(Object object) {
        JSONObject json = (JSONObject) object;
        point = new PlatformPointBean();
        point.setCode(json.optString("code"));
        // The sum is stored as a string, "" when absent, so callers must parse it before doing
        // arithmetic.
        point.setSumPoint(json.optString("sumPoint"));
    }
}
