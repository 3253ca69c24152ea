/*
 * Options the game fills before init; FusionSDK.init stores channel_tag in FsLocalSaveHelper.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 初始化参数
 */
public class FsInitParams {
	public String channel_tag;
	public boolean isShowRetryMidas;
}
