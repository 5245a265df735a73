package com.prilevio.sdk.out;

/**
 * The web pages of the platform; the game names them by their position.
 */
public enum GamaOpenWebType {
    SERVICE,
    ANNOUNCEMENT,
    CUSTOM_URL
}
