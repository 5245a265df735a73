/*
 * Parses a login reply into a UserInfo when code is 1. Otherwise it reports the server's code and
 * msg through notifyErrorHappened. On success the data object and all seven of its keys must be
 * present, or getJSONObject or getString throws before any result is delivered.
 */
package com.galsavan.android.fusion.response;

import android.os.Bundle;

import com.galsavan.android.common.okhttp.listener.DisposeDataHandle;
import com.galsavan.android.common.okhttp.response.CommonCallback;
import com.galsavan.android.fusion.model.UserInfo;

import org.json.JSONObject;

public class UserCallback extends CommonCallback<UserInfo> {

    public UserCallback(int requestCode, Bundle requestParams, DisposeDataHandle dataHandle) {
        super(requestCode, requestParams, dataHandle);
    }

    @Override
    protected void parseJson(int requestCode, String response) throws Exception {
        JSONObject jsonObject = new JSONObject(response);

        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");
        // Only 1 is accepted; code 0 is an error here, unlike in UpgradeCallback.
        boolean success = code == 1;

        if (success) {
            UserInfo userInfo = new UserInfo();
            userInfo.setSuccess(success);
            userInfo.setCode(code);
            userInfo.setMsg(msg);

            JSONObject data = jsonObject.getJSONObject("data");
            // Strict getString calls with no defaults, unlike OrderCallback and ZoneCallback,
            // which fall back to empty strings for optional keys.
            userInfo.setUkey(data.getString("ukey"));
            userInfo.setSdkUserId(data.getString("sdkuserid"));
            userInfo.setSdkUserName(data.getString("sdkusername"));
            userInfo.setSdkNickName(data.getString("sdknickname"));
            userInfo.setToken(data.getString("token"));
            userInfo.setTime(data.getString("time"));
            userInfo.setExtension(data.getString("extension"));
            notifyDataChanged(userInfo);
        } else {
            notifyErrorHappened(code, msg);
        }

    }
}
