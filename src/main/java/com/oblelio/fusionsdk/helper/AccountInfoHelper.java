/*
 * Posts account details to the server's account/info path and records the tag only after the
 * server accepts them.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;

import com.oblelio.fusionsdk.server.FusionServerApi;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 上报账号信息
 */
public final class AccountInfoHelper {

	/**
	 * 服务器收下后，把 tag 存为 SdkAccountInfo 中的 InfoKey，同一账号不再重复上报
	 */
	public static void sendAccountInfo(final Context context, HashMap<String, String> params, final String tag) {
		FusionServerApi.getInstance().post("account/info", params, new FusionServerApi.Answer() {
			@Override
			public void onAnswer(JSONObject answer) {
				// A reply without code counts as -1, so it and network errors, which are also -1,
				// take the logging branch and leave the saved tag unchanged.
				if (answer.optInt("code", -1) == 0) {
					// apply writes in the background and overwrites any earlier InfoKey.
					context.getSharedPreferences("SdkAccountInfo", Context.MODE_PRIVATE).edit().putString("InfoKey", tag).apply();
				} else {
					JyLog.e("sendAccountInfo failed: " + answer.optString("msg"));
				}
			}
		});
	}
}
