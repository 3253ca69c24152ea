/*
 * Process-wide KKUU session state. KkuuSdk sets the state and the account, and the adapter,
 * Context and config come in through their setters. logout clears only the account, while the
 * static exit also returns the state to 1004.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.content.Context;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.sdks.kkuusdk.bean.KkuuInitConfig;

/**
 * KKUU SDK 的状态：适配器、Context、配置、登录状态(10001 已登录, 1004 已登出)和登录的账号
 */
public final class KkuuSdkManager {
	public static final int STATE_LOGIN = 10001;
	public static final int STATE_LOGOUT = 1004;
	private static final KkuuSdkManager instance = new KkuuSdkManager();
	private BaseAdapter adapter;
	private Context context;
	private KkuuInitConfig config;
	/**
	 * A fresh process starts logged out.
	 */
	private int state = STATE_LOGOUT;
	private String account;

	public static KkuuSdkManager getInstance() {
		return instance;
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public KkuuInitConfig getConfig() {
		return config;
	}

	public void setConfig(KkuuInitConfig config) {
		this.config = config;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Package-private, so only the KKUU core classes set the account.
	 */
	void setAccount(String account) {
		this.account = account;
	}

	/**
	 * 结束会话，不改变登录状态
	 */
	public void logout() {
		account = null;
	}

	/**
	 * 退出：结束会话
	 */
	public static void exit() {
		instance.account = null;
		instance.state = STATE_LOGOUT;
	}
}
