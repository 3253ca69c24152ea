/*
 * Base class for channel adapters that turns channel SDK results into calls on the FsListener held
 * by FsLocalSaveHelper. Init, pay, exit and extend results go to that listener at once, on the
 * calling thread. A login result first goes through server verification, and LoginAccountForwarder
 * then reports it. A logout result is handed to LogoutNotifier on a new thread, which posts it to
 * the UI thread of appActivity. For that reason setAppActivity must be called before a logout is
 * reported or the one-argument afterLoginSDK is used. The lifecycle hooks are empty so that
 * subclasses can override only the ones they need.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.server.FusionServerApi;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;

import java.util.Map;

/**
 * SDK 适配器实现基类
 * 为适配器设计了多个生命周期函数的触发方式
 */
public abstract class BaseAdapter implements IAdapter {
	/**
	 * Defaults to false. It changes only through setIsAdapterLoginDialog.
	 */
	private boolean adapterLoginDialog = false;
	/**
	 * Defaults to true (landscape).
	 */
	private boolean landScape = true;
	/**
	 * Package-private so that LogoutNotifier can read it. It stays null until setAppActivity is
	 * called.
	 */
	Activity appActivity = null;

    /**
     * Success is reported with code 0 and an empty message. Nothing is reported, and no thread is
     * started, when no listener is registered.
     */
    private void notifyLogoutResult(boolean isSuccess, int code, String message)
    {
		JyLog.i("afterLogoutSDK,isSuccess=" + isSuccess);
		FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
		if (fsListener != null)
		{
			// The listener is read now and passed in, so the delayed callback uses this listener
			// even if another one is registered during the delay.
			new Thread(new LogoutNotifier(this, isSuccess, fsListener, code, message)).start();
		}
	}
	
	/**
	 * Runs on the caller's thread. Unlike pay, it logs nothing when there is no listener.
	 */
	private static void notifyInitResult(boolean isSuccess, int code, String message)
	{
		JyLog.i("afterInitSDK,isInitSuccess=" + isSuccess);
		// 控制主Activity回调初始化结果
		FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
		if (fsListener != null) {
			if (isSuccess) {
				fsListener.onInitSuccess();
			} else {
				// Failure callbacks pass 2 as their first argument, with the channel's own code
				// and message after it.
				fsListener.onInitFailed(2, code, message);
			}
		}
	}
	
	private static void notifyPayResult(boolean isSuccess, int code, String message)
	{
		JyLog.i("afterPaySDK,isPaySuccess=" + isSuccess);
		FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
		if (fsListener != null)
		{
			if (isSuccess)
				fsListener.onPaySuccess();
			else
				fsListener.onPayFailed(2, code, message);
		}
		else
		{
			// When no listener is set, the pay result is only logged and not delivered anywhere.
			JyLog.e("afterPaySDK，未设置SDK支付监听器,无法回调支付结果");
		}

	}
	
	@Override
	public boolean isLandScape() {
		return landScape;
	}
	
	/**
	 * 设置是否横屏
	 * @param isLandScape
	 */
	@Override
	public void setIsLandScape(boolean isLandScape) {
		this.landScape = isLandScape;
	}

	/**
	 * 是否调用FusionSDK的登录弹框<br>
	 * 默认情况下 返回false
	 * @return
	 */
	@Override
	public boolean isAdapterLoginDialog() {
		return adapterLoginDialog;
	}

	/**
	 * 设置是否调用FusionSDK登录的弹框
	 * @param adapterLoginDialog
	 */
	public void setIsAdapterLoginDialog(boolean adapterLoginDialog) {
		this.adapterLoginDialog = adapterLoginDialog;
	}
	
	@Override
	public void setAppActivity(Activity appActivity) {
		this.appActivity = appActivity;
	}
	
	/**
	 * SDK初始化完成后，通知结果
	 */
	@Override
	public void afterInitSDK()
	{
		notifyInitResult(true, 0, "");
	}

	@Override
	public void afterInitSDKFailed(int errorCode, String errorMessage) {
		notifyInitResult(false, errorCode, errorMessage);
	}

	/**
	 * 登录回调
	 * @param contextActivity
	 * @param loginAccount
	 * @param sdkName
	 * @param callback
	 */
	public void afterLoginSDK(Activity contextActivity, ApiLoginAccount loginAccount, String sdkName, LoginCompletedListener callback)
	{
		JyLog.i("afterLoginSDK");
		
		// The account is stored and the logout flag is cleared before verification starts, so both
		// hold even if verification never calls back.
		FsLocalSaveHelper.getInstance().setSdkUserLoginRet(loginAccount);
		FsLocalSaveHelper.getInstance().setLogoutState(false);
		// The configured SDK name is sent as the fusion ID, and the sdkName argument is passed on
		// separately. The two can differ when a subclass calls this overload directly.
		String fusionID = getSdkName();

		// The listener hears of the login only after the server verifies it, through
		// LoginAccountForwarder. The callback may be null.
		FusionServerApi.getInstance().verifyLogin(contextActivity, fusionID, sdkName, loginAccount, new LoginAccountForwarder(this, sdkName, callback));
	}

	/**
	 * 
	 * @param loginAccount 登录账号
	 */
	@Override
	public void afterLoginSDK(ApiLoginAccount loginAccount)
	{
		JyLog.i("afterLoginSDK");
		
		String sdkName = FusionConfigHelper.getInstance().getSdkName();
		// Uses the stored appActivity, which is null if setAppActivity was never called. No
		// completion listener is passed.
		afterLoginSDK(appActivity, loginAccount, sdkName, null);
	}

