package com.prilevio.plat.support.callback;

/**
 * Loading settings for a page: whether it loads at once, whether it loads automatically, and
 * request changes.
 */
public interface PageConfig {
    /**
     * 是否加载完成即刻加载
     *
     * @return
     */
    boolean loadImmediately();

    /**
     * 是否自动加载
     *
     * @return
     */
    boolean autoControlDoor();

    /**
     * 针对加载的修改
     *
     * @return
     */
    int[] controllRequest();
}
