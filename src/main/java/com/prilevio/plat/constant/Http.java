/*
 * Groups HTTP constants: integer outcome codes for a request, string names and values used as
 * request parameters, and the platform success code as a string.
 */
package com.prilevio.plat.constant;

public class Http {
    /**
     * Outcome codes are not ordered by meaning: success is 1, timeout 0, no network 2 and error
     * -1, so compare against the names rather than ranges.
     */
    public static final int ERROR = -1;
    public static final int SUCCESS = 1;
    public static final int TIMEOUNT = 0;
    public static final int NETWORK_UNCONNECTED = 2;


    /**
     * 
     * 参数
     *
     */
    public static class Params {
        public static final String PHONE = "phone";
        public static final String SDK = "sdk";
        public static final String PLAYER = "player";
        public static final String APP = "app";
        //请求游戏分区信息
        public static final String AREA = "area";

        public static final String PROFESSION = "profession";
        //公告类型
        public static final String NOTICE = "notice";
        public static final String SYSTEMNOTICE = "systemnotice";
        public static final String PLATFORMNOTICE = "Platform";
        /**
         * Unlike its neighbours, this holds the value "1" rather than a parameter name.
         */
        public static final String ISNEW = "1";
        public static final String CHECK = "check";
        //安卓版本
        public static final String ANDROID = "android";

        /**
         * Size labels, both plain lowercase strings.
         */
        public static final String SMALL = "small";
        public static final String LARGE = "large";

        //悬浮框
        public static final String PLATFORMBUTTON = "platformButton";
        public static final String REWARD_GIFT = "reward_gift";

        /**
         * Value kept exactly as written; the server side matches it as a string.
         */
        public static final String FLOATANDRO = "floatAndro";

        //游戏类型
        public static final String GAMETYPE = "gameType";

        //游戏信息
        public static final String COMPINFO = "compInfo";
    }
    
    /**
     * 
     * 返回码
     *
     */
    public static class Result {
        //平台成功码
        public static final String RESULT_1000 = "1000";

    }
}
