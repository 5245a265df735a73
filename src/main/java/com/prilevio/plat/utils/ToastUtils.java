/*
 * Shows short or long toasts from a string or a resource id, and does nothing when the context is
 * null.
 */
package com.prilevio.plat.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void toast(Context context, String sz) {
		// Appending an empty string shows a null message as the text null.
		if (context != null)
			Toast.makeText(context, sz + "", Toast.LENGTH_SHORT).show();
	}

	public static void toast(Context context, int id) {
		if (context != null)
			Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
	}

	public static void toast(Context context, int id, int duration) {
		if (context != null){
			// Only a duration of 1, the value of Toast.LENGTH_LONG, gives a long toast; any other
			// value gives a short one.
			if (duration == 1){
				Toast.makeText(context, id, Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
			}
		}

	}

	public static void toast(Context context, String sz, int duration) {
		if (context != null){
			if (duration == 1){
				Toast.makeText(context, sz , Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(context, sz , Toast.LENGTH_SHORT).show();
			}

		}

	}
}
