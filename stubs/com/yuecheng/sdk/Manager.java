// Stand-in for the 19you channel SDK (sign-in and billing are not rebuilt). Login answers as its caller
// set it; pay answers unpaid unless a test sets it paid; logout() is the SDK's own logout, fired when a
// caller asks. Every call is recorded in calls.
package com.yuecheng.sdk;

import android.app.Activity;

import com.yuecheng.sdk.bean.User;
import com.yuecheng.sdk.listener.ExitGame;
import com.yuecheng.sdk.listener.LoginListener;
import com.yuecheng.sdk.listener.LogoutListener;
import com.yuecheng.sdk.listener.PayListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Manager {
    /** Each call as "name arg,arg,...", oldest first. */
    public static final List<String> calls = new ArrayList<String>();
    /** What the next login answers: loginUser when null, else "cancel" or "fail". */
    public static String loginAnswer;
    public static User loginUser = new User(1001, "session-1001");
    /** Only a test sets this. */
    public static boolean paid;
    private static LogoutListener logoutListener;

    private static void record(String name, Object... args) {
        calls.add((name + " " + String.join(",", Arrays.stream(args).map(String::valueOf).toArray(String[]::new))).trim());
    }

    public static void init(Activity activity, LogoutListener listener) {
        logoutListener = listener;
        record("init");
    }

    public static void splash(Activity activity, boolean show) {
        record("splash", show);
    }

    public static void login(Activity activity, LoginListener listener) {
        record("login");
        if ("cancel".equals(loginAnswer)) {
            listener.onLoginCancelled();
        } else if ("fail".equals(loginAnswer)) {
            listener.onLoginFailed();
        } else {
            listener.onLoginSucess(loginUser);
        }
    }

    /** The SDK's own logout. */
    public static void logout() {
        record("logout");
        logoutListener.onLogoutSucess();
    }

    public static void pay(Activity activity, String billNo, String serverId, String serverName, String roleId,
                           String roleName, String roleLevel, String vipName, String vipLevel, String coinName,
                           String goodsName, double rate, String rmb, String extra, PayListener listener) {
        record("pay", billNo, serverId, serverName, roleId, roleName, roleLevel, vipName, vipLevel, coinName,
                goodsName, rate, rmb, extra);
        if (paid) {
            listener.onPaySuccess();
        } else {
            listener.onPayCancel();
        }
    }

    /** The SDK's exit confirmation, answered as confirmed. */
    public static void exitGame(Activity activity, ExitGame exitGame) {
        record("exitDialog");
        exitGame.exitGame();
    }

    public static void createRole(Activity activity, String serverId, String serverName, String roleId, String roleName,
                                  String roleLevel, String familyName, String vipLevel, String coinNum, int type,
                                  String createTime, String time) {
        record("createRole", serverId, serverName, roleId, roleName, roleLevel, familyName, vipLevel, coinNum, type, createTime);
    }

    public static void enterGame(Activity activity, String serverId, String serverName, String roleId, String roleName,
                                 String roleLevel, String familyName, String vipLevel, String coinNum, int type,
                                 String createTime, String time) {
        record("enterGame", serverId, serverName, roleId, roleName, roleLevel, familyName, vipLevel, coinNum, type, createTime);
    }

    public static void levelChange(Activity activity, String serverId, String serverName, String roleId, String roleName,
                                   String roleLevel, String familyName, String vipLevel, String coinNum, int type,
                                   String createTime, String time) {
        record("levelChange", serverId, serverName, roleId, roleName, roleLevel, familyName, vipLevel, coinNum, type, createTime);
    }

    public static void exitGame(Activity activity, String serverId, String serverName, String roleId, String roleName,
                                String roleLevel, String familyName, String vipLevel, String coinNum, int type,
                                String createTime, String time) {
        record("exitGame", serverId, serverName, roleId, roleName, roleLevel, familyName, vipLevel, coinNum, type, createTime);
    }

    public static void onResume() {
        record("onResume");
    }

    public static void onPause() {
        record("onPause");
    }
}
