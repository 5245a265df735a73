package com.prilevio.data.login;

import com.prilevio.data.login.response.SLoginResponse;

public interface ILoginCallBack {
    /**
     * The signed-in user, or null when the sign-in was closed without one.
     */
    void onLogin(SLoginResponse response);
}
