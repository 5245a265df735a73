/*
 * Looks up resource ids by name and type at runtime in the app's own package, for code that cannot
 * reference generated R constants.
 */
package com.core.base.utils;

import android.content.Context;

public class ResUtil {

    private ResUtil() {
    }

    /**
     * getIdentifier returns 0 when no resource of that type and name exists, and every finder
     * below passes that 0 on to the caller.
     */
    public static int getResourcesIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int findStringIdByName(Context context, String name) {
        return getResourcesIdByName(context, "string", name);
    }

    public static String findStringByName(Context context, String name) {
        int id = findStringIdByName(context, name);
        // A missing string name yields an empty string instead of an exception from getString(0).
        return id == 0 ? "" : context.getString(id);
    }

    public static int findArrayIdByName(Context context, String name) {
        return getResourcesIdByName(context, "array", name);
    }

    public static int findDrawableIdByName(Context context, String name) {
        return getResourcesIdByName(context, "drawable", name);
    }

    public static int findLayoutIdByName(Context context, String name) {
        return getResourcesIdByName(context, "layout", name);
    }

    public static int findViewIdByName(Context context, String name) {
        return getResourcesIdByName(context, "id", name);
    }

    public static int findAnimIdByName(Context context, String name) {
        return getResourcesIdByName(context, "anim", name);
    }

    public static int findStyleIdByName(Context context, String name) {
        return getResourcesIdByName(context, "style", name);
    }
}
