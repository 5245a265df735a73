/*
 * Adds phone, areaCode, token, module, platform and fixed markers to the base request parameters.
 * The two-argument path leaves the added Strings null, sent as "", while the full constructor also
 * sets fromType to "app" and crossdomain to false.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

public class SendVcodeByPhoneRequest extends PlatBaseRequest {
    private String areaCode;
    private String phone;
    /**
     * Every instance sends interfaces as "3".
     */
    private String interfaces = "3";
    private String token;
    private boolean crossdomain;
    private String fromType;
    private String module;
    private String platform;

    public SendVcodeByPhoneRequest(Context context) {
        super(context);
    }

    public SendVcodeByPhoneRequest(Context context, String token, String phone, String areaCode, String module,
                                   String platform) {
        this(context);
        this.token = token;
        crossdomain = false;
        this.phone = phone;
        this.areaCode = areaCode;
        fromType = "app";
        this.module = module;
        this.platform = platform;
    }
}
