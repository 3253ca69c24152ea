/*
 * Writes info and error lines to the Android log under one fixed tag. String.valueOf turns a null
 * message into the text "null", so the Log call always gets a message.
 */
package com.oblelio.fusionsdk.util;

import android.util.Log;

/**
 * FusionSDK 日志
 */
public final class JyLog {
	private static final String TAG = "FusionSDK";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String msg, Throwable tr) {
		Log.e(TAG, String.valueOf(msg), tr);
	}
}
