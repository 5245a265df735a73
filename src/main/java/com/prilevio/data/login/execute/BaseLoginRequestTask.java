/*
 * Background task that posts a request bean's fields to the login URL and returns the raw response
 * text. Subclasses supply the bean by overriding createRequestBean or by setting
 * sdkBaseRequestBean before the task runs.
 */
package com.prilevio.data.login.execute;

import android.content.Context;

import com.core.base.bean.BaseReqeustBean;
import com.core.base.http.HttpRequest;
import com.core.base.request.SRequestAsyncTask;
import com.core.base.utils.ResUtil;

public class BaseLoginRequestTask extends SRequestAsyncTask {
    protected Context context;
    protected BaseReqeustBean sdkBaseRequestBean;

    public BaseLoginRequestTask(Context context) {
        this.context = context;
    }

    public BaseReqeustBean createRequestBean() {
        return sdkBaseRequestBean;
    }

    @Override
    protected String doInBackground(String... params) {
        BaseReqeustBean bean = createRequestBean();
        // With no bean the task returns null and makes no request.
        if (bean == null) {
            return null;
        }
        // The URL is the string resource named gama_login_url with the bean's request method
        // appended.
        return HttpRequest.post(ResUtil.findStringByName(context, "gama_login_url") + bean.getRequestMethod(),
                bean.fieldValueToMap());
    }
}
