/*
 * Holds the share type and share gift code for claiming a gift-sharing reward.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/** 领取分享礼包奖励

请求参数：{"token":"<token>","shareType":"all","shareGiftCode":"<shareGiftCode>"}**/

public class GifGetShareRewardRequest extends PlatBaseRequest {

	private String shareType;
	private String shareGiftCode;
	
	public GifGetShareRewardRequest(Context context) {
		super(context);
	}
	
	/**
	 * This class declares no crossdomain field, so only these two values are set.
	 */
	public GifGetShareRewardRequest(Context context,String shareType,String shareGiftCode) {
		this(context);
		this.shareType = shareType;
		this.shareGiftCode = shareGiftCode;
	}

}
