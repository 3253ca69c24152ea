/*
 * Adapts the game's EntranceInterface onto the FusionSDK singleton: init stores the activity in
 * the static _context and starts the SDK with _fsListener, and the other calls forward to
 * FusionSDK, mostly passing that activity. Payment and role reports arrive as strings and are
 * parsed into FsPayParams and GameRoleInfo, with extra values packed '#'-separated in extendParam
 * at positions named in SDKUtil. Results come back asynchronously through _fsListener, which
 * reports to CallToGame with code 0 for success and -1 for failure. init must run before any other
 * method, since they all read _context.
 */
package com.oblelio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;
import com.sdk.base.CallToGame;
import com.sdk.base.EntranceInterface;
import com.sdk.base.SDKUtil;
import com.sdk.luaadapter.SDKInterface;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;

public class EntranceSDK implements EntranceInterface {

    /**
     * Static so the static doLogin(String) can use the activity stored by the last init; it is
     * null until init runs.
     */
    static Activity _context;

    /**
     * Captured once per instance; the static doLogin and the listener fetch the same singleton
     * directly.
     */
    FusionSDK _fusionSDK = FusionSDK.getInstance();

    @Override
    public void init(Context ctx) {
        // Throws ClassCastException if the context is not an Activity.
        _context = (Activity) ctx;
        doInit();
    }

    @Override
    public void doInit() {
        String channel_tag = Cocos2dxActivity.getChannelID("fuckverymuch");
        FsInitParams initParams = new FsInitParams();
        initParams.channel_tag = channel_tag;
        initParams.isShowRetryMidas = true;
        // Success or failure is reported later through _fsListener, not by a return value.
        _fusionSDK.init(_context, initParams, _fsListener);
        // Alpha 127 of 255 gives a half-transparent gray behind the login dialog.
        _fusionSDK.setLoginDialog(_context, true, Color.argb(127, 127, 127, 127));
    }

    @Override
    public void doLogin() {
        _fusionSDK.login(_context, "");
    }

    /**
     * SDKInterface.doLogin(String) finds this by reflection, so its name, static modifier and
     * single String parameter must stay as they are.
     */
    public static void doLogin(String platform_name) {
        FusionSDK.getInstance().login(_context, platform_name);
    }

    @Override
    public void doLoginout() {
        _fusionSDK.logout(_context);

    }

    @Override
    public void doPayment(String serverId, String serverName,
                          String roleName, String roleId,
                          String roleLevel, String vipLevel, String balance,
                          String familyName, String orderId, String goodsName,
                          String quantifier, String goodsDesc, String gold,
                          String goodsId, String cllbackUrl, String extendParam) {
        // extendParam needs at least three '#'-separated fields because SDKUtil.pay_type is index
        // 2; fewer throws ArrayIndexOutOfBoundsException, and a non-numeric field makes parseInt
        // throw NumberFormatException.
        String[] ext_params = extendParam.split("#");
        int pay_type = Integer.parseInt(ext_params[SDKUtil.pay_type]);

        FsPayParams fsPayParams = new FsPayParams();
        // The pay amount is gold divided by ten: gold "60" gives 6.0.
        fsPayParams.setPayMoney(Double.parseDouble(gold) / 10.0);
        fsPayParams.setGoodsName(goodsName);
        fsPayParams.setGoodsDesc(goodsDesc);
        fsPayParams.setGoodsId(goodsId);
        fsPayParams.setCpNotifyUrl(cllbackUrl);
        fsPayParams.setCpOrderId(orderId);
        // The whole unsplit extendParam string is passed as the order's extension.
        fsPayParams.setCpExt(extendParam);
        if (FusionSDK.getInstance().getSdkName().equals("ysdk")) {
            // Only for the sdk named ysdk: a pay-type field equal to SDKUtil.switch_pay (1)
            // selects 2, any other value 1; extendParam "a#b#1" gives 2.
            int payType = pay_type == SDKUtil.switch_pay ? 2 : 1;
            fsPayParams.setPayType(payType);
        }

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setRoleID(roleId);
        gameRoleInfo.setRoleName(roleName);
        // roleLevel, serverId and vipLevel must be integer strings or parseInt throws before the
        // SDK is called.
        gameRoleInfo.setRoleLevel(Integer.parseInt(roleLevel));
        gameRoleInfo.setServerID(Integer.parseInt(serverId));
        gameRoleInfo.setServerName(serverName);
        gameRoleInfo.setVipLevel(Integer.parseInt(vipLevel));
        gameRoleInfo.setFamilyName(familyName);
        gameRoleInfo.setCoinNum("0");
        _fusionSDK.pay(_context, fsPayParams, gameRoleInfo);
    }

