/*
 * Mutable KKUU settings held by KkuuSdkManager. KkuuSdk.init checks only gameId and fails when it
 * is 0 or less, while KkuuSdk.login sends every field in its form.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.bean;

/**
 * KKUU SDK 初始化配置
 */
public class KkuuInitConfig {
	/**
	 * Left unset it stays 0, which makes init fail.
	 */
	private int gameId;
	private String ip;
	private String channelTag;
	private String deviceId;
	private String deviceInfo;
	private String randId;

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getChannelTag() {
		return channelTag;
	}

	public void setChannelTag(String channelTag) {
		this.channelTag = channelTag;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public String getRandId() {
		return randId;
	}

	public void setRandId(String randId) {
		this.randId = randId;
	}
}
