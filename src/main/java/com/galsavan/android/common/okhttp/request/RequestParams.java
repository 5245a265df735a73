/*
 * Copies request parameters into an insertion-ordered map, replacing null values with empty
 * strings.
 */
package com.galsavan.android.common.okhttp.request;

import com.galsavan.android.common.annotation.KeepIt;

import java.util.LinkedHashMap;
import java.util.Map;

@KeepIt
public class RequestParams {
    final Map<String, String> urlParams = new LinkedHashMap<>();

    @KeepIt
    public RequestParams(Map<String, String> source) {
        // A null source leaves the map empty; entries keep the source's iteration order.
        if (source != null) {
            for (Map.Entry<String, String> entry : source.entrySet()) {
                urlParams.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
    }
}
