package com.galsavan.android.fusion.open.iface;

import com.galsavan.android.fusion.FusionToken;
import com.galsavan.android.fusion.open.response.InitResponse;

/**
 * Codes passed here are FusionCode constants. FusionCode also defines cancel codes that the lists
 * below leave out.
 */
public interface IFusionSDKListener {
    /**
     * 初始化结果返回
     * 1：初始化成功
     * 2：初始化失败
     *
     * @see FusionCode#CODE_INIT_SUCCESS
     * @see FusionCode#CODE_INIT_FAIL
     */
    public void onInitResponse(int code, InitResponse initResponse);

    /**
     * 帐号登陆回调
     * 4：登录成功
     * 5：登录失败
     * 6：登录超时
     */
    public void onLoginResponse(int code, String message);

    /**
     * 支付回调
     *
     * 10：支付完成
     * 11：支付失败
     */
    public void onPayResponse(int code, String message);

    /**
     * 退出游戏回调
     *
     * 601：继续游戏
     * 602：退出游戏
     */
    public void onExitResponse(int code, String message);

    /**
     * 点击切换帐号回调
     */
    public void onSwitchAccount();

    /**
     * 注销帐号回调
     *
     * 8：注销成功
     * 9：注销失败
     */
    public void onLogoutResponse(int code, String message);

    public void onAuthResponse(FusionToken response);
}
