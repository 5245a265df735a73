/*
 * Share targets for IGama.gamaShare and gamaShouldShareWithType; reordering the constants shifts
 * their ordinals.
 */
package com.prilevio.sdk.out;

// 游戏以序号指定分享平台
public enum GamaThirdPartyType {
    FACEBOOK,
    FACEBOOK_MESSENGER,
    LINE,
    WHATSAPP,
    TWITTER
}