    @Override
    public void notifyAttrRoleInfo(String status, String serverId,
                                   String serverName, String roleName,
                                   String roleId, String roleLevel, String vipLevel,
                                   String balance, String familyName, String extendParam) {
        // status indexes data_type, so it must be 0 to 5; status 1 sends data type 3 and status 5
        // sends 2.
        int int_status = Integer.parseInt(status);
        // maps the game's status code to the SDK's data type
        int data_type[] = {0, 3, 5, 4, 1, 2};
        String[] ext_params = extendParam.split("#");
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setDataType(data_type[int_status]);
        gameRoleInfo.setRoleID(roleId);
        gameRoleInfo.setRoleName(roleName);
        gameRoleInfo.setRoleLevel(Integer.parseInt(roleLevel));
        gameRoleInfo.setServerID(Integer.parseInt(serverId));
        gameRoleInfo.setServerName(serverName);
        gameRoleInfo.setVipLevel(Integer.parseInt(vipLevel));
        gameRoleInfo.setFamilyName(familyName);
        gameRoleInfo.setCoinNum("0");
        // The role's creation time is field 1 of the '#'-split extendParam and must fit an int.
        gameRoleInfo.setCreateRoleTime(Integer.parseInt(ext_params[SDKUtil.role_create_time]));
        if (int_status == 5) { // 如果是升级  就需要levelupTime
            Date curdate = new Date();
            // Epoch milliseconds divided by 1000 give whole seconds.
            gameRoleInfo.setLevelupTime(curdate.getTime() / 1000);
        }
        _fusionSDK.submitGameRoleInfo(_context, gameRoleInfo);
    }

    @Override
    public void showFloat(boolean isShow) {
        _fusionSDK.showFloatView(_context, isShow);
    }

    @Override
    public void doShowExitView() {
        // The SDK's own exit dialog is used when it offers one; otherwise the game's dialog is
        // shown through SDKInterface, which posts it to the main thread.
        if (_fusionSDK.isShowExitDialog()) {
            _fusionSDK.exit(_context);
        } else {
            SDKInterface.showExitView();
        }
    }

    @Override
    public void onDestroy() {
        // Each lifecycle callback must be called from the matching activity callback for the SDK
        // to see that state change.
        _fusionSDK.onDestroy(_context);
    }

    @Override
    public void onResume() {
        _fusionSDK.onResume(_context);
    }

    @Override
    public void onPause() {
        _fusionSDK.onPause(_context);
    }

    @Override
    public void onStop() {
        _fusionSDK.onStop(_context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        _fusionSDK.onActivityResult(_context, requestCode, resultCode, data);
    }

    public void onStart() {
        _fusionSDK.onStart(_context);
    }

    public void onRestart() {
        _fusionSDK.onRestart(_context);
    }

    public void onNewIntent(Intent intent) {
        // These three forward only the framework's argument, without the activity.
        _fusionSDK.onNewIntent(intent);
    }

    public void onBackPressed() {
        _fusionSDK.onBackPressed();
    }

    public void onSaveInstanceState(Bundle outState) {
        _fusionSDK.onSaveInstanceState(outState);
    }
    /**
     * Init failure reports -1 with an empty message, while login, pay and logout failures pass the
     * SDK's error message.
     */
    FsListener _fsListener = new FsListener() {
        @Override
        public void onInitSuccess() {
            CallToGame.onInit(0, "");
        }

        @Override
        public void onInitFailed(int type, int errCode, String errMsg) {
            CallToGame.onInit(-1, "");
        }

        @Override
        public void onLoginSuccess(String platformName,
                                   LoginUserInfo loginUserInfo) {
            // Joins key:value fields with '#': account 42, token t and platform uid p give
            // "uid:42#token:t#extenparam:p#".
            CallToGame.onLogin(0, SDKUtil.toUid(loginUserInfo.getLoginAccount()) + "#" + SDKUtil.toToken(loginUserInfo.getToken()) + "#" + SDKUtil.toExtendParam(loginUserInfo.getPlatformUid()) + "#");
        }

        @Override
        public void onLoginFailed(String sdkName, int type, int errCode,
                                  String errMsg) {
            // With ysdk the game gets no failed-login callback, only the toast.
            if (!FusionSDK.getInstance().getSdkName().equals("ysdk")) {
                CallToGame.onLogin(-1, errMsg);
            }
            Toast.makeText(_context, errMsg, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onExitSuccess() {
            // Finishes the activity and then ends the whole process.
            _context.finish();
            System.exit(0);
        }

        @Override
        public void onPaySuccess() {
            CallToGame.onPayment(0, "");
        }

        @Override
        public void onPayFailed(int type, int errCode, String errMsg) {
            CallToGame.onPayment(-1, errMsg);
            Toast.makeText(_context, errMsg, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onLogoutFailed(int type, int errCode, String errMsg) {
            CallToGame.onLoginout(-1, errMsg);
        }

        @Override
        public void onLogoutSuccess() {
            CallToGame.onLoginout(0, "");
        }

        // Extension results are ignored.
        @Override
        public void onExtendResult(int type, String result) {

        }
    };
}
