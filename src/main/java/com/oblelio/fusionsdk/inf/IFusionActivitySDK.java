/*
 * FusionSDK implements these by forwarding each one to its adapter when one exists and otherwise
 * doing nothing; onNewIntent, onBackPressed and onSaveInstanceState carry no Activity.
 */
package com.oblelio.fusionsdk.inf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity 生命周期接口，游戏的 Activity 经 FusionSDK 传给渠道适配器
 */
public interface IFusionActivitySDK {

	public void onCreate(Activity activity);

	public void onPause(Activity activity);

	public void onResume(Activity activity);

	public void onNewIntent(Intent intent);

	public void onDestroy(Activity activity);

	public void onRestart(Activity activity);

	public void onStop(Activity activity);

	public void onStart(Activity activity);

	public void onBackPressed();

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public void onSaveInstanceState(Bundle outState);
}
