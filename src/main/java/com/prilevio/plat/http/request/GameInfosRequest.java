/*
 * Request with no fields of its own; everything it sends comes from PlatBaseRequest, built from a
 * Context.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

public class GameInfosRequest extends PlatBaseRequest {

    public GameInfosRequest(Context context) {
        super(context);
    }
}
