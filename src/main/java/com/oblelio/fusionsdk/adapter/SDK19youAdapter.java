/*
 * Connects the 19you channel SDK (Manager) to BaseAdapter. Each SDK listener is turned into the
 * matching afterXxx call, which then notifies the game. Login success wraps the user ID and
 * session ID in an ApiLoginAccount for server verification. Pay maps FsOrderInfo and GameRoleInfo
 * onto Manager.pay's string arguments. Role reports pick a Manager call by data type. Pause and
 * resume are forwarded to the SDK, and an exit dialog is requested.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.yuecheng.sdk.Manager;
import com.yuecheng.sdk.bean.User;
import com.yuecheng.sdk.listener.ExitGame;
import com.yuecheng.sdk.listener.LoginListener;
import com.yuecheng.sdk.listener.LogoutListener;
import com.yuecheng.sdk.listener.PayListener;

import java.util.HashMap;

import org.json.JSONObject;

public class SDK19youAdapter extends BaseAdapter {

    @Override
    public void initSDK(final Activity appActivity) {
        // The SDK reports logouts through this listener, which is registered at init. The logout
        // method itself does nothing.
        Manager.init(appActivity, new LogoutListener() {
            @Override
            public void onLogoutSucess() {
                afterLogoutSDK();
            }
        });

        Manager.splash(appActivity, true);
        // Init success is reported right after splash, without waiting for any SDK callback.
        afterInitSDK();
    }

    @Override
    public void login(final Activity appActivity, String sdkName) {
        // The sdkName argument is not used. afterLoginSDK reads the name from config and needs
        // appActivity to be set.
        Manager.login(appActivity, new LoginListener() {
            @Override
            public void onLoginSucess(User user) {
                String accountId = String.valueOf(user.getId());
                String token = user.getSessionid();
                HashMap<String, String> map = new HashMap<String, String>();
                // The session ID is sent under the key "sesson_id" exactly as written, so the
                // verifying server must use the same key.
                map.put("sesson_id", token);
                afterLoginSDK(new ApiLoginAccount(accountId, map));
            }

            @Override
            public void onLoginCancelled() {
                // Cancel and failure are told apart by code: -1 for cancel and -2 for failure.
                afterLoginSDKFailed(-1, "登录取消");
            }

            @Override
            public void onLoginFailed() {
                afterLoginSDKFailed(-2, "登录失败");
            }
        });
    }

    @Override
    public void logout(Activity appActivity) {
    }

    @Override
    public void pay(final Activity appActivity, FsOrderInfo orderInfo, GameRoleInfo gameRoleInfo, JSONObject payExt) {
        // An empty family name is replaced with "不存在". A null family name would throw
        // NullPointerException here.
        String vipName = gameRoleInfo.getFamilyName().equals("")?"不存在":gameRoleInfo.getFamilyName();
        // The coin count is the pay money times the exchange rate, cast to int. For example, money
        // 6 at rate 10 gives 60, and coinName becomes "60" followed by the goods name.
        int goldNum = (int) (orderInfo.getPayMoney() * orderInfo.getExchangeGoldRate());
        String coinName = goldNum + orderInfo.getGoodsName();

        String rmbNum = "" + orderInfo.getPayMoney();
        String extraStr = "扩展参数";

        // coinName is passed twice, and the extra argument is always the fixed text "扩展参数".
        Manager.pay(appActivity, orderInfo.getFsBillNo(), String.valueOf(gameRoleInfo.getServerID()), gameRoleInfo.getServerName(),
                String.valueOf(gameRoleInfo.getRoleID()), gameRoleInfo.getRoleName(), String.valueOf(gameRoleInfo.getRoleLevel()),
                vipName, String.valueOf(gameRoleInfo.getVipLevel()), coinName, coinName, orderInfo.getExchangeGoldRate(), rmbNum, extraStr, new PayListener() {
            @Override
            public void onPaySuccess() {
                afterPaySDK();
            }

            @Override
            public void onPayCancel() {
                // Only cancel is reported as a failure (-1). This listener has no separate failure
                // callback.
                afterPaySDKFailed(-1, "支付取消");
            }
        });
    }

    @Override
    public void exit(final Activity appActivity) {
        // afterExitSDK runs only when the SDK confirms the exit through this callback.
        Manager.exitGame(appActivity, new ExitGame() {
            @Override
            public void exitGame() {
                afterExitSDK();
            }
        });
    }

    @Override
    public void submitGameRoleInfo(final Activity appActivity, GameRoleInfo gameRoleInfo) {
        // Data types 1, 3, 2 and 4 go to createRole, enterGame, levelChange and exitGame, each
        // with its own fixed code argument. Any other data type reports nothing. The current time
        // in milliseconds is sent as the last argument.
        if (gameRoleInfo.getDataType() == 1) {
            Manager.createRole(appActivity, "" + gameRoleInfo.getServerID(), gameRoleInfo.getServerName(), "" + gameRoleInfo.getRoleID(),
                    gameRoleInfo.getRoleName(), "" + gameRoleInfo.getRoleLevel(), gameRoleInfo.getFamilyName(),
                    "" + gameRoleInfo.getVipLevel(), gameRoleInfo.getCoinNum(), 2,
                    "" + gameRoleInfo.getCreateRoleTime(), "" + System.currentTimeMillis());
        } else if (gameRoleInfo.getDataType() == 3) {
            Manager.enterGame(appActivity, "" + gameRoleInfo.getServerID(), gameRoleInfo.getServerName(), "" + gameRoleInfo.getRoleID(),
                    gameRoleInfo.getRoleName(), "" + gameRoleInfo.getRoleLevel(), gameRoleInfo.getFamilyName(),
                    "" + gameRoleInfo.getVipLevel(), gameRoleInfo.getCoinNum(), 3,
                    "" + gameRoleInfo.getCreateRoleTime(), "" + System.currentTimeMillis());
        } else if (gameRoleInfo.getDataType() == 2) {
            Manager.levelChange(appActivity, "" + gameRoleInfo.getServerID(), gameRoleInfo.getServerName(), "" + gameRoleInfo.getRoleID(),
                    gameRoleInfo.getRoleName(), "" + gameRoleInfo.getRoleLevel(), gameRoleInfo.getFamilyName(),
                    "" + gameRoleInfo.getVipLevel(), gameRoleInfo.getCoinNum(), 4,
                    "" + gameRoleInfo.getCreateRoleTime(), "" + System.currentTimeMillis());
        } else if (gameRoleInfo.getDataType() == 4) {
            Manager.exitGame(appActivity, "" + gameRoleInfo.getServerID(), gameRoleInfo.getServerName(), "" + gameRoleInfo.getRoleID(),
                    gameRoleInfo.getRoleName(), "" + gameRoleInfo.getRoleLevel(), gameRoleInfo.getFamilyName(),
                    "" + gameRoleInfo.getVipLevel(), gameRoleInfo.getCoinNum(), 5,
                    "" + gameRoleInfo.getCreateRoleTime(), "" + System.currentTimeMillis());
        }
    }

    @Override
    public void showFloatView(Activity appActivity, boolean isVisibility) {

    }

    @Override
    public void onDestroy(Activity appActivity) {
        super.onDestroy(appActivity);
    }

    @Override
    public void onResume(Activity appActivity) {
        super.onResume(appActivity);
        // super is called first, although the base hooks are empty, so changes to BaseAdapter
        // still take effect here.
        Manager.onResume();
    }

    @Override
    public void onPause(Activity appActivity) {
        super.onPause(appActivity);
        Manager.onPause();
    }

    @Override
    public void onStop(Activity appActivity) {
        super.onStop(appActivity);
    }

    @Override
    public boolean isShowExitDialog() {
        // Requests that an exit dialog be shown. SDKkkuuAdapter returns false.
        return true;
    }

}
