/*
 * Stored by FusionSDK.init in FsLocalSaveHelper. init itself calls onInitFailed with type 2 and
 * code -1 when no adapter exists, and LogoutCallbackRunner delivers logout results on the UI
 * thread.
 */
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * FusionSDK 回调给游戏的结果监听器
 */
public interface FsListener {

	public void onInitSuccess();

	public void onInitFailed(int type, int errCode, String errMsg);

	public void onLoginSuccess(String platformName, LoginUserInfo loginUserInfo);

	public void onLoginFailed(String sdkName, int type, int errCode, String errMsg);

	public void onExitSuccess();

	public void onPaySuccess();

	public void onPayFailed(int type, int errCode, String errMsg);

	public void onLogoutFailed(int type, int errCode, String errMsg);

	public void onLogoutSuccess();

	public void onExtendResult(int type, String result);
}
