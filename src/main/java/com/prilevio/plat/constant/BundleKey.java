/*
 * Defines constant Bundle keys, each equal to its own field name, so one key name is used both to
 * put a value and to read it back.
 */
package com.prilevio.plat.constant;

/**
 * Description: Activity,Fragment之间传参key，使用Bundle实现
 */
public class BundleKey {
    /**
     * 目标Fragment
     */
    public static final String KEY_TO_FRAGMENT = "KEY_TO_FRAGMENT";
    /**
     * 启动Activity
     */
    public static final String KEY_FROM = "KEY_FROM";
    /**
     * Keys for a reply type and a collection; sender and receiver must use the same constant.
     */
    public static final String KEY_REPLY_TYPE = "KEY_REPLY_TYPE";
    public static final String KEY_COLLECTION = "KEY_COLLECTION";

    /**
     * 一个字符串，标题
     */
    public static final String KEY_STRING_TITLE = "KEY_STRING_TITLE";
    /**
     * 一个字符串,URL
     */
    public static final String KEY_STRING_URL = "KEY_STRING_URL";
}
