/*
 * Holds the page number and page size for listing game gift packs, with crossdomain fixed to
 * false.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 游戏礼包-APP

提交参数格式：{"token":"<token>","currentPage":"1","pageSize":"10","crossdomain":"false"}**/

public class GiftSerialListRequest extends PlatBaseRequest {

	private boolean crossdomain;
	/**
	 * These are stored as ints, while the sample format shows them as strings.
	 */
	private int currentPage;
	private int pageSize;

	public GiftSerialListRequest(Context context) {
		super(context);
	}
	
	public GiftSerialListRequest(Context context, int currentPage,int pageSize) {
		this(context);
		this.crossdomain = false;
		this.currentPage = currentPage;
		this.pageSize = pageSize;

	}

}
