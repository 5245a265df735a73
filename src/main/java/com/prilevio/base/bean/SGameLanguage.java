/*
 * Language enum whose only defined constant is zh_TW.
 */
package com.prilevio.base.bean;

public enum SGameLanguage {
    zh_TW
}
