package com.prilevio.sdk.out;

/**
 * The third-party services a game can share through; the game names them by their position.
 */
public enum GamaThirdPartyType {
    FACEBOOK,
    FACEBOOK_MESSENGER,
    LINE,
    WHATSAPP,
    TWITTER
}
