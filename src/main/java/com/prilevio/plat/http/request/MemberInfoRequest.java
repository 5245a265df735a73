/*
 * Adds only a screenHV field, and its one constructor requires a Context.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/**
 * 登陆，获取用户中心
 * 
 */
public class MemberInfoRequest extends PlatBaseRequest {

	private String screenHV;

	public MemberInfoRequest(Context context) {
		super(context);
	}

}
