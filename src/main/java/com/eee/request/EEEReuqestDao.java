/*
 * Fetches one page of video items on a background thread and hands the parsed list back to the
 * activity on the main thread.
 */
package com.eee.request;

import android.os.Handler;
import android.os.Looper;

import com.core.base.http.HttpRequest;
import com.prilevio.plat.support.EBaseActivity;
import com.prilevio.plat.support.Video.bean.VideoInfoBean;
import com.prilevio.plat.utils.HttpReponseDataParser;

import java.util.ArrayList;

public class EEEReuqestDao {

    public void requestVideoTypeData(final EBaseActivity activity, VideoRequestBean requestBean) {
        final String url = requestBean.getRequestUrl();
        // Appends the page number with '?' or '&' depending on whether the URL already has a
        // query, e.g. page 2 adds "?page=2" or "&page=2".
        final String pageUrl = url + (url.contains("?") ? "&" : "?") + "page=" + requestBean.getCurrentPage();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // HttpRequest.get returns an empty string on any failure, and that string goes to
                // the parser as is.
                final ArrayList<VideoInfoBean> list = HttpReponseDataParser.parserVideoInfo(HttpRequest.get(pageUrl));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback carries the base URL without the page parameter, so the
                        // activity can match results to the request.
                        activity.onRequestCallBack(url, list);
                    }
                });
            }
        }).start();
    }
}
