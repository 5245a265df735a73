/*
 * Carries only a token for a customer-service reply status check; the constructor takes no Context
 * and fixes language to zh-TW and crossdomain to false.
 */
package com.prilevio.plat.http.request;

/** 在线客服提问回复（获取有几个未回复的问题）
提交参数格式：{"token":"<token>","language":"zh-TW","crossdomain":"false"}**/

public class CsReplyStatusRequest extends PlatBaseRequest{

	private String token;
	private String language;
	private boolean crossdomain;

	public CsReplyStatusRequest(String token) {
		this.token = token;
		this.crossdomain = false;
		this.language = "zh-TW";
	}
	
}
