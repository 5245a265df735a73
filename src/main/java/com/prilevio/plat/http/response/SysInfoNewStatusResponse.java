/*
 * Parses a status reply with a string code and three integer values, event, guide and notice, into
 * SysInfoStatus. getData returns null until setValues runs.
 */
package com.prilevio.plat.http.response;

import org.json.JSONObject;

public class SysInfoNewStatusResponse extends BaseResponse<SysInfoNewStatusResponse.SysInfoStatus> {
    private SysInfoStatus status;

    @Override
    public SysInfoStatus getData() {
        return status;
    }

    @Override
    public void setValues(Object object) {
        JSONObject json = (JSONObject) object;
        status = new SysInfoStatus();
        status.code = json.optString("code");
        // Each of the three ints becomes 0 when its key is missing or not numeric.
        status.event = json.optInt("event");
        status.guide = json.optInt("guide");
        status.notice = json.optInt("notice");
    }

    public static class SysInfoStatus {
        private String code;
        private int event;
        private int guide;
        private int notice;

        public String getCode() {
            return code;
        }

        public int getEvent() {
            return event;
        }

        public int getGuide() {
            return guide;
        }

        public int getNotice() {
            return notice;
        }
    }
}
