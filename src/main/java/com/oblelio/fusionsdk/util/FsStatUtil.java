/*
 * Reports whether the device is online by asking the system ConnectivityManager for its active
 * network. No active network (null) counts as offline, as does one that is not connected.
 */
package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class FsStatUtil {

	/**
	 * 当前是否有可用网络
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
