package com.prilevio.plat.http.request;

/** 签到
 提交参数格式：{"token":"<token>","language":"zh-TW","crossdomain":"false","awardType":"PD"}**/

public class GetSigninRewardRequest extends PlatBaseRequest {

	private String token;
	private String awardType;
	private String language;
	private boolean crossdomain;
	

	/**
	 * awardType is stored as given, for example PD; language is always zh-TW and crossdomain
	 * false.
	 */
	public GetSigninRewardRequest(String token,String awardType) {
		this.token = token;
		this.awardType = awardType;
		this.crossdomain = false;
		this.language = "zh-TW";
	}

}
