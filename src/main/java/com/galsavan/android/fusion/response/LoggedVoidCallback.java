/*
 * Handles replies that carry only a status. It parses code and msg and writes both to the info log
 * on every call. Code 1 is then reported as success with null data; any other code is passed with
 * its msg to the error path.
 */
package com.galsavan.android.fusion.response;

import android.os.Bundle;
import android.util.Log;

import com.galsavan.android.common.okhttp.listener.DisposeDataHandle;
import com.galsavan.android.common.okhttp.response.CommonCallback;

import org.json.JSONObject;

public class LoggedVoidCallback extends CommonCallback<Void> {

    private static final String TAG = "LoggedVoidCallback";

    public LoggedVoidCallback(int requestCode, Bundle requestParams, DisposeDataHandle dataHandle) {
        super(requestCode, requestParams, dataHandle);
    }

    @Override
    protected void parseJson(int requestCode, String response) throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");
        // Logged before the branch and not gated by debug mode, so both successful and failing
        // replies appear in the log. The text says "Error Description" even when code is 1.
        Log.i(TAG, "# >>> [F] Error Description: " + msg + " Code (" + code + ")");
        // Code 1 is the only success value; 0 and any other number go to the error path.
        boolean success = code == 1;

        if (success) {
            notifyDataChanged(null);
        } else {
            notifyErrorHappened(code, msg);
        }
    }
}
