/*
 * Holds the user id, crossdomain flag, sign and timestamp for a platform-points query, all as
 * strings from the caller, and is built without a Context.
 */
package com.prilevio.plat.http.request;

/** 获取平台点
 * 
 * 提交参数格式：{“userId”:”1234”
crossdomain:”true”
sign:”123”
timestamp:”12345556649”}
 * 
 *
 */
public class PlaformPointRequest extends PlatBaseRequest {

	private String userId;

	private String crossdomain;

	private String sign;

	private String timestamp;

	public PlaformPointRequest(String userId, String crossdomain, String sign,
			String timestamp) {
		this.userId = userId;
		this.crossdomain = crossdomain;
		this.sign = sign;
		this.timestamp = timestamp;
	}

}
