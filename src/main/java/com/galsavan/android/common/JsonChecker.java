/*
 * Tells whether text parses as a JSON object or array.
 */
package com.galsavan.android.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonChecker {

    private JsonChecker() {
    }

    /**
     * Leading and trailing whitespace is ignored; text starting with anything else, such as a
     * number or quoted string, returns false.
     */
    public static boolean isJsonString(String text) {
        if (text == null) {
            return false;
        }
        String content = text.trim();
        try {
            if (content.startsWith("{")) {
                // Parsing is used only for validation and the result is discarded.
                new JSONObject(content);
                return true;
            }
            if (content.startsWith("[")) {
                new JSONArray(content);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }
}
