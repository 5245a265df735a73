/*
 * Looks up view ids and drawables by name in the app's own package.
 */
package com.galsavan.android.fusion.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class Resource {

    private Resource() {
    }

    public static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static Drawable getDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // A missing drawable name returns null; the drawable is resolved against the context's
        // theme.
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }
}
