/*
 * Holds a customer-service question: its type, title, body, contact phone and email, and attached
 * image paths.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 在线客服提问（提交问题）

提交参数格式：{"token":"<token>","aqType":"程式","questionTitle":"进不了游戏","content":"木有网络","phone":"0000000000","email":"user@mail.example","imgUrl":"headpic/a.jpg,headpic/b.jpg","crossdomain":"false"}**/
public class CsAskRequest extends PlatBaseRequest {

	private String aqType;
	private String questionTitle;
	private String content;
	private String phone;
	private String email;
	/**
	 * As the format above shows, several image paths go in one comma-separated string rather than
	 * a list.
	 */
	private String imgUrl;
	private boolean crossdomain;

	public CsAskRequest(Context context) {
		super(context);
	}
	
	public CsAskRequest(Context context,String aqType,String questionTitle,String content,String phone,String email,String imgUrl) {
		this(context);
		// crossdomain is not a parameter and is always set to false.
		this.crossdomain = false;
		this.aqType = aqType;
		this.questionTitle = questionTitle;
		this.content = content;
		this.phone = phone;
		this.email = email;
		this.imgUrl = imgUrl;
	}

}
