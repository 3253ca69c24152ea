/*
 * Keeps one process-wide entry point that owns the channel adapter. init must come first: it
 * stores the listener and channel tag in FsLocalSaveHelper, loads the meta-data config and asks
 * AdapterFactory for an adapter. Every later call, the lifecycle ones included, is forwarded to
 * that adapter and does nothing while it is null. login may also show a progress dialog in the
 * colour set by setLoginDialog, which stays open until onLoginSuccess or onLoginFail closes it.
 * pay turns the game's order into an FsOrderInfo with a fresh bill number.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.oblelio.fusionsdk.adapter.AdapterFactory;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.IFusionActivitySDK;
import com.oblelio.fusionsdk.listener.FsListener;

import java.util.UUID;

import org.json.JSONObject;

/**
 * FusionSDK 入口：读取渠道配置，创建渠道适配器，并把游戏的每个调用交给它
 */
public final class FusionSDK implements IFusionActivitySDK {
	private static final FusionSDK instance = new FusionSDK();
	/**
	 * Null until init finds an adapter; every init call replaces it.
	 */
	private IAdapter adapter;
	private boolean showLoginDialog;
	private int loginDialogColor;
	/**
	 * At most one dialog is kept, because login closes the old one before making a new one, so
	 * repeated logins do not stack dialogs.
	 */
	private Dialog loginDialog;

	public static FusionSDK getInstance() {
		return instance;
	}

	/**
	 * 初始化：没有对应的适配器时回调初始化失败
	 */
	public void init(Activity activity, FsInitParams initParams, FsListener listener) {
		// The listener and tag are stored before the adapter lookup, so they are set even when no
		// adapter is found.
		FsLocalSaveHelper.getInstance().setFsListener(listener);
		FsLocalSaveHelper.getInstance().setInitChannelTag(initParams.channel_tag);
		FusionConfigHelper.getInstance().load(activity);
		adapter = AdapterFactory.createAdapter();
		// With no adapter the game hears onInitFailed directly, and every other method stays a
		// no-op.
		if (adapter == null) {
			listener.onInitFailed(2, -1, "找不到渠道适配器");
			return;
		}
		// The adapter gets its Activity before initSDK runs.
		adapter.setAppActivity(activity);
		adapter.initSDK(activity);
	}

	/**
	 * 设置登录时是否显示 FusionSDK 的登录框及其颜色
	 */
	public void setLoginDialog(Activity activity, boolean isShow, int color) {
		// These values only matter on the next login call.
		showLoginDialog = isShow;
		loginDialogColor = color;
	}

	public void login(Activity activity, String loginPlatform) {
		if (adapter == null)
			return;
		FsLocalSaveHelper.getInstance().setLoginPlatform(loginPlatform);
		if (showLoginDialog) {
			closeLoginDialog();
			loginDialog = new Dialog(activity);
			// The stored colour fills the dialog window behind the ProgressBar.
			loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(loginDialogColor));
			loginDialog.setContentView(new ProgressBar(activity));
			loginDialog.show();
		}
		adapter.login(activity, loginPlatform);
	}

	public void onLoginSuccess() {
		closeLoginDialog();
	}

	public void onLoginFail() {
		closeLoginDialog();
	}

	private void closeLoginDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
			loginDialog = null;
		}
	}

	public void logout(Activity activity) {
		if (adapter != null)
			adapter.logout(activity);
	}

	/**
	 * 根据游戏订单生成订单号唯一的 FsOrderInfo，交给渠道支付
	 */
	public void pay(Activity activity, FsPayParams payParams, GameRoleInfo gameRoleInfo) {
		if (adapter == null)
			return;
		// A 36-character UUID without its four hyphens gives a 32-character bill number, new for
		// every pay call.
		String billNo = UUID.randomUUID().toString().replace("-", "");
		// The gold rate is read from config at this point; a missing fs_gold_rate makes
		// parseDouble throw before the adapter is called.
		FsOrderInfo orderInfo = new FsOrderInfo(billNo, payParams.getPayMoney(),
				FusionConfigHelper.getInstance().getExchangeGoldRate(), payParams.getGoodsName());
		adapter.pay(activity, orderInfo, gameRoleInfo, new JSONObject());
	}

	/**
	 * Before init loads the config, this reads an empty Bundle and returns null.
	 */
	public String getSdkName() {
		return FusionConfigHelper.getInstance().getSdkName();
	}

	public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
		if (adapter != null)
			adapter.submitGameRoleInfo(activity, gameRoleInfo);
	}

	public void showFloatView(Activity activity, boolean isVisibility) {
		if (adapter != null)
			adapter.showFloatView(activity, isVisibility);
	}

	public boolean isShowExitDialog() {
		// False while no adapter exists.
		return adapter != null && adapter.isShowExitDialog();
	}

	public void exit(Activity activity) {
		if (adapter != null)
			adapter.exit(activity);
	}

	/**
	 * Lifecycle calls made before init, or after init found no adapter, are dropped rather than
	 * queued.
	 */
	@Override
	public void onCreate(Activity activity) {
		if (adapter != null)
			adapter.onCreate(activity);
	}

	@Override
	public void onPause(Activity activity) {
		if (adapter != null)
			adapter.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		if (adapter != null)
			adapter.onResume(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (adapter != null)
			adapter.onNewIntent(intent);
	}

	@Override
	public void onDestroy(Activity activity) {
		if (adapter != null)
			adapter.onDestroy(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		if (adapter != null)
			adapter.onRestart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		if (adapter != null)
			adapter.onStop(activity);
	}

	@Override
	public void onStart(Activity activity) {
		if (adapter != null)
			adapter.onStart(activity);
	}

	@Override
	public void onBackPressed() {
		if (adapter != null)
			adapter.onBackPressed();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (adapter != null)
			adapter.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (adapter != null)
			adapter.onSaveInstanceState(outState);
	}
}
