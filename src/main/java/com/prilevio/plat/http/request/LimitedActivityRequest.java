/*
 * Describes a limited-activity query for a game server, combining server, game and platform values
 * from the caller with fixed source and package fields.
 */
package com.prilevio.plat.http.request;

public class LimitedActivityRequest extends PlatBaseRequest {
	
	private String serverCode;
	private String isPayactivity;
	private String gameCode;
	private String gameVersion;
	private String fromType;
	private String version;
	private String packageVersion;
	private String sdk;
	private String language;
	private String platform;

	{
		// This initializer runs before the constructor body, so every instance gets these fixed
		// values whatever the arguments are.
		fromType = "sdk";
		version = "android";
		packageVersion = "3.2.0.4";
		sdk = "sdk";
	}

	public LimitedActivityRequest(String serverCode, String isPayactivity, String gameCode,
								  String gameVersion, String platform) {
		this.serverCode = serverCode;
		this.isPayactivity = isPayactivity;
		this.gameCode = gameCode;
		this.gameVersion = gameVersion;
		this.platform = platform;
		this.language = "zh-TW";
	}
}
