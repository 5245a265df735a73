/*
 * Adds token, email and crossdomain "false" to the base request parameters. The one-argument
 * constructor leaves token and email null, which fieldValueToMap sends as "".
 */
package com.prilevio.plat.http.request;

import android.content.Context;

public class SendVcodeByEmailRequest extends PlatBaseRequest {
    private boolean crossdomain;
    private String token;
    private String email;

    public SendVcodeByEmailRequest(Context context) {
        super(context);
    }

    public SendVcodeByEmailRequest(Context context, String token, String email) {
        this(context);
        this.token = token;
        crossdomain = false;
        this.email = email;
    }
}
