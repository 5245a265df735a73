/*
 * Request payload for binding a third-party account. It carries the game code, a timestamp, the
 * account credentials (name and password, phone with area code and verification code, or Facebook
 * and Google tokens) and a signature. The constructor fills the app key, game code and timestamp
 * from the FusionSDK singleton and the clock. Every other field, including the signature, comes
 * from setters, so the caller sets the data fields first and then computes and stores the
 * signature.
 */
package com.prilevio.data.login.request;

import android.content.Context;

import com.core.base.bean.BaseReqeustBean;
import com.galsavan.android.fusion.FusionSDK;

public class ThirdAccountBindRequestBean extends BaseReqeustBean {
    // 仅用于签名，不发送
    private transient String appKey;
    private String gameCode;
    private String timestamp;
    private String registPlatform;
    private String thirdPlatId;
    private String apps;
    private String tokenBusiness;
    private String name;
    private String pwd;
    private String phone;
    private String phoneAreaCode;
    private String vfCode;
    private String fb_oauthToken;
    private String googleIdToken;
    private String googleClientId;
    private String signature;

    /**
     * Reads FusionSDK.getInstance() twice during construction, so the singleton must return usable
     * app key and app id values at the time the bean is created.
     */
    public ThirdAccountBindRequestBean(Context context) {
        super(context);
        appKey = FusionSDK.getInstance().getAppKey();
        // The numeric app id becomes a decimal string here; for example, an app id of 1001 is sent
        // as "1001".
        gameCode = String.valueOf(FusionSDK.getInstance().getAppId());
        // Epoch milliseconds, captured once when the bean is built. A bean kept and sent later
        // still carries its creation time.
        timestamp = String.valueOf(System.currentTimeMillis());
    }

    public String getAppKey() {
        return appKey;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getRegistPlatform() {
        return registPlatform;
    }

    public void setRegistPlatform(String registPlatform) {
        this.registPlatform = registPlatform;
    }

    public String getThirdPlatId() {
        return thirdPlatId;
    }

    public void setThirdPlatId(String thirdPlatId) {
        this.thirdPlatId = thirdPlatId;
    }

    public void setApps(String apps) {
        this.apps = apps;
    }

    public void setTokenBusiness(String tokenBusiness) {
        this.tokenBusiness = tokenBusiness;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public void setVfCode(String vfCode) {
        this.vfCode = vfCode;
    }

    public void setFb_oauthToken(String fb_oauthToken) {
        this.fb_oauthToken = fb_oauthToken;
    }

    public void setGoogleIdToken(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }

    public void setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
    }

    /**
     * Nothing in this class computes the signature; it is stored exactly as the caller supplies
     * it.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }
}
