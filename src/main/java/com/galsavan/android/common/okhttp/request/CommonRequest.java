/*
 * Builds an OkHttp POST request whose body is form-encoded from the URL parameter map of the given
 * parameters.
 */
package com.galsavan.android.common.okhttp.request;

import com.galsavan.android.common.annotation.KeepIt;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

@KeepIt
public class CommonRequest {

    private CommonRequest() {
    }

    @KeepIt
    public static Request createPostRequest(String url, RequestParams params) {
        FormBody.Builder body = new FormBody.Builder();
        // A null params gives a POST with an empty form body instead of failing.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
