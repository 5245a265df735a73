/*
 * Sends a base64 icon with a token; built without a Context, so platform and device fields stay at
 * defaults and language is sent as "zh-TW".
 */
package com.prilevio.plat.http.request;

public class UpLoadPicRequest extends PlatBaseRequest{
    private String icon;
    private boolean crossdomain;
    private String token;
    private String language;

    public UpLoadPicRequest(String token, String iconBase64Code) {

        this.token = token;
        crossdomain = false;
        this.icon = iconBase64Code;
        language = "zh-TW";
    }
}
