/*
 * Starts the platform for a game. It fills in the platform and game base URLs, initialises URLs
 * for the game code, and then chains two requests on one RequestProxy. The floating-button config
 * request runs first, and the member info request follows only when that response is present and
 * marked open. The listener can therefore be called twice: first with the button list and no user,
 * then with the result of the member request. When the member code equals the success code, the
 * user data is stored in PlatDataManager and the platform configs are loaded before the second
 * call.
 */
package com.prilevio.plat.entrance;

import android.content.Context;
import android.util.Log;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.bean.PlatformData;
import com.prilevio.plat.bean.UrlData;
import com.prilevio.plat.bean.UserData;
import com.prilevio.plat.constant.Http;
import com.prilevio.plat.entrance.impl.OnCompleteListener;
import com.prilevio.plat.entrance.impl.OnCompleteListener1;
import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.FloatingRequest;
import com.prilevio.plat.http.request.MemberInfoRequest;
import com.prilevio.plat.http.response.FloatingResponse;
import com.prilevio.plat.http.response.MemberInfoResponse;
import com.prilevio.plat.http.task.HttpRequestCallback;
import com.prilevio.plat.utils.ConfigInfoUtils;
import com.prilevio.plat.utils.UrlUtils;

import java.util.ArrayList;

public class PlatformControlApi {

    /**
     * The listener may be null; the requests still run and the user data is still saved, but no
     * one is notified.
     */
    protected static void start(final Context context, PlatformData data, final OnCompleteListener1 listener) {
        UrlData urlData = PlatformManager.getInstance().getUrlData();
        urlData.setPlatUrl(UrlUtils.getPlatformUrl(context));
        // The game base URL is read from the string resource named pd_url_game_base.
        urlData.setGameUrl(ResUtil.findStringByName(context,"pd_url_game_base"));
        // The requests start only from the obeyed callback, so nothing is sent if URL
        // initialisation never calls it.
        UrlUtils.initUrl(context, "", "", "", data.getGameCode(), null, new OnCompleteListener() {
            @Override
            public void obeyed() {
                final FloatingRequest floatingRequest = new FloatingRequest(context);
                // One proxy serves both requests: its request bean is replaced before the second
                // execute, which runs inside the first callback, so the two calls do not overlap.
                final RequestProxy proxy = new RequestProxy(context);
                // 悬浮按钮配置请求
                floatingRequest.setReqType(9);
                proxy.setRequestBean(floatingRequest);
                proxy.execute(new HttpRequestCallback() {
                    @Override
                    public void cmdCallBack(ResponseProxy responseProxy) {
                        // The callback argument is unwrapped through getResponse(); a null result
                        // ends the chain without notifying the listener.
                        ResponseProxy result = responseProxy.getResponse();
                        if (result != null) {
                            FloatingResponse response = (FloatingResponse) result.getBaseResponseBean();
                            if (response != null) {
                                // When the buttons are closed, neither the listener nor the member
                                // request is called.
                                if (response.isOpen()) {
                                    // The button list is captured once, so both listener calls
                                    // below pass the same list.
                                    final ArrayList arrayList = response.getData().getButtons();
                                     if (null != listener) {
                                        // This first notification reports success with no user
                                        // data, so the button list reaches the caller before
                                        // member info arrives.
                                        listener.obeyed(true, null, arrayList);
                                    }
                                    MemberInfoRequest memberInfoRequest = new MemberInfoRequest(context);
                                    // 会员信息请求
                                    memberInfoRequest.setReqType(2);
                                    proxy.setRequestBean(memberInfoRequest);
                                    proxy.execute(new HttpRequestCallback() {
                                        @Override
                                        public void cmdCallBack(ResponseProxy responseProxy) {
                                            ResponseProxy result = responseProxy.getResponse();
                                            if (result != null) {
                                                MemberInfoResponse memberInfoResponse = (MemberInfoResponse) result.getBaseResponseBean();
                                                UserData userData = memberInfoResponse.getData();
                                                // Success needs both non-null user data and a code
                                                // equal to "1000"; any other code takes the failure
                                                // branch.
                                                if (null != userData && userData.getCode().equals(Http.Result.RESULT_1000)) {

                                                    //登录成后保存用信息
                                                    PlatDataManager.getInstanse().setUserData(userData);
                                                    Log.e("platform", "=======加载配置");
                                                     ConfigInfoUtils.initPlatformConfigs(context);
                                                    if (null != listener) {
                                                        listener.obeyed(true, userData, arrayList);
                                                    }
                                                } else {
                                                    if (null != listener) {
                                                        // Failure still passes the button list, which
                                                        // matches the list the first notification already
                                                        // reported.
                                                        listener.obeyed(false, null, arrayList);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        });
    }



}
