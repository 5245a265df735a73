/*
 * Blocking HTTP helper that performs GET or form-encoded POST with HttpURLConnection and returns
 * the response body as a UTF-8 string. Both public methods funnel into call, where a null body
 * means GET and a non-null body means POST. Every failure, whether encoding, connection, non-200
 * status or read error, is logged through PL and turned into an empty string, so callers cannot
 * tell an error from an empty body. Must run off the main thread because it waits on the network.
 */
package com.core.base.http;

import com.core.base.utils.PL;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpRequest {

    private HttpRequest() {
    }

    /**
     * Builds key=value pairs joined by '&', each side URL-encoded in UTF-8, e.g. {a: "x y"}
     * becomes a=x+y; a null value is sent as an empty string.
     */
    public static String post(String url, Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            // Any encoding failure aborts the whole request before connecting.
            return "";
        }
        return call(url, form.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static String get(String url) {
        return call(url, null);
    }

    /**
     * A null form selects GET; an empty but non-null array still performs a POST with an empty
     * body.
     */
    private static String call(String url, byte[] form) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both the connect and the read wait are capped at 15 seconds each.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The body must be written and the stream closed before getResponseCode, which
                // triggers sending the request.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form);
                }
            }
            // Only exactly 200 counts as success; redirects not followed automatically, 204 and
            // other 2xx codes all yield an empty string.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                PL.i("http " + connection.getResponseCode() + " " + url);
                return "";
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The whole body is buffered in memory and decoded as UTF-8 regardless of the response
            // charset.
            return body.toString("UTF-8");
        } catch (Exception e) {
            PL.i("http failed " + url + ": " + e);
            return "";
        } finally {
            // Disconnecting in finally releases the connection on success and on every error path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
