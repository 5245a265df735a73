/*
 * Stand-in for the Gama tracking services (ads and analytics), which are not rebuilt here:
 * it records each event in memory and prints it on one line.
 */
package com.prilevio.sdk.track;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GamaTracker {
    private static final List<String> events = new CopyOnWriteArrayList<>();

    private GamaTracker() {
    }

    public static void track(Context context, String eventName, Map<String, Object> values) {
        events.add(eventName);
        System.out.println("GamaTrack " + eventName + (values == null ? "" : " " + values));
    }

    public static List<String> events() {
        return events;
    }
}
