/*
 * Parses the server-time reply into a ServerTime. Unlike the other callbacks here, it also
 * overrides transform: an empty body stays empty, a JSON body passes through, and any other body
 * is decrypted with CipherDES using the two KeyTable keys. Success is judged only by the presence
 * of a time key, since this reply has no code of its own.
 */
package com.galsavan.android.fusion.response;

import android.os.Bundle;
import android.text.TextUtils;

import com.galsavan.android.base.crypto.CipherDES;
import com.galsavan.android.common.JsonChecker;
import com.galsavan.android.common.okhttp.listener.DisposeDataHandle;
import com.galsavan.android.common.okhttp.response.CommonCallback;
import com.galsavan.android.fusion.keys.KeyTable;
import com.galsavan.android.fusion.model.ServerTime;

import org.json.JSONObject;

public class ServerTimeCallback extends CommonCallback<ServerTime> {

    public ServerTimeCallback(int requestCode, Bundle requestParams, DisposeDataHandle dataHandle) {
        super(requestCode, requestParams, dataHandle);
    }

    @Override
    protected void parseJson(int requestCode, String response) throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        // Any JSON object with a time key counts as success. For example, {"time":5} gives time 5,
        // code 1 and an empty msg.
        boolean success = jsonObject.has("time");

        if (success) {
            ServerTime serverTime = new ServerTime();
            serverTime.setSuccess(success);
            serverTime.setCode(1);
            serverTime.setMsg("");
            // getLong throws if time holds a value that cannot be read as a number, even though
            // has() passed.
            long time = jsonObject.getLong("time");
            serverTime.setTime(time);
            notifyDataChanged(serverTime);
        } else {
            // A missing time key always reports a fixed -1 and "error", because there is no server
            // code to forward.
            notifyErrorHappened(-1, "error");
        }
    }

    @Override
    protected String transform(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        } else if (!JsonChecker.isJsonString(result)) {
            // 非JSON响应需先解密
            result = CipherDES.decrypt(result, KeyTable.keyOne, KeyTable.keyTwo);
        }
        // TextUtils.isEmpty also treats null as empty, so an empty or null decryption result is
        // turned into "".
        if (TextUtils.isEmpty(result)) {
            return "";
        } else {
            return result;
        }
    }
}
