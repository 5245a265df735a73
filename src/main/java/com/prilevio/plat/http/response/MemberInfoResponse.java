/*
 * Builds a UserData from the member info JSON. It first copies the top-level code, message, token,
 * sign and timestamp. It then maps the optional userInfo, baseInfo and shareInfo objects into
 * their own beans, attaching each one only when its object is present. Absent string fields become
 * "" rather than null.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.bean.MemberBaseInfo;
import com.prilevio.plat.bean.MemberShareInfo;
import com.prilevio.plat.bean.MemberUserInfo;
import com.prilevio.plat.bean.UserData;

import org.json.JSONObject;

public class MemberInfoResponse extends BaseResponse<UserData> {
    private UserData userData;

    @Override
    public UserData getData() {
        return userData;
    }

    @Override
    public void setValues(Object object) {
        JSONObject json = (JSONObject) object;
        userData = new UserData();
        userData.setCode(json.optString("code"));
        userData.setMessage(json.optString("message"));
        userData.setToken(json.optString("token"));
        userData.setSign(json.optString("sign"));
        userData.setTimestamp(json.optString("timestamp"));
        // When the key is absent or not an object, the userInfo part of UserData stays null.
        JSONObject info = json.optJSONObject("userInfo");
        if (info != null) {
            MemberUserInfo userInfo = new MemberUserInfo();
            userInfo.setUid(info.optString("uid"));
            userInfo.setPhone(info.optString("phone"));
            userInfo.setIcon(info.optString("icon"));
            userInfo.setSex(info.optString("sex"));
            userInfo.setRegistPlatform(info.optString("registPlatform"));
            // The JSON key is isGuestUser, and it maps to the guestUser property; it is false when
            // missing.
            userInfo.setGuestUser(info.optBoolean("isGuestUser"));
            userData.setUserInfo(userInfo);
        }
        JSONObject base = json.optJSONObject("baseInfo");
        if (base != null) {
            MemberBaseInfo baseInfo = new MemberBaseInfo();
            // Missing numeric keys give 0 for the level and for the sign-in day count.
            baseInfo.setMemberLevel(base.optInt("memberLevel"));
            baseInfo.setSigninDays(base.optInt("signinDays"));
            // The JSON key isSignin maps to setSignin, and it defaults to false when missing.
            baseInfo.setSignin(base.optBoolean("isSignin"));
            baseInfo.setBindPhoneGiftName(base.optString("bindPhoneGiftName"));
            baseInfo.setBindPhoneGiftCode(base.optString("bindPhoneGiftCode"));
            userData.setBaseInfo(baseInfo);
        }
        // As with the other two parts, an absent shareInfo leaves the share part of UserData null.
        JSONObject share = json.optJSONObject("shareInfo");
        if (share != null) {
            MemberShareInfo shareInfo = new MemberShareInfo();
            shareInfo.setShareGiftName(share.optString("shareGiftName"));
            shareInfo.setShareGiftCode(share.optString("shareGiftCode"));
            shareInfo.setShareLinks(share.optString("shareLinks"));
            userData.setShareInfo(shareInfo);
        }
    }
}
