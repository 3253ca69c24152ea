/*
 * Plain role bean that the game fills and that FusionSDK.submitGameRoleInfo and pay pass unchanged
 * to the adapter; every field is 0 or null until set.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 角色信息
 */
public class GameRoleInfo {
	private int dataType;
	/**
	 * The role id is text while serverID is an int, so only the role id can hold non-digits.
	 */
	private String roleID;
	private String roleName;
	private int roleLevel;
	private int serverID;
	private String serverName;
	private int vipLevel;
	private String familyName;
	/**
	 * The coin count is held as text, not as a number.
	 */
	private String coinNum;
	/**
	 * An int tops out at 2147483647, which fits a count of seconds but not of milliseconds;
	 * levelupTime below is a long.
	 */
	private int createRoleTime;
	private long levelupTime;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(String coinNum) {
		this.coinNum = coinNum;
	}

	public int getCreateRoleTime() {
		return createRoleTime;
	}

	public void setCreateRoleTime(int createRoleTime) {
		this.createRoleTime = createRoleTime;
	}

	public void setLevelupTime(long levelupTime) {
		this.levelupTime = levelupTime;
	}
}
