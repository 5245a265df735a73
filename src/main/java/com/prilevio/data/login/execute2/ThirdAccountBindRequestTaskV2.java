/*
 * Builds the request for binding a third-party login to an account and signs it before sending.
 * Each of the three constructors fills one ThirdAccountBindRequestBean with name, MD5-hashed
 * password, phone, area code, verification code and platform id. The constructors also pick the
 * server method name from the request type and hand the same bean to the inherited
 * sdkBaseRequestBean. createRequestBean later adds an MD5 signature over the key fields and
 * returns that bean. The two later constructors can leave the bean unset, and then
 * createRequestBean returns null.
 */
package com.prilevio.data.login.execute2;

import android.content.Context;
import android.text.TextUtils;

import com.core.base.bean.BaseReqeustBean;
import com.core.base.utils.PL;
import com.core.base.utils.SStringUtil;
import com.prilevio.data.login.constant.GSRequestMethod;
import com.prilevio.data.login.execute.BaseLoginRequestTask;
import com.prilevio.data.login.request.ThirdAccountBindRequestBean;

public class ThirdAccountBindRequestTaskV2 extends BaseLoginRequestTask {

    /**
     * Stays null when a constructor returns early on an empty thirdPlatId; createRequestBean
     * checks for that.
     */
    ThirdAccountBindRequestBean thirdAccountBindRequestBean;

    /**
     * Facebook variant: the platform is fixed to "fb" and apps, tokenBusiness and the OAuth token
     * are added. Unlike the other two constructors, it does not check thirdPlatId.
     */
    public ThirdAccountBindRequestTaskV2(Context context, String name, String pwd, String phoneAreaCode, String phone, String vfCode,
                                         String thirdPlatId, String apps, String fb_oauthToken, String tokenBusiness, GSRequestMethod.GSRequestType gsRequestType){
        super(context);
        thirdAccountBindRequestBean = new ThirdAccountBindRequestBean(context);
        // The inherited field and this one point at the same object, so the base class sees every
        // setter call below.
        sdkBaseRequestBean = thirdAccountBindRequestBean;
        thirdAccountBindRequestBean.setRegistPlatform("fb");
        thirdAccountBindRequestBean.setThirdPlatId(thirdPlatId);
        thirdAccountBindRequestBean.setApps(apps);
        thirdAccountBindRequestBean.setTokenBusiness(tokenBusiness);
        thirdAccountBindRequestBean.setName(name);
        // Only the MD5 digest of the password is stored, and the signature later concatenates this
        // digest, not the raw password.
        thirdAccountBindRequestBean.setPwd(SStringUtil.toMd5(pwd));
        thirdAccountBindRequestBean.setPhone(phone);
        thirdAccountBindRequestBean.setPhoneAreaCode(phoneAreaCode);
        thirdAccountBindRequestBean.setVfCode(vfCode);
        thirdAccountBindRequestBean.setFb_oauthToken(fb_oauthToken);

        // GAMESWORD uses "bind_thirdParty.app" and GAMAMOBI uses "bind_thirdParty"; any other
        // value, null included, leaves the request method unset here.
        if(gsRequestType == GSRequestMethod.GSRequestType.GAMESWORD) {
            thirdAccountBindRequestBean.setRequestMethod("bind_thirdParty.app");
        } else if(gsRequestType == GSRequestMethod.GSRequestType.GAMAMOBI) {
            thirdAccountBindRequestBean.setRequestMethod("bind_thirdParty");
        }
    }

