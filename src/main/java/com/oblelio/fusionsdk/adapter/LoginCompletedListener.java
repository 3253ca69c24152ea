package com.oblelio.fusionsdk.adapter;

/**
 * 登录完成接口
 */
public interface LoginCompletedListener
{
	/**
	 * 登录完成后回调
	 */
	public void onLoginComplete();
}
