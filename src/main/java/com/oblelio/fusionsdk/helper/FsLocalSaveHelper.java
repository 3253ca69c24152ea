/*
 * Process-wide holder that FusionSDK and the adapters share: init writes the listener and channel
 * tag, login writes the platform, and the login result arrives through setSdkUserLoginRet.
 * Everything is kept in memory only, so a new process starts empty.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.listener.FsListener;

import java.util.Map;

/**
 * 内存中保存 FusionSDK 与适配器之间传递的数据
 */
public final class FsLocalSaveHelper {
	private static final FsLocalSaveHelper instance = new FsLocalSaveHelper();
	private FsListener fsListener;
	private String initChannelTag;
	private String loginPlatform;
	/**
	 * Until the login result is set, getLoginAccount and getFsLoginExts return null instead of
	 * throwing.
	 */
	private ApiLoginAccount sdkUserLoginRet;
	/**
	 * Starts true before any login.
	 */
	private boolean logoutState = true;
	private Map fsPayExts;

	public static FsLocalSaveHelper getInstance() {
		return instance;
	}

	public FsListener getFsListener() {
		return fsListener;
	}

	public void setFsListener(FsListener fsListener) {
		this.fsListener = fsListener;
	}

	public String getInitChannelTag() {
		return initChannelTag;
	}

	public void setInitChannelTag(String initChannelTag) {
		this.initChannelTag = initChannelTag;
	}

	public String getLoginPlatform() {
		return loginPlatform;
	}

	public void setLoginPlatform(String loginPlatform) {
		this.loginPlatform = loginPlatform;
	}

	public void setSdkUserLoginRet(ApiLoginAccount sdkUserLoginRet) {
		this.sdkUserLoginRet = sdkUserLoginRet;
	}

	public String getLoginAccount() {
		return sdkUserLoginRet == null ? null : sdkUserLoginRet.getAccount();
	}

	public Map getFsLoginExts() {
		return sdkUserLoginRet == null ? null : sdkUserLoginRet.getExt();
	}

	public void setLogoutState(boolean logoutState) {
		this.logoutState = logoutState;
	}

	public void setFsPayExts(Map fsPayExts) {
		this.fsPayExts = fsPayExts;
	}
}
