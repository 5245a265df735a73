package com.prilevio.base.bean;

/**
 * The language of the game's platform screens.
 */
public enum SGameLanguage {
    zh_TW
}
