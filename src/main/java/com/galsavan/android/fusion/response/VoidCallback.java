/*
 * Handles status-only replies: code 1 is reported as success with null data, and any other code
 * goes to the error path with the server msg. It does not log, unlike LoggedVoidCallback.
 */
package com.galsavan.android.fusion.response;

import android.os.Bundle;

import com.galsavan.android.common.okhttp.listener.DisposeDataHandle;
import com.galsavan.android.common.okhttp.response.CommonCallback;

import org.json.JSONObject;

public class VoidCallback extends CommonCallback<Void> {

    public VoidCallback(int requestCode, Bundle requestParams, DisposeDataHandle dataHandle) {
        super(requestCode, requestParams, dataHandle);
    }

    @Override
    protected void parseJson(int requestCode, String response) throws Exception {
        // The body must be a JSON object with code and msg keys, or parsing throws before either
        // notify call.
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");

        boolean success = code == 1;

        if (success) {
            notifyDataChanged(null);
        } else {
            notifyErrorHappened(code, msg);
        }
    }
}
