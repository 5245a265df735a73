/*
 * Carries a token and a handle type for a new-gift check; language and crossdomain come from field
 * initializers, and crossdomain is kept as the string false.
 */
package com.prilevio.plat.http.request;

/** 检测是否有新礼包

提交参数格式：{"token":"<token>", "handleType":""}**/

public class GiftSerialNewStatusRequest extends PlatBaseRequest{

	private String token;
	private String handleType;
	private String language = "zh-TW";
	private String crossdomain = "false";
	
	public GiftSerialNewStatusRequest(String token,String handleType) {
		this.token = token;
		this.handleType = handleType;
	}

}
