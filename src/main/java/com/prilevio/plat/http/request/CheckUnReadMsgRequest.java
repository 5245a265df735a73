/*
 * Carries only a token for an unread-message check; the constructor takes no Context and fixes
 * language to zh-TW and crossdomain to false.
 */
package com.prilevio.plat.http.request;

/** 检测是否有未读消息
提交参数格式：{"token":"<token>","language":"zh-TW","crossdomain":"false"}**/

public class CheckUnReadMsgRequest extends PlatBaseRequest {

	private String token;
	private String language;
	private boolean crossdomain;

	public CheckUnReadMsgRequest(String token) {
		this.token = token;
		this.crossdomain = false;
		this.language = "zh-TW";
	}

}
