/*
 * Callback interface that receives a login result as an SLoginResponse.
 */
package com.prilevio.data.login;

import com.prilevio.data.login.response.SLoginResponse;

public interface ILoginCallBack {
    // 登录成功时为用户，关闭登录界面而未登录时为null
    void onLogin(SLoginResponse response);
}