    /**
     * Generic variant: the caller supplies registPlatform, and no extra token fields are set.
     */
    public ThirdAccountBindRequestTaskV2(Context context, String registPlatform, String name, String pwd, String phoneAreaCode, String phone, String vfCode,
                                         String thirdPlatId, GSRequestMethod.GSRequestType gsRequestType){
        super(context);
        // A null or empty thirdPlatId is only logged; the bean stays null, so createRequestBean
        // will return null.
        if(TextUtils.isEmpty(thirdPlatId)) {
            PL.d("thirdPlatId:" + thirdPlatId);
            return;
        }
        thirdAccountBindRequestBean = new ThirdAccountBindRequestBean(context);
        sdkBaseRequestBean = thirdAccountBindRequestBean;
        thirdAccountBindRequestBean.setRegistPlatform(registPlatform);
        thirdAccountBindRequestBean.setThirdPlatId(thirdPlatId);
        thirdAccountBindRequestBean.setName(name);
        thirdAccountBindRequestBean.setPwd(SStringUtil.toMd5(pwd));
        thirdAccountBindRequestBean.setPhone(phone);
        thirdAccountBindRequestBean.setPhoneAreaCode(phoneAreaCode);
        thirdAccountBindRequestBean.setVfCode(vfCode);
        if(gsRequestType == GSRequestMethod.GSRequestType.GAMESWORD) {
            thirdAccountBindRequestBean.setRequestMethod("bind_thirdParty.app");
        } else if(gsRequestType == GSRequestMethod.GSRequestType.GAMAMOBI) {
            thirdAccountBindRequestBean.setRequestMethod("bind_thirdParty");
        }
    }

    /**
     * Google variant: the platform is fixed to "google" and the ID token and client id are carried
     * alongside the bind fields.
     */
    public ThirdAccountBindRequestTaskV2(Context context, String name, String pwd, String phoneAreaCode, String phone, String vfCode,
                                         String thirdPlatId, String idToken, String clientId, GSRequestMethod.GSRequestType gsRequestType){
        super(context);
        if(TextUtils.isEmpty(thirdPlatId)) {
            PL.d("thirdPlatId:" + thirdPlatId);
            return;
        }

        thirdAccountBindRequestBean = new ThirdAccountBindRequestBean(context);
        sdkBaseRequestBean = thirdAccountBindRequestBean;
        thirdAccountBindRequestBean.setRegistPlatform("google");
        thirdAccountBindRequestBean.setThirdPlatId(thirdPlatId);
        thirdAccountBindRequestBean.setName(name);
        thirdAccountBindRequestBean.setPwd(SStringUtil.toMd5(pwd));
        thirdAccountBindRequestBean.setPhone(phone);
        thirdAccountBindRequestBean.setPhoneAreaCode(phoneAreaCode);
        thirdAccountBindRequestBean.setVfCode(vfCode);
        thirdAccountBindRequestBean.setGoogleIdToken(idToken);
        thirdAccountBindRequestBean.setGoogleClientId(clientId);

        if(gsRequestType == GSRequestMethod.GSRequestType.GAMESWORD) {
            thirdAccountBindRequestBean.setRequestMethod("bind_thirdParty.app");
        } else if(gsRequestType == GSRequestMethod.GSRequestType.GAMAMOBI) {
            thirdAccountBindRequestBean.setRequestMethod("bind_thirdParty");
        }
    }
    @Override
    public BaseReqeustBean createRequestBean() {
        // The base setup runs before signing, and the null check follows it.
        super.createRequestBean();
        if (thirdAccountBindRequestBean == null) {
            return null;
        }
        // The signature is the MD5 of appKey, timestamp, name, password digest, gameCode,
        // thirdPlatId and registPlatform joined with no separator. For example
        // "k","1","a","p","g","7","fb" gives "k1apg7fb". A null field becomes the text "null", and
        // the token fields are not signed.
        thirdAccountBindRequestBean.setSignature(SStringUtil.toMd5(thirdAccountBindRequestBean.getAppKey()
                + thirdAccountBindRequestBean.getTimestamp()
                + thirdAccountBindRequestBean.getName()
                + thirdAccountBindRequestBean.getPwd()
                + thirdAccountBindRequestBean.getGameCode()
                + thirdAccountBindRequestBean.getThirdPlatId()
                + thirdAccountBindRequestBean.getRegistPlatform()));
        return thirdAccountBindRequestBean;
    }
}
