/*
 * Holds the platform, game code, category and goods type for fetching one game gift pack, and is
 * built without a Context.
 */
package com.prilevio.plat.http.request;

/** 获取单个游戏礼包**/

public class GiftSingleRequest extends PlatBaseRequest{
	
	private String platform;
	private String gameCode;
	private String category;
	private boolean crossdomain;
	private String goodsType;
	private String language;

	public GiftSingleRequest(String platform, String gameCode,
			String category,boolean crossdomain, String goodsType) {
		this.platform = platform;
		this.gameCode = gameCode;
		this.category = category;
		// Here crossdomain is taken from the caller rather than fixed, while language is still set
		// to zh-TW.
		this.crossdomain = crossdomain;
		this.goodsType = goodsType;
		this.language = "zh-TW";
	}

}
