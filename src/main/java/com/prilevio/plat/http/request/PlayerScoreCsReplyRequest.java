/*
 * Request that adds a token, aqId and score to the base platform and device parameters; these
 * three and crossdomain, always "false", are sent under their field names.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

public class PlayerScoreCsReplyRequest extends PlatBaseRequest{

    private boolean crossdomain;
    private String token;
    private String aqId;
    private String score;

    public PlayerScoreCsReplyRequest(Context context, String token, String aqId, String score) {
        super(context);
        this.token = token;
        crossdomain = false;
        this.aqId = aqId;
        this.score = score;
    }
}