	@Override
	public void afterLoginSDKFailed(int errorCode, String errorMessage) {
		JyLog.i("afterLoginSDKFailed");
		
		// FusionSDK learns of the failure even when no listener is registered.
		FusionSDK.getInstance().onLoginFail();
		
		FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
		String loginPlatform = FsLocalSaveHelper.getInstance().getLoginPlatform();
		if (fsListener != null)
		{
			fsListener.onLoginFailed(loginPlatform, 2, errorCode, errorMessage);
		}

	}

	@Override
	public void afterLogoutSDK() {
		notifyLogoutResult(true, 0, "");
	}

	@Override
	public void afterLogoutSDKFailed(int errorCode, String errorMessage) {
		notifyLogoutResult(false, errorCode, errorMessage);
	}

	/**
	 * 支付通知服务器函数
	 * @param activity
	 * @param orderInfo 订单信息
	 * @param sdkOrder
	 */
	public void afterPayNotify(Activity activity, FsOrderInfo orderInfo, String sdkOrder)
	{
		JyLog.i("afterPayNotify");
		
		String sdkName = FusionConfigHelper.getInstance().getSdkName();
		// Only notifies the server. No FsListener callback is made here.
		FusionServerApi.getInstance().notifyPay(activity, sdkName, orderInfo, sdkOrder);
	}
	
	@Override
	public void afterPaySDK() {
		notifyPayResult(true, 0, "");
	}
	
	@Override
	public void afterPaySDKFailed(int errorCode, String errorMessage) {
		notifyPayResult(false, errorCode, errorMessage);
	}

	
	@Override
	public void afterExitSDK()
	{
		JyLog.i("afterExitSDK");
		FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
		if (fsListener != null)
		{
			fsListener.onExitSuccess();
		}

	}
	
	@Override
	public void afterExtendSDK(int index, String msg) {
		JyLog.i("afterExtendSDK");
		FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
		if (fsListener != null)
			fsListener.onExtendResult(index, msg);
	}
	
	/**
	 * The lifecycle hooks below are deliberately empty. Subclasses such as SDK19youAdapter call
	 * super and then add their own SDK calls.
	 */
	@Override
	public void onCreate(Activity activity) {
		
	}


	@Override
	public void onPause(Activity activity) {
		
	}

	@Override
	public void onResume(Activity activity) {
		
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		
	}


	@Override
	public void onDestroy(Activity activity) {
		
	}

	@Override
	public void onRestart(Activity activity) {
		
	}

	@Override
	public void onStop(Activity activity) {
		
	}

	@Override
	public void onStart(Activity activity) {

	}


	@Override
	public void onBackPressed() {

	}


	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}
	
	/**
	 * An empty string means there is no pay token.
	 */
	@Override
	public String getPayTokens() { return ""; }
	
	@Override
	public boolean isDebugMode() {
		String isDebug = getSdkParam("is_debug");
		// Matches "true" in any letter case, e.g. "TRUE" gives true, while "1" or a missing
		// parameter gives false.
		if (isDebug != null && isDebug.toLowerCase().equals("true"))
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// By default no extension method is supported, and callFunction returns null.
		return false;
	}

	@Override
	public String callFunction(Activity activity, int functionIndex, String parameter) {
		return null;
	}

	/**
	 * 获取应用名称
	 * @param appActivity 对应用ACTIVITY
	 * @return 应用名称
	 */
	public String getAppName(Activity appActivity)
	{
		// Throws NullPointerException if appActivity is null.
		return JyUtil.getAppName(appActivity, appActivity.getPackageName());
	}
	
	/**
	 * 获取FusionSDK分配的游戏ID
	 * @return FusionSDK分配的游戏ID
	 */
	@Override
	public int getFsAppID()
	{
		return FusionConfigHelper.getInstance().getFsAppID();
	}
	
	@Override
	public String getLoginAccount()
	{
		return FsLocalSaveHelper.getInstance().getLoginAccount();
	}
	
	/**
	 * 获取配置文件中的SDK参数
	 * @param sdkParamKey SDK参数名称,如appid，appkey，需要与配置文件中的名称一致
	 * @return sdk参数值
	 */
	@Override
	public String getSdkParam(String sdkParamKey)
	{
		return FusionConfigHelper.getInstance().getSdkParam(sdkParamKey);
	}
	/**
	 * 获取扩展参数
	 * @param extrasKey
	 * @return
	 */
	@Override
	public String getExtrasConfig(String extrasKey) {
		// No extras are configured by default, so this returns null for every key.
		return null;
	}
	
	/**
	 * 获取SDK名称
	 * @return SDK名称
	 */
	@Override
	public String getSdkName()
	{
		return FusionConfigHelper.getInstance().getSdkName();
	}
	
	/**
	 * 获取登录类型的自定义参数
	 * @return
	 */
	public Map getFsLoginExts() 
	{
		return FsLocalSaveHelper.getInstance().getFsLoginExts();
	}
	
	/**
	 * 设置支付类型的自定义参数
	 * @param payExtsMap
	 */
	public void setFsPayExts(Map payExtsMap)
	{
		FsLocalSaveHelper.getInstance().setFsPayExts(payExtsMap);
	}

	@Override
	public void submitGameRoleInfo(Activity appActivity, GameRoleInfo roleInfo) {
		
	}

	@Override
	public void switchLogin(Activity appActivity, String sdkName) {
		// By default switching accounts is just a new login with the same arguments, with no
		// logout in between.
		login(appActivity, sdkName);
	}

	@Override
	public void showFloatView(Activity appActivity, boolean isVisibility) {
		
	}

}
