/*
 * Holds the category, goods type and game identifiers for requesting one gift code.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 获取一个礼包码
提交参数格式：{"token":"<token>","category":"sequence_novice","goodsType":"a2j2g2","crossdomain":"false","goodsGame":"a2j1p1p0"}**/

public class GetGiftSerialRequest extends PlatBaseRequest {
	private String category;
	private String goodsType;
	private String goodsGame;
	private boolean crossdomain;

	public GetGiftSerialRequest(Context context) {
		super(context);
	}
	/**
	 * Arguments after the token must come in the order category, goodsType, goodsGame, and each is
	 * copied as given; crossdomain is always false.
	 */
	public GetGiftSerialRequest(Context context,String token, String category,
			String goodsType,String goodsGame) {
		this(context);
		this.crossdomain = false;
		this.category = category;
		this.goodsType = goodsType;
		this.goodsGame = goodsGame;
	}

}
