/*
 * Parses timestamps in the "yyyy-MM-dd HH:mm:ss" form into epoch milliseconds and reformats them
 * into shorter display patterns. When parsing fails, the input text is returned as it is.
 */
package com.prilevio.plat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatUtil {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private TimeFormatUtil() {
    }

    /**
     * Returns 0 for null or unparseable input, so "abc" gives 0. A new formatter is made on each
     * call, so no formatter is shared between threads.
     */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String formatMonthDayTime(String time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String formatDateTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    private static String format(String time, String pattern) {
        long millis = parseTime(time);
        // Both parse and format use the default time zone, so the clock fields shown match the
        // input. Input "abc" parses to 0 and comes back as "abc".
        return millis == 0 ? time : new SimpleDateFormat(pattern, Locale.US).format(millis);
    }
}
