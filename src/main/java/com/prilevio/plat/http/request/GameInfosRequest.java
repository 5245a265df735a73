package com.prilevio.plat.http.request;

import android.content.Context;

/**
 * Asks the game server for the player's game, server and roles (for the customer-service question).
 */
public class GameInfosRequest extends PlatBaseRequest {

    public GameInfosRequest(Context context) {
        super(context);
    }
}
