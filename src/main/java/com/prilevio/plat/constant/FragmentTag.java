/*
 * Lists string tags that name the screens a fragment can show, such as shop, customer service,
 * gift, web and info views; every value here is a distinct lowercase string.
 */
package com.prilevio.plat.constant;

public class FragmentTag {
    public static final String SHOP = "shop";//积分商城
    /**
     * Tags are compared as plain strings, so a new tag must not reuse any value already listed.
     */
    public static final String SUMMARY = "summary";

    public static final String CS_ASK = "ask";//问答
    public static final String CS_ONLINE = "online";//在线客服
    public static final String CS_FAQ = "faq";//常见问题
    public static final String CS_REPLY_OLD = "reply_old";//客服在线答复
    public static final String CS_REPLY_NEW = "reply_new";//新版在线客服
    public static final String CS_REPLY_DETAIL = "reply_detail";//新版在线客服详情

    public static final String GIFT_CENTER="gift_center" ;//新版游戏礼包领取界面
    /**
     * Companion tag to GIFT_CENTER with its own distinct value.
     */
    public static final String GIFT_SERIAL="gift_serial" ;

    public static final String WEB_COMMON = "web_common";//普通WebView

    /**
     * The short name is kept as written, with the value "u_info".
     */
    public static final String U_INFO = "u_info";

    // 限时活动
    public static final String LIMITED_ACTIVITY = "limited_activity";
    // 系统信息
    public static final String SYS_INFO = "sys_info";
    // 单窗口返回
    public static final String STACK="stack" ;
}
