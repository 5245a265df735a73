package com.prilevio.plat.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.entrance.impl.OnCompleteListener;

/**
 * The platform's server addresses: the platform server and its CDN, from the app's string settings.
 */
public class UrlUtils {

    private UrlUtils() {
    }

    public static String getPlatformUrl(Context context) {
        return checkUrl(ResUtil.findStringByName(context, "pd_url_platform_base"));
    }

    public static String getCdnUrl(Context context) {
        return checkUrl(ResUtil.findStringByName(context, "pd_url_cdn_base"));
    }

    /** The addresses are the app's own settings: they are ready at once. */
    public static void initUrl(Context context, String platUrl, String cdnUrl, String gameUrl, String gameCode,
            String area, OnCompleteListener listener) {
        if (listener != null) {
            listener.obeyed();
        }
    }

    /** The URL with a trailing "/" ("" for none). */
    public static String checkUrl(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The text with its web addresses made into links. */
    public static CharSequence getUrlSpannableString(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }
}
