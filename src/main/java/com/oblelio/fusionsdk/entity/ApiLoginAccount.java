/*
 * Immutable account with its ext map, which is kept by reference; verifyLogin copies each ext
 * entry into the request as text.
 */
package com.oblelio.fusionsdk.entity;

import java.util.Map;

/**
 * 渠道登录账号及其扩展参数，交给服务器验证
 */
public class ApiLoginAccount {
	private final String account;
	private final Map ext;

	public ApiLoginAccount(String account, Map ext) {
		this.account = account;
		this.ext = ext;
	}

	public String getAccount() {
		return account;
	}

	public Map getExt() {
		return ext;
	}
}
