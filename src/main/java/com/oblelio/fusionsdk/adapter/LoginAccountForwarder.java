/*
 * Passes a server-verified login on to the game. It first tells FusionSDK the login succeeded,
 * then calls the registered FsListener with the SDK name captured when the verification began. The
 * optional completion listener runs after that.
 */
package com.oblelio.fusionsdk.adapter;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.listener.FsListener;

final class LoginAccountForwarder
	implements ApiLoginAccountCallback
{

	final BaseAdapter adapter;
	final String sdkName;
	final LoginCompletedListener completeListener;

	LoginAccountForwarder(BaseAdapter baseAdapter, String loginSdkName, LoginCompletedListener loginCompletedListener)
	{
		adapter = baseAdapter;
		sdkName = loginSdkName;
		completeListener = loginCompletedListener;
	}

	@Override
	public void onLoginAccountCallback(LoginUserInfo loginUserInfo)
	{
		FusionSDK.getInstance().onLoginSuccess();
		FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
		if (fsListener != null)
		{
			fsListener.onLoginSuccess(sdkName, loginUserInfo);
			// The completion listener runs only when an FsListener exists. Without one it is
			// skipped as well.
			if (completeListener != null)
			{
				completeListener.onLoginComplete();
			}
		}
	}
}
