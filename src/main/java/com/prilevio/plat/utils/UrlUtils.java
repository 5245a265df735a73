/*
 * Static URL helpers: they read base URLs from string resources and add a trailing slash, turn web
 * addresses in text into links, and complete URL setup right away.
 */
package com.prilevio.plat.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.entrance.impl.OnCompleteListener;

public class UrlUtils {

    private UrlUtils() {
    }

    public static String getPlatformUrl(Context context) {
        // Returns an empty string when the resource is missing or empty, otherwise the URL ending
        // in a slash.
        return checkUrl(ResUtil.findStringByName(context, "pd_url_platform_base"));
    }

    public static String getCdnUrl(Context context) {
        return checkUrl(ResUtil.findStringByName(context, "pd_url_cdn_base"));
    }

    // 地址取自应用自身的设置，无需请求，立即回调
    public static void initUrl(Context context, String platUrl, String cdnUrl, String gameUrl, String gameCode,
            String area, OnCompleteListener listener) {
        // The URL, game code and area arguments are ignored; only the listener is notified.
        if (listener != null) {
            listener.obeyed();
        }
    }

    /**
     * Examples: null or empty gives an empty string, a base without a slash gets one appended, and
     * a base already ending in a slash comes back unchanged.
     */
    public static String checkUrl(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static CharSequence getUrlSpannableString(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        // Only web URLs become clickable spans; email addresses and phone numbers stay plain text.
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }
}
