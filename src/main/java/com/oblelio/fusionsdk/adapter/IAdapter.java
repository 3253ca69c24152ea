package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.inf.IFusionActivitySDK;

import org.json.JSONObject;

/**
 * 渠道SDK 适配器接口<br>
 * 所有的渠道适配器都需要实现这个接口
 */
public interface IAdapter extends IFusionActivitySDK  {

	/**
	 * 初始化SDK
	 * @param context 对应Activity
	 */
	public void initSDK(Activity context);

	/**
	 * 获取登录账号
	 * @return 登录账号
	 */
	public String getLoginAccount();

	/**
	 * 获取扩展参数
	 * @param extrasKey 扩展参数名称
	 * @return 扩展参数值
	 */
	public String getExtrasConfig(String extrasKey);

	/**
	 * 获取SDK名称
	 * @return SDK名称
	 */
	public String getSdkName();

	/**
	 * 获取配置的SDK参数, 名称与配置中的相同
	 * @param sdkParamsKey
	 * @return
	 */
	public String getSdkParam(String sdkParamsKey);

	/**
	 * 获取从FusionSDK开发平台中获得的游戏ID
	 * @return
	 */
	public int getFsAppID();


	/**
	 * 登录接口
	 * @param appActivity 调用登录的Activity
	 * @param loginPlatfrom 渠道登录自定义参数（可空）
	 */
	public void login(Activity appActivity, String loginPlatfrom);
	
	/**
	 * 切换账号
	 * @param appActivity 切换账号的Activity
	 * @param loginPlatfrom  渠道登录自定义参数（可空）
	 */
	public void switchLogin(Activity appActivity, String loginPlatfrom);

	/**
	 * 登出接口
	 * @param activity
	 */
	public void logout(Activity activity);

	/**
	 * 支付接口
	 * @param act 调用支付的Activity
	 * @param orderInfo 订单内容(详细参考类：FsOrderInfo)
	 * @param gameRoleInfo 角色信息(详细参考：GameRoleInfo)
	 * @param payExt 支付时扩展参数
	 */
	public void pay(Activity act, FsOrderInfo orderInfo, GameRoleInfo gameRoleInfo, JSONObject payExt);

	/**
	 * 获取支付令牌
	 * @return 支付令牌值
	 */
	public String getPayTokens();

	/**
	 * 上传角色的信息
	 * @param appActivity 调用Activity
	 * @param roleInfo 角色信息实体类
	 */
	public void submitGameRoleInfo(Activity appActivity, GameRoleInfo roleInfo);

	/**
	 * 显示或关闭浮点
	 * @param appActivity 调用Activity
	 * @param isVisibility true则显示 false则关闭
	 */
	public void showFloatView(Activity appActivity, boolean isVisibility);
	
	/**
	 * 是否处于SDK调试模式
	 * @return
	 */
	public boolean isDebugMode();
	
	/**
	 *  退出接口 调用SDK的退出方法
	 *  @param appActivity 调用的Activity
	 */
	public void exit(Activity appActivity);

	/**
	 * 是否支持指定的扩展方法
	 * @param methodName 方法名称
	 * @return
	 */
	public boolean isSupportMethod(String methodName);

	/**
	 * 调用扩展方法
	 * @param activity 调用Activity
	 * @param functionIndex 方法序号
	 * @param parameter 参数
	 * @return 调用结果
	 */
	public String callFunction(Activity activity, int functionIndex, String parameter);

	/**
	 * 设置是否横竖屏
	 * @param isLandScape
	 */
	public void setIsLandScape(boolean isLandScape);


	/**
	 * 是否调用FusionSDK的登录框
	 * @return
	 */
	public boolean isAdapterLoginDialog();
	
	/**
	 * 设置调用SDK的Activity
	 * @param activity
	 */
	public void setAppActivity(Activity activity);
	
	/**
	 * 退出时是否显示退出框
	 * @return
	 */
	public boolean isShowExitDialog();
	
	/**
	 * 是否横屏<br>
	 * 默认为横屏
	 * @return
	 */
	public boolean isLandScape();
	
	/**
	 * SDK初始化完成后调用，通知初始化成功
	 */
	public void afterInitSDK();
	
	/**
	 * SDK初始化失败后调用，通知初始化失败
	 */
	public void afterInitSDKFailed(int errorCode, String errorMessage);

	/**
	 * 登录回调
	 * @param loginAccount 登录账号
	 */
	public void afterLoginSDK(ApiLoginAccount loginAccount);
	
	/**
	 * 登录未成功回调
	 */
	public void afterLoginSDKFailed(int errorCode, String errorMessage);

	/**
	 * 登出回调 （登出成功后被调用）
	 */
	public void afterLogoutSDK();
	
	/**
	 * 登出回调 （登出失败后被调用）
	 */
	public void afterLogoutSDKFailed(int errorCode, String errorMessage);
	
	/**
	 * 支付成功后调用
	 */
	public void afterPaySDK();
	
	/**
	 * 支付失败后调用
	 */
	public void afterPaySDKFailed(int errorCode, String errorMessage);
	
	/**
	 * SDK退出时调用此接口
	 */
	public void afterExitSDK();
	
	/**
	 * 扩展方法执行完成之后需要调用此方法返回调用结果
	 */
	public void afterExtendSDK(int index, String msg);
}
