/*
 * Waits 500 ms on its own thread, then posts the logout result to the adapter activity's UI thread
 * through LogoutCallbackRunner.
 */
package com.oblelio.fusionsdk.adapter;

import com.oblelio.fusionsdk.listener.FsListener;

final class LogoutNotifier implements Runnable
{
	final BaseAdapter adapter;
	final boolean success;
	final FsListener listener;
	final int code;
	final String message;

	LogoutNotifier(BaseAdapter baseAdapter, boolean isSuccess, FsListener fsListener, int resultCode,
                   String resultMessage)
	{
		adapter = baseAdapter;
		success = isSuccess;
		listener = fsListener;
		code = resultCode;
		message = resultMessage;
	}

	@Override
	public void run()
	{
		try
		{
			// 延迟500毫秒后在UI线程回调登出结果
			Thread.sleep(500L);
			// appActivity is read after the sleep, so it must be set by then, or this throws
			// NullPointerException.
			adapter.appActivity.runOnUiThread(new LogoutCallbackRunner(this));
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
