/*
 * Holds paging values and a new-or-old flag for fetching the user's answered customer-service
 * questions.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 获取当前用户已回复的问答列表
提交参数格式：{"token":"<token>","papgeNum":"0","pageSize":"10","isOld":"1","crossdomain":"false"}**/
public class CsNewOrOldReplyRequest extends PlatBaseRequest {

	private boolean crossdomain;
	private int papgeNum;
	private int pageSize;
	/**
	 * An int flag, as in the sample format; papgeNum keeps its spelling, which matches the key
	 * shown in that format.
	 */
	private int isOld;

		
	public CsNewOrOldReplyRequest(Context context) {
		super(context);
	}
	
	public CsNewOrOldReplyRequest(Context context, String validToken, int papgeNum,
			int pageSize,int isOld) {
		this(context);
		this.crossdomain = false;
		this.papgeNum = papgeNum;
		this.pageSize = pageSize;
		this.isOld = isOld;
		
	}

}
