package com.galsavan.android.fusion.open.consts;

public class FusionCode {
    /**
     * Zero stands only for no network; no other code in this class uses it.
     */
    public static final int CODE_NO_NETWORK = 0;   // 没有网络
    /**
     * 初始化SDK返回结果
     *
     * @see IPlatformSDK#initialize(Context)
     * @see IFusionSDKListener#onInitResponse(int, InitResponse)
     */
    public static final int CODE_INIT_SUCCESS = 1;    // 初始化成功
    public static final int CODE_INIT_FAIL = 2;    // 初始化失败

    /**
     * 登陆SDK返回结果
     *
     * @see IPlatformSDK#switchAccount(Context)
     * @see IFusionSDKListener#onLoginResponse(int, String)
     */
    public static final int CODE_LOGIN_CANCEL = 202;  // 游戏客户端主动放弃登录
    /**
     * Login cancel is 202, outside the 4 to 6 range listed in IFusionSDKListener.onLoginResponse,
     * so a switch over only 4 to 6 never handles it.
     */
    public static final int CODE_LOGIN_SUCCESS = 4;    // 登录成功
    public static final int CODE_LOGIN_FAIL = 5;    // 登录失败
    public static final int CODE_LOGIN_TIMEOUT = 6;    // 登录超时

    /**
     * 退出SDK返回结果
     *
     * @see IPlatformSDK#exit(Context)
     * @see IFusionSDKListener#onExitResponse(int, String)
     */
    public static final int CODE_EXIT_CONTINUE = 601;     // 继续游戏
    public static final int CODE_EXIT_CANCEL = 602;     // 退出游戏

    /**
     * 充值
     *
     * @see IPlatformSDK#pay(Context, PaymentParameters)
     * @see IFusionSDKListener#onPayResponse(int, String)
     */
    public static final int CODE_PAY_CANCEL = 502;     // 充值取消
    /**
     * Pay cancel is 502, outside the 10 and 11 listed in IFusionSDKListener.onPayResponse, so a
     * switch over only those two never handles it.
     */
    public static final int CODE_PAY_COMPLETE = 10;     // 支付完成
    public static final int CODE_PAY_FAIL = 11;     // 支付失败


    /**
     * 注销
     *
     * @see IPlatformSDK#logout(Context)
     * @see IFusionSDKListener#onLogoutResponse(int, String)
     */
    public static final int CODE_LOGOUT_SUCCESS = 8;    // 正常注销
    public static final int CODE_LOGOUT_FAIL = 9;    // 注销失败


}
