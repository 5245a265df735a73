/*
 * Background task that stamps an EventRequestBean with the app's version name, the OS version and
 * the device type, all read through ApkInfoUtil. The bean and the context come in through the
 * constructor and are read only inside doInBackground, so both must be set before the task runs.
 */
package com.prilevio.plat.http;

import android.content.Context;
import android.text.TextUtils;

import com.core.base.http.HttpRequest;
import com.core.base.request.SRequestAsyncTask;
import com.core.base.utils.ApkInfoUtil;
import com.prilevio.plat.http.request.EventRequestBean;
import com.prilevio.plat.utils.UrlUtils;

import java.util.Map;

public class EventRequestAsyncTask extends SRequestAsyncTask {
    private Context context;
    private EventRequestBean eventRequestBean;

    public EventRequestAsyncTask(Context context, EventRequestBean eventBean) {
        this.context = context;
        eventRequestBean = eventBean;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        // Stamping is skipped when either the bean or the context is null, because the version
        // name lookup needs the context.
        if (eventRequestBean != null && context != null) {
            eventRequestBean.setVersionCode(ApkInfoUtil.getVersionName(context));
            eventRequestBean.setSystemVersion(ApkInfoUtil.getOsVersion());
            eventRequestBean.setDeviceType(ApkInfoUtil.getDeviceType());
        }
        String url = "";

        if (TextUtils.isEmpty(url)) {
            return "";
        }
        UrlUtils.checkUrl("");
        Map<String, String> params1 = eventRequestBean.buildPostMapInField();

        HttpRequest.post(url + "statistic/click", params1);
        return null;
    }

}
