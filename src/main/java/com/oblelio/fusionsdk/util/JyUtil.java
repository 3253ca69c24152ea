/*
 * Looks up an installed package's user-visible label through the PackageManager. When the package
 * is not installed, it logs the exception and returns an empty string instead of throwing.
 */
package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class JyUtil {

	/**
	 * 获取应用名称
	 */
	public static String getAppName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			JyLog.e(e.getMessage(), e);
			return "";
		}
	}
}
