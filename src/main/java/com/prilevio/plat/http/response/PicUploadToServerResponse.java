/*
 * Adds the uploaded image URL to the common status parsing.
 */
package com.prilevio.plat.http.response;

import org.json.JSONObject;

public class PicUploadToServerResponse extends CommonStatusResponse {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public void setValues(Object object) {
        // Calls the superclass first so the common status fields are parsed from the same object.
        // imgUrl becomes "" when absent.
        super.setValues(object);
        imgUrl = ((JSONObject) object).optString("imgUrl");
    }
}
