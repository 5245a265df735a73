/*
 * Reports screen width and orientation from the resources held by ApplicationContextHelper, so
 * that helper's context must be set first.
 */
package com.sydevo.android.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.galsavan.android.common.annotation.KeepIt;

@KeepIt
public class DisplayUtil {
	@KeepIt
	public static int getScreenWidth() {
		DisplayMetrics metrics = ApplicationContextHelper.resources().getDisplayMetrics();
		return metrics.widthPixels;
	}
	
	@KeepIt
	public static boolean isPortrait() {
        // Uses the app's resources, so the answer follows the app's current configuration.
        return ApplicationContextHelper.resources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT;
	}

	@KeepIt
	public static boolean isSystemPortrait(){
		Resources resources = Resources.getSystem();
		// Prefers the system-wide resources and falls back to the app's resources only if those
		// are null.
		resources = resources != null ? resources : ApplicationContextHelper.resources();
		return resources.getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT;
	}

}
