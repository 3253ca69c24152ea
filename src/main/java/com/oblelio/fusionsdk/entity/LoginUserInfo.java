/*
 * Immutable result of a successful login/verify; FusionServerApi fills all three fields with
 * optString, so a key missing from the answer gives "" and never null.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 服务器验证后的用户信息
 */
public class LoginUserInfo {
	private final String loginAccount;
	private final String token;
	private final String platformUid;

	public LoginUserInfo(String loginAccount, String token, String platformUid) {
		this.loginAccount = loginAccount;
		this.token = token;
		this.platformUid = platformUid;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getToken() {
		return token;
	}

	public String getPlatformUid() {
		return platformUid;
	}
}
