/*
 * Parses a floating-menu JSON reply into an open flag and a list of button items. setValues casts
 * its argument to a JSONObject and sets open only when the code matches the success result and
 * isOpen is true. It then builds a fresh FloatingData filled with one FloatItemBean per element of
 * the buttons array.
 */
package com.prilevio.plat.http.response;

import com.prilevio.floatview.window.bean.FloatItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.prilevio.plat.constant.Http;

public class FloatingResponse extends BaseResponse<FloatingResponse.FloatingData> {
    private FloatingData data;
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    @Override
    public FloatingData getData() {
        return data;
    }

    @Override
    public void setValues(Object object) {
        JSONObject json = (JSONObject) object;
        // optString and optBoolean return empty and false for missing keys, so a missing field
        // leaves open false.
        open = Http.Result.RESULT_1000.equals(json.optString("code")) && json.optBoolean("isOpen");
        // A new FloatingData on each call replaces earlier buttons instead of appending to them.
        data = new FloatingData();
        JSONArray buttons = json.optJSONArray("buttons");
        // The null test sits in the loop condition, so a missing buttons array leaves the list
        // empty.
        for (int i = 0; buttons != null && i < buttons.length(); i++) {
            JSONObject button = buttons.optJSONObject(i);
            FloatItemBean item = new FloatItemBean();
            item.setItemName(button.optString("itemName"));
            item.setItemType(button.optString("itemType"));
            item.setFullHiddenType(button.optInt("fullHiddenType"));
            item.setWebUrl(button.optString("webUrl"));
            item.setIconUrl(button.optString("iconUrl"));
            data.buttons.add(item);
        }
    }

    public static class FloatingData {
        private final ArrayList<FloatItemBean> buttons = new ArrayList<FloatItemBean>();

        public ArrayList<FloatItemBean> getButtons() {
            return buttons;
        }
    }
}
