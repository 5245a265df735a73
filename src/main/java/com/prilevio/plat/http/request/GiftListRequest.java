/*
 * Holds paging values and a uniqueness flag for fetching a gift list, with platform fixed to tw
 * and crossdomain to false.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 获取礼包列表
提交参数格式：{"token":"<token>","pageNum":"1","pageSize":"10","isUnique":"1","crossdomain":"false","platform":"tw"}**/

public class GiftListRequest extends PlatBaseRequest {

	private String platform;
	private int pageNum;
	private int pageSize;
	private boolean crossdomain;
	/**
	 * An int flag copied from the last constructor argument; the sample format shows it as 1.
	 */
	private int isUnique;

	public GiftListRequest(Context context) {
		super(context);
	}
	
	public GiftListRequest(Context context,String token, int pageNum,int pageSize,String category,int isUnique) {
		this(context);
		this.crossdomain = false;
		this.platform = "tw";
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.isUnique = isUnique;
	}

}
