/*
 * Page kinds passed to IGama.openWebPage; reordering the constants shifts their ordinals.
 */
package com.prilevio.sdk.out;

// 游戏以序号指定网页
public enum GamaOpenWebType {
    SERVICE,
    ANNOUNCEMENT,
    CUSTOM_URL
}
