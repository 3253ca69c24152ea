/*
 * Packs a result into JSON and calls a Lua global function by name through the Cocos2dx bridge. If
 * building the JSON fails, the stack trace is printed and Lua is not called.
 */
package com.sdk.luaadapter;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls a Lua global function through the engine's Lua bridge. Lua gets one string: a JSON object
 * with "code" and "msg".
 */
public class SDKCallLuaUtil {
	public static void call(String callback, String code, String msg) {
		try {
			// code is put as a string, so Lua reads "0" rather than 0. A null msg leaves the key
			// out, because JSONObject.put removes a key for a null value.
			JSONObject value = new JSONObject().put("code", code).put("msg", msg);
			Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(callback, value.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
