package com.prilevio.floatview.window;

/**
 * 浮动窗口按钮类型
 */
public enum MenuItemTpye {
    /**
     * 首页
     */
    person,
    /**
     * 帮助
     */
    cs,
    /**
     * 视频
     */
    video,
    /**
     * 社区
     */
    fb,
    /**
     * 活动新闻
     */
    newsandactivity,
    /**
     * 浮窗隐藏
     */
    fhide,
    /**
     * 游戏
     */
    game,
    /**
     * web自定义
     */
    web,
    /**
     * 免费领取游戏
     */
    gif
}
