/*
 * Holds the category and goods type used to ask whether a reward is available after account info
 * is bound.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 查询是否有绑定奖励

提交参数格式：{"token":"<token>","category":"first_time_bindinfo_rewards","crossdomain":"false","goodsType":"bindinfo"}**/
public class GetGiftAfterBindRequest extends PlatBaseRequest{

	private String category;
	private String goodsType;
	private boolean crossdomain;

	public GetGiftAfterBindRequest(Context context) {
		super(context);
	}
	/**
	 * crossdomain is not a parameter and is always false.
	 */
	public GetGiftAfterBindRequest(Context context,String token,String platform,String category,String goodsType) {
		this(context);
		this.crossdomain = false;
		this.category = category;
		this.goodsType = goodsType;
	}
}
