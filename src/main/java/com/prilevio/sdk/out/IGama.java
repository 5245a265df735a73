/*
 * Declares the SDK entry points a game calls, each taking the current Activity: startup with a
 * language, login, payment, role reporting, opening the platform, a webview or a web page,
 * sharing, event tracking and opening a named function. Results that arrive later come back
 * through ILoginCallBack, IPayListener or ISdkCallBack. gamaShouldShareWithType is the one method
 * that answers directly, returning whether a share type can be used.
 */
package com.prilevio.sdk.out;

import android.app.Activity;

import com.prilevio.base.bean.SGameLanguage;
import com.prilevio.base.bean.SPayType;
import com.prilevio.data.login.ILoginCallBack;
import com.prilevio.sdk.callback.IPayListener;

import java.util.Map;
import java.util.Set;

public interface IGama {

    void initSDK(Activity activity, SGameLanguage language);

    void login(Activity activity, ILoginCallBack callBack);

    void pay(Activity activity, SPayType payType, String cpOrderId, String productId, String extra, IPayListener listener);

    void registerRoleInfo(Activity activity, String roleId, String roleName, String roleLevel, String vipLevel,
            String serverCode, String serverName);

    void openPlatform(Activity activity);

    void openWebview(Activity activity);

    void openWebPage(Activity activity, GamaOpenWebType type, String url, ISdkCallBack callBack);

    void gamaShare(Activity activity, GamaThirdPartyType type, String message, String linkUrl, String picPath,
            ISdkCallBack callBack);

    boolean gamaShouldShareWithType(Activity activity, GamaThirdPartyType type);

    void gamaTrack(Activity activity, String eventName, Map<String, Object> values, Set<String> media);

    void openFunction(Activity activity, GsFunctionType type, ISdkCallBack callBack);
}
