/*
 * Adapter for the KKUU channel. initKKUUSDK registers the adapter and its context with
 * KkuuSdkManager, builds a KkuuInitConfig from the game ID, IP, channel tag, Android ID and build
 * details, and then starts KkuuSdk.init. Login, logout, exit and the float view do nothing until
 * init has been started. Pay is always refused. JysendSdkAccountInfo signs the account fields and
 * sends them unless the same tag was recorded before.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.AccountInfoHelper;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.sdks.kkuusdk.bean.KkuuInitConfig;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuFloatViewManager;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuIpUtil;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdk;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkManager;
import com.oblelio.fusionsdk.util.FsStatUtil;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.SignUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * KKUU 渠道适配器
 */
public class SDKkkuuAdapter extends BaseAdapter {
	/**
	 * Set only in initKKUUSDK, just before KkuuSdk.init. It stays false when the network check
	 * fails, so the guarded methods return silently.
	 */
	private boolean kkuuInitialized;
	@Override
	public void initSDK(Activity context)
	{
		initKKUUSDK(context, this);
	}

	@Override
	public boolean isShowExitDialog()
	{
		return false;
	}

	@Override
	public void logout(Activity context){
		if (!kkuuInitialized)
			return;
		FsListener logoutJyCallbackListener = FsLocalSaveHelper.getInstance().getFsListener();
		// Logout is requested first and the state is read afterwards. Success is reported only for
		// STATE_LOGIN, which is then changed to STATE_LOGOUT. The listener is called directly, not
		// through afterLogoutSDK, so there is no delay and no UI-thread hop.
		KkuuSdkManager.getInstance().logout();
		if (logoutJyCallbackListener != null) {
			if (KkuuSdkManager.getInstance().getState() == KkuuSdkManager.STATE_LOGIN) {
				// 注销成功
				KkuuSdkManager.getInstance().setState(KkuuSdkManager.STATE_LOGOUT);
				logoutJyCallbackListener.onLogoutSuccess();
			} else {
				JyLog.e("logout 暂未登录不可使用退出账号");
			}
		} else {
			JyLog.e("logoutJyCallbackListener not set");
		}
	}

	@Override
	public void login(final Activity appActivity, String sdkName) {
		if (!kkuuInitialized)
			return;
		// The login result is not reported here. This method only opens the KKUU login.
		KkuuSdk.login(appActivity);
	}
	
	@Override
	public void pay(final Activity appActivity, FsOrderInfo orderInfo, GameRoleInfo gameRoleInfo, JSONObject payExt) {
		JyLog.e("程序错误，请联系GM，KKUU平台没有自己独立SDK支付系统");
		
		// Every pay request fails at once with -1, and the listener hears of it on the calling
		// thread.
		afterPaySDKFailed(-1, "程序错误，请联系GM，KKUU平台没有自己独立SDK支付系统");
	}
	
	@Override
	public void exit(Activity appActivity) {
		if (!kkuuInitialized)
			return;
		// This method does not call afterExitSDK. It only tells the SDK to exit and removes the
		// float view.
		KkuuSdkManager.exit();
		KkuuFloatViewManager.getInstance().destroyFloatView();
	}
	
	@Override
	public void showFloatView(Activity appActivity, boolean isVisibility) {
		if (!kkuuInitialized)
			return;
		JyLog.i("createFloatView");
		// The float view is created first and its visibility set after, whichever value
		// isVisibility has.
		KkuuFloatViewManager.getInstance().createFloatView(appActivity);
		KkuuFloatViewManager.getInstance().setFloatViewVisible(isVisibility);
	}
	
	public void initKKUUSDK(Activity appActivity, BaseAdapter adapter) {
		// The adapter and application context are registered before the network check, so they are
		// set even when init fails.
		KkuuSdkManager.getInstance().setAdapter(adapter);
		KkuuSdkManager.getInstance().setContext(appActivity.getApplicationContext());

		if (!FsStatUtil.isNetworkConnected(appActivity)) {
			afterInitSDKFailed(1, "初始化失败，当前网络链接不可用！");
			return;
		}

		String gameId = getSdkParam("kkuu_game_id");
		KkuuInitConfig sdkConfig = new KkuuInitConfig();
		// Integer.parseInt throws NumberFormatException if kkuu_game_id is missing or not numeric.
		sdkConfig.setGameId(Integer.parseInt(gameId));
		WifiManager wifiManager = (WifiManager) appActivity.getSystemService(Context.WIFI_SERVICE);
		String ip;
		if (wifiManager.isWifiEnabled()){
			int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
			// WifiInfo stores the IPv4 address with the first octet in the low byte, so bytes are
			// read from low to high. For example, 0x0100A8C0 gives 192.168.0.1.
			ip = (ipAddress & 0xFF) + "." +
					((ipAddress >>= 8) & 0xFF) + "." +
					((ipAddress >>= 8) & 0xFF) + "." +
					((ipAddress >>= 8) & 0xFF);
		}else {
			ip = KkuuIpUtil.getLocalIpAddress();
		}

		sdkConfig.setIp(ip);

		String channelTag = FsLocalSaveHelper.getInstance().getInitChannelTag();
		sdkConfig.setChannelTag(channelTag);
		String deviceID = Settings.Secure.getString(appActivity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		sdkConfig.setDeviceId(deviceID);
		String deviceinfo = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.HARDWARE + "/" + Build.HOST + "/" + Build.ID + "/" + Build.VERSION.RELEASE;
		sdkConfig.setDeviceInfo(deviceinfo);
		// The rand ID is always "0".
		sdkConfig.setRandId("0");

		KkuuSdkManager.getInstance().setConfig(sdkConfig);

		// The flag is set before KkuuSdk.init is called, so the guarded methods work from here on,
		// whatever the init callback later reports.
		kkuuInitialized = true;
		KkuuSdk.init(new KkuuInitCallback(this, appActivity));
	}

	public void JysendSdkAccountInfo(
			Context context,
			int gameId,
			String platformName,
			String accountName, String facNo,
			String channelTag, String createTime
	) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// 服务器需要的参数
		paramsMap.put("game_id", String.valueOf(gameId));
		paramsMap.put("platform_name", platformName);
		paramsMap.put("account_name", accountName);
		paramsMap.put("fac_no", facNo);
		paramsMap.put("channel_tag", channelTag);
		paramsMap.put("create_time", createTime);
		// The signature covers the six fields joined with no separator, in this exact order, plus
		// a fixed suffix. The server must join them the same way.
		String origin = gameId + platformName + accountName + facNo + channelTag + createTime;
		String sign = SignUtil.sign(origin+"YOUR_SIGN_SALT");
		paramsMap.put("sign", sign);
		SharedPreferences preferences=context.getSharedPreferences("SdkAccountInfo", Context.MODE_PRIVATE);

		String isSend=preferences.getString("InfoKey","");
		// The tag joins the game ID, platform name and account name. For example, 7, "a" and "b"
		// give "7ab". Nothing is sent only when the stored InfoKey already equals the tag. An
		// empty or different value leads to a send.
		String tag =String.valueOf(gameId)+platformName+accountName;
		if(isSend.equals("")){
			// 未发送过
			AccountInfoHelper.sendAccountInfo(context, paramsMap,tag);
		}else{
			if(!isSend.equals(tag)){
				// 请求与上次不同
				AccountInfoHelper.sendAccountInfo(context, paramsMap,tag);
			}
		}
	}

}
