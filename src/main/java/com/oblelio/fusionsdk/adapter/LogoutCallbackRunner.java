/*
 * Posted to the UI thread with a LogoutNotifier, whose fields are read only when run executes;
 * success then picks onLogoutSuccess, otherwise onLogoutFailed with 2 as type.
 */
package com.oblelio.fusionsdk.adapter;

/**
 * Runs on the UI thread and hands the logout result of a LogoutNotifier to its listener.
 */
final class LogoutCallbackRunner implements Runnable
{
	final LogoutNotifier notifier;

	LogoutCallbackRunner(LogoutNotifier logoutNotifier)
	{
		notifier = logoutNotifier;
	}

	@Override
	public void run()
	{
		if (notifier.success)
		{
			notifier.listener.onLogoutSuccess();
		}
		else
		{
			notifier.listener.onLogoutFailed(2, notifier.code, notifier.message);
		}
	}
}
