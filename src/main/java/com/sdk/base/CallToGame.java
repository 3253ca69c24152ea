/*
 * Relays each result to the matching SDKInterface method unchanged, as a code and a message. For
 * init, the flag is set before forwarding, so it is already true when SDKInterface.onInit runs.
 */
package com.sdk.base;

import com.sdk.luaadapter.SDKInterface;

/**
 * Hands SDK results on to the game. A successful init (code 0) is remembered in SDKInterface._isInit.
 */
public class CallToGame {
    public static void onInit(int code, String msg) {
        // A non-zero code leaves _isInit untouched, so it never clears an earlier success.
        if (code == 0) {
            SDKInterface._isInit = true;
        }
        SDKInterface.onInit(code, msg);
    }

    public static void onLogin(int code, String msg) {
        SDKInterface.onLogin(code, msg);
    }

    public static void onLoginout(int code, String msg) {
        SDKInterface.onLoginout(code, msg);
    }

    public static void onPayment(int code, String msg) {
        SDKInterface.onPayment(code, msg);
    }
}
