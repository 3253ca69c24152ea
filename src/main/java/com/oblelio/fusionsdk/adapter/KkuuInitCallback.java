/*
 * Passes KKUU init results to SDKkkuuAdapter on the Activity's UI thread, whatever thread reports
 * them, by posting each result with runOnUiThread. code and message are final so the posted
 * Runnable can capture them.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

/**
 * Receives the KKUU SDK's init result and reports it to the adapter on the activity's UI thread.
 */
public final class KkuuInitCallback
{
	final SDKkkuuAdapter adapter;
	final Activity activity;

	KkuuInitCallback(SDKkkuuAdapter kkuuAdapter, Activity appActivity)
	{
		adapter = kkuuAdapter;
		activity = appActivity;
	}

	public void onInitSuccess()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				adapter.afterInitSDK();
			}
		});
	}

	public void onInitFailed(final int code, final String message)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				adapter.afterInitSDKFailed(code, message);
			}
		});
	}
}
