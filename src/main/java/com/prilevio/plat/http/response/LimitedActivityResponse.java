/*
 * Parses a code and a results array of activities. Each element supplies an activity name and a
 * URL for a LimitedItemBean collected in LimitedActivities. getData returns null until setValues
 * runs.
 */
package com.prilevio.plat.http.response;

import com.prilevio.plat.support.summary.bean.LimitedItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimitedActivityResponse extends BaseResponse<LimitedActivityResponse.LimitedActivities> {
    private LimitedActivities activities;

    @Override
    public LimitedActivities getData() {
        return activities;
    }

    @Override
    public void setValues(Object object) {
        JSONObject json = (JSONObject) object;
        activities = new LimitedActivities();
        activities.code = json.optString("code");
        // A missing results array yields an empty list while the code is still read. Every element
        // must be a JSON object.
        JSONArray results = json.optJSONArray("results");
        for (int i = 0; results != null && i < results.length(); i++) {
            LimitedItemBean bean = new LimitedItemBean();
            // optJSONObject(i) is looked up separately for the name and for the URL; both calls
            // return the same element.
            bean.setActivityName(results.optJSONObject(i).optString("activityName"));
            bean.setActivityUrl(results.optJSONObject(i).optString("activityUrl"));
            activities.results.add(bean);
        }
    }

    public static class LimitedActivities {
        private String code;
        /**
         * Final and filled in place; getResults hands out this live list.
         */
        private final ArrayList<LimitedItemBean> results = new ArrayList<LimitedItemBean>();

        public String getCode() {
            return code;
        }

        public ArrayList<LimitedItemBean> getResults() {
            return results;
        }
    }
}
