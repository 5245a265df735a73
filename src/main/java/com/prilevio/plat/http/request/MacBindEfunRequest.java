/*
 * Holds account credentials and a third-party platform name for the account-binding call; platform
 * is fixed to tw and crossdomain to false.
 */
package com.prilevio.plat.http.request;

import android.content.Context;

/**开启游戏时，自动绑定机器码（含第三方）
 提交参数格式：{"token":"<token>","crossdomain":"false","uid":"<uid>","username":"user@mail.example","password":"<password>","platform":"tw","thirdPlate":"qq"}**/
public class MacBindEfunRequest extends PlatBaseRequest {

	private String uid;

	private String username;

	private String password;

	private String platform;

	private String thirdPlate;

	private boolean crossdomain;

	public MacBindEfunRequest(Context context) {
		super(context);
	}

	/**
	 * Arguments come in the order uid, username, password, thirdPlate; the Context-only
	 * constructor leaves all four null.
	 */
	public MacBindEfunRequest(Context context, String uid, String username,
			String password, String thirdPlate) {
		this(context);
		this.uid = uid;
		this.username = username;
		this.password = password;
		this.platform = "tw";
		this.thirdPlate = thirdPlate;
		this.crossdomain = false;
	}
}
