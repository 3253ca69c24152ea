/*
 * Sets the contract between SDKInterface and a channel entrance. Game requests arrive as do- and
 * notify- calls with every value passed as a string. The host Activity forwards its lifecycle to
 * the on- methods.
 */
package com.sdk.base;

import android.content.Context;
import android.content.Intent;

/**
 * The game's SDK entrance, driven by SDKInterface on the main thread.
 */
public interface EntranceInterface {
    void init(Context ctx);

    void doInit();

    void doLogin();

    void doLoginout();

    /**
     * Every payment value is a string as Lua sends it, and any parsing is left to the
     * implementation. LuaBridgeTest expects the two-part extendParam "u#0" to throw.
     */
    void doPayment(String serverId, String serverName,
                   String roleName, String roleId,
                   String roleLevel, String vipLevel, String balance,
                   String familyName, String orderId, String goodsName,
                   String quantifier, String goodsDesc, String gold,
                   String goodsId, String cllbackUrl, String extendParam);

    /**
     * LuaBridgeTest expects a non-numeric roleLevel to throw NumberFormatException once the posted
     * work runs.
     */
    void notifyAttrRoleInfo(String status, String serverId,
                            String serverName, String roleName,
                            String roleId, String roleLevel, String vipLevel,
                            String balance, String familyName, String extendParam);

    /**
     * true shows the float view and false hides it (View.GONE), as ChannelKkuuTest checks.
     */
    void showFloat(boolean isShow);

    void doShowExitView();

    void onDestroy();

    void onResume();

    void onPause();

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
