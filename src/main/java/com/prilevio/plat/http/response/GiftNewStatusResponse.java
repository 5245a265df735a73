/*
 * Parses a status check into NewStatus with a string code and a long result. Missing keys become
 * "" and 0. getData returns null until setValues runs.
 */
package com.prilevio.plat.http.response;

import org.json.JSONObject;

public class GiftNewStatusResponse extends BaseResponse<GiftNewStatusResponse.NewStatus> {
    private NewStatus status;

    @Override
    public NewStatus getData() {
        return status;
    }

    @Override
    public void setValues(Object object) {
        JSONObject json = (JSONObject) object;
        status = new NewStatus();
        status.code = json.optString("code");
        // Read as a long, with 0 when the key is absent.
        status.result = json.optLong("result");
    }

    public static class NewStatus {
        private String code;
        private long result;

        public String getCode() {
            return code;
        }

        public long getResult() {
            return result;
        }
    }
}
