/*
 * Identifies one customer-service question by its aqId so its details and replies can be fetched;
 * the full constructor fixes crossdomain to false.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 获取问题详情（包括问题和问题下的回复信息）

提交参数格式：{"token":"<token>","aqId":"<aqId>","crossdomain":"false"}**/
public class CsQuestionDetailRequest extends PlatBaseRequest {

	private boolean crossdomain;
	private String aqId;

	
	public CsQuestionDetailRequest(Context context) {
		super(context);
	}
		
	public CsQuestionDetailRequest(Context context, String validToken, String aqId) {
		this(context);
		this.crossdomain = false;
		this.aqId = aqId;
	}

}
