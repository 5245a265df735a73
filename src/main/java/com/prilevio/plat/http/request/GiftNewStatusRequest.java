/*
 * An initializer block fixes language to zh-TW and platform to tw for every instance.
 */
package com.prilevio.plat.http.request;

/** 检测是否有新礼包-APP**/

public class GiftNewStatusRequest extends PlatBaseRequest {
	private String language;
	private String platform;

	{
		language = "zh-TW";
		platform = "tw";
	}

}
