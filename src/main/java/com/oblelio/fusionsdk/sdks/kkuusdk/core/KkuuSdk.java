/*
 * Runs the KKUU side of init and login against KkuuSdkManager's shared state. init resets the
 * state to logged out and reports through KkuuInitCallback whether the config has a usable game
 * id. login posts the device details to kkuu/login. On code 0 it records the account, reports
 * account info and hands the account with its token to the adapter; otherwise it reports the
 * failure. The manager's config, adapter and context must be set before login, which uses them
 * without null checks.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.app.Activity;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.adapter.KkuuInitCallback;
import com.oblelio.fusionsdk.adapter.SDKkkuuAdapter;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.sdks.kkuusdk.bean.KkuuInitConfig;
import com.oblelio.fusionsdk.server.FusionServerApi;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * KKUU SDK：用设备在 KKUU 服务(FusionSDK 服务器)上登录
 */
public final class KkuuSdk {

	/**
	 * 初始化：新的会话从登出状态开始，需要有效的游戏ID
	 */
	public static void init(KkuuInitCallback callback) {
		KkuuSdkManager manager = KkuuSdkManager.getInstance();
		// The reset comes before the check, so a failed init also leaves the manager logged out.
		manager.setState(KkuuSdkManager.STATE_LOGOUT);
		KkuuInitConfig config = manager.getConfig();
		if (config == null || config.getGameId() <= 0) {
			callback.onInitFailed(-1, "KKUU 初始化失败，游戏ID无效");
		} else {
			callback.onInitSuccess();
		}
	}

	/**
	 * 设备登录：成功时状态变为 10001，上报账号信息，并把账号交给适配器；失败时通知适配器登录失败
	 */
	public static void login(Activity activity) {
		final KkuuSdkManager manager = KkuuSdkManager.getInstance();
		final KkuuInitConfig config = manager.getConfig();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("game_id", String.valueOf(config.getGameId()));
		params.put("device_id", String.valueOf(config.getDeviceId()));
		params.put("device_info", config.getDeviceInfo());
		params.put("ip", String.valueOf(config.getIp()));
		params.put("channel_tag", String.valueOf(config.getChannelTag()));
		params.put("rand_id", config.getRandId());
		FusionServerApi.getInstance().post("kkuu/login", params, new FusionServerApi.Answer() {
			@Override
			public void onAnswer(JSONObject answer) {
				BaseAdapter adapter = manager.getAdapter();
				// A reply without code, and a network error, both count as -1 and go to
				// afterLoginSDKFailed.
				int code = answer.optInt("code", -1);
				if (code != 0) {
					adapter.afterLoginSDKFailed(code, answer.optString("msg"));
					return;
				}
				String account = answer.optString("account");
				// State and account are set before the adapter is told.
				manager.setState(KkuuSdkManager.STATE_LOGIN);
				manager.setAccount(account);
				((SDKkkuuAdapter) adapter).JysendSdkAccountInfo(manager.getContext(), config.getGameId(), adapter.getSdkName(),
						account, config.getDeviceId(), config.getChannelTag(), answer.optString("create_time"));
				HashMap<String, String> ext = new HashMap<String, String>();
				ext.put("token", answer.optString("token"));
				adapter.afterLoginSDK(new ApiLoginAccount(account, ext));
			}
		});
	}
}
