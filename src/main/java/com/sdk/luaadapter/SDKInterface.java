/*
 * Static bridge between Lua and the platform adapter: each do* method posts its work to the
 * main-thread Handler and forwards to the EntranceInterface stored by setEntrance, so setEntrance
 * must run first or the posted task throws NullPointerException. Results travel back through the
 * on* methods, which turn the int code into a string and post a call to SDKCallLuaUtil.call naming
 * the Lua function. The platform-named login and the game's own exit dialog are reached by
 * reflection instead of the entrance, and their failures are only printed.
 */
package com.sdk.luaadapter;

import android.os.Handler;
import android.os.Looper;

import com.sdk.base.EntranceInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SDKInterface {
	/*是否初始化完成了*/
	public static boolean _isInit = false;

	/**
	 * Bound to the main looper, so every posted task runs on the UI thread whatever thread calls
	 * in.
	 */
	private static final Handler mHandler = new Handler(Looper.getMainLooper());

	private static EntranceInterface _entrance;

	/** 在主线程调用lua 函数的方法 注意：如果没有特殊要求不要直接调用此方法 而是调用如下以on开头的同名方法 */
	public static void callBackInMainThread(final String callback,final String code,final String msg){
		// Posting returns at once; the Lua call runs later, in order with other queued tasks.
		mHandler.post(new Runnable() {
			public void run() {
				SDKCallLuaUtil.call(callback, code, msg);
			}
		});
	}


	public static void setEntrance(EntranceInterface entrance) {
		_entrance = entrance;
	}

	public static void doInit() {
		if (_isInit) {
			// The reply is still posted, so Lua receives it asynchronously like any other
			// callback.
			onInit(0, "");
		} else {
			mHandler.post(new Runnable() {
				public void run() {
					_entrance.doInit();
				}
			});
		}
	}

	public static void doLogin() {
		mHandler.post(new Runnable() {
			public void run() {
				_entrance.doLogin();
			}
		});
	}

	public static void doLogin(final String platform_name) {
		mHandler.post(new Runnable() {
			public void run() {
				try {
					// The entrance's static login with a platform name is resolved by name at runtime.
					// If it is absent, the error is only printed and Lua gets no login callback.
					Class<?> mainActClass = Class
							.forName("com.oblelio.sdk.EntranceSDK");
					Method m = mainActClass.getMethod("doLogin",
							String.class);
					// The receiver is null because the target method is static.
					m.invoke(null, platform_name);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void doLoginout() {
		mHandler.post(new Runnable() {
			public void run() {
				_entrance.doLoginout();
			}
		});
	}

	/**
	 * Arguments are final so the posted Runnable can capture them; this returns before the payment
	 * starts.
	 */
	public static void doPayment(final String serverId,
                                 final String serverName, final String roleName,
                                 final String roleId, final String roleLevel,
                                 final String vipLevel, final String balance,
                                 final String familyName, final String orderId,
                                 final String goodsName, final String quantifier,
                                 final String goodsDesc, final String gold,
                                 final String goodsId, final String cllbackUrl,
                                 final String extendParam) {
		mHandler.post(new Runnable() {
			public void run() {
				_entrance.doPayment(serverId, serverName, roleName, roleId,
						roleLevel, vipLevel, balance, familyName, orderId,
						goodsName, quantifier, goodsDesc, gold, goodsId,
						cllbackUrl, extendParam);
			}
		});
	}

	public static void notifyAttrRoleInfo(final String status,
                                          final String serverId, final String serverName,
                                          final String roleName, final String roleId,
                                          final String roleLevel, final String vipLevel,
                                          final String balance, final String familyName,
                                          final String extendParam) {
		mHandler.post(new Runnable() {
			public void run() {
				_entrance.notifyAttrRoleInfo(status, serverId, serverName,
						roleName, roleId, roleLevel, vipLevel, balance,
						familyName, extendParam);
			}
		});
	}

	public static void doShowExitView() {
		mHandler.post(new Runnable() {
			public void run() {
				_entrance.doShowExitView();
			}
		});
	}

	public static void onSplash(String imageName) {
		// Splash always reports code "0" with the image name as the message.
		SDKInterface.callBackInMainThread("onSplash",String.valueOf(0) , imageName);
	}


	/**
	 * onInit(-1, "") calls the Lua function onInit with code "-1" and an empty message.
	 */
	public static void onInit(int code, String msg) {
		SDKInterface.callBackInMainThread("onInit",String.valueOf(code) , msg);
	}

	public static void onLogin(int code, String msg) {
		SDKInterface.callBackInMainThread("onLogin",String.valueOf(code) , msg);
	}

	public static void onLoginout(int code, String msg) {
		SDKInterface.callBackInMainThread("onLoginout",String.valueOf(code) , msg);
	}

	public static void onPayment(int code, String msg) {
		SDKInterface.callBackInMainThread("onPayment",String.valueOf(code) , msg);
	}


	/**
	 * Shows the game activity's static exit dialog on the main thread, passing these four strings
	 * in order.
	 */
	public static void showExitView() {
		mHandler.post(new Runnable() {
			public void run() {
				try {
					Class<?> mainActClass = Class
							.forName("org.cocos2dx.lib.Cocos2dxActivity");
					// The lookup needs exactly four String parameters; otherwise
					// NoSuchMethodException is caught, printed, and no dialog appears.
					Method m = mainActClass.getMethod("arpgexit", String.class,
							String.class, String.class, String.class);
					m.invoke(null, "提示", "你确定要退出游戏吗？", "确定", "取消");
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
