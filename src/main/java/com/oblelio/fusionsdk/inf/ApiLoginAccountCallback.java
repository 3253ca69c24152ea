/*
 * verifyLogin calls it only when the server answers code 0.
 */
package com.oblelio.fusionsdk.inf;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * 服务器验证登录成功后的回调
 */
public interface ApiLoginAccountCallback {

	public void onLoginAccountCallback(LoginUserInfo loginUserInfo);
}
