/*
 * Holds a follow-up question on a customer-service thread that already has replies: the thread id,
 * the new text and image paths.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 回复已回复过的问题 得追问

提交参数格式：{"token":"<token>","aqId":"<aqId>","content":"追问内容","imgUrl":"headpic/a.jpg,headpic/b.jpg"}**/

public class CsReplyReAskRequest extends PlatBaseRequest {

	private boolean crossdomain;
	private String aqId;
	private String content;
	/**
	 * Comma-separated image paths, in the same form as CsAskRequest.
	 */
	private String imgUrl;

	
	public CsReplyReAskRequest(Context context) {
		super(context);
	}
	
	public CsReplyReAskRequest(Context context, String validToken,
			String aqId, String content,String imgUrl) {
		this(context);
		// crossdomain is not a parameter and is always false.
		this.crossdomain = false;
		this.aqId = aqId;
		this.content = content;
		this.imgUrl = imgUrl;
	}

}
