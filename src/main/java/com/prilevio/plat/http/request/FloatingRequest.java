/*
 * Adds no fields and can be built with or without a Context.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

public class FloatingRequest extends PlatBaseRequest {
	
	public FloatingRequest(Context context) {
		super(context);
	}

	public FloatingRequest() {
	}

}
