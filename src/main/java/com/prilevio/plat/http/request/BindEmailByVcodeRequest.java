/*
 * Holds the fields for binding an email address, with its verification code, to the token's
 * account.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 绑定邮箱
提交参数格式：{"token":"<token>","email":"user@mail.example","vcode":"12345","crossdomain":"false"}**/

public class BindEmailByVcodeRequest extends PlatBaseRequest {
	
	private String token;
	private String email;
	private String vcode;
	/**
	 * The full constructor always sets this to false, and the Context-only constructor leaves it
	 * at the boolean default, which is also false.
	 */
	private boolean crossdomain;
	private String validEmail;

	public BindEmailByVcodeRequest(Context context) {
		super(context);
	}
	
	public BindEmailByVcodeRequest(Context context,String token,String email,String vcode,String validEmail) {
		this(context);
		this.token = token;
		this.crossdomain = false;
		this.email = email;
		this.vcode = vcode;
		this.validEmail = validEmail;
	}

}
