/*
 * Holds the fields for binding a phone number, with its area code, carrier and verification code,
 * to the token's account.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 绑定手机

提交参数格式：{"token":"<token>","areaCode":"886","telecomOperator":"GG","vcode":"123444","crossdomain":"false"}
 *
 */
public class BindPhoneRequest extends PlatBaseRequest {

	private String token;
	private String areaCode;
	private String telecomOperator;
	private String vcode;
	private boolean crossdomain;
	private String phone;
	
	public BindPhoneRequest(Context context) {
		super(context);
	}

	/**
	 * Here phone comes before areaCode, unlike the field order, so callers must pass arguments in
	 * this sequence; crossdomain is always false.
	 */
	public BindPhoneRequest(Context context,String token,String phone,String areaCode,String telecomOperator,String vcode) {
		this(context);
		this.token = token;
		this.crossdomain = false;
		this.phone = phone;
		this.areaCode = areaCode;
		this.telecomOperator = telecomOperator;
		this.vcode = vcode;
	}

}
