/*
 * Holds the application meta-data Bundle that load reads, and serves every channel setting from it
 * as text.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.oblelio.fusionsdk.util.JyLog;

/**
 * 渠道配置，读自 AndroidManifest.xml 中 application 的 meta-data:
 * fs_sdk_name, fs_app_id, fs_server_url, fs_gold_rate 及渠道参数(如 kkuu_game_id, is_debug)
 */
public final class FusionConfigHelper {
	private static final FusionConfigHelper instance = new FusionConfigHelper();
	/**
	 * Stays an empty Bundle until load succeeds, so getters called earlier return null or throw.
	 */
	private Bundle config = new Bundle();

	public static FusionConfigHelper getInstance() {
		return instance;
	}

	public void load(Context context) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// An app without meta-data yields null, which is replaced by an empty Bundle so that
			// get never runs on null.
			config = metaData == null ? new Bundle() : metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// On lookup failure the previous Bundle stays in use.
			JyLog.e("读取配置失败", e);
		}
	}

	/**
	 * 数字形式的值被保存为数字，这里统一转成文本；没有该参数时返回null
	 */
	public String getSdkParam(String key) {
		Object value = config.get(key);
		// For example, an integer meta-data value 1001 comes back as "1001", and true comes back
		// as "true".
		return value == null ? null : String.valueOf(value);
	}

	public String getSdkName() {
		return getSdkParam("fs_sdk_name");
	}

	public int getFsAppID() {
		// A missing fs_app_id makes parseInt(null) throw NumberFormatException.
		return Integer.parseInt(getSdkParam("fs_app_id"));
	}

	public String getServerUrl() {
		return getSdkParam("fs_server_url");
	}

	/**
	 * 每单位金额兑换的元宝数
	 */
	public double getExchangeGoldRate() {
		return Double.parseDouble(getSdkParam("fs_gold_rate"));
	}
}
