/*
 * Tests the channel served by KkuuSdkManager. Each test first sets the device id, then launches
 * the Activity against FusionServer. The tests cover the init config, device sign-in, account-info
 * upload, logout, payment, the float view and exit. Uploads run in the background, so counts of
 * server records are read only after settle().
 */
package com.oblelio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.sdks.kkuusdk.bean.KkuuInitConfig;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkManager;
import com.sdk.luaadapter.SDKInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChannelKkuuTest extends GameTest {
    private void start(String deviceId) throws Exception {
        // The device id is taken from Settings.Secure.ANDROID_ID, as initPassesTheConfigToKkuu
        // checks, so it must be set before launch.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        launch("kkuu");
        assertEquals("0", lua("onInit").getString("code"));
    }

    private String login() throws Exception {
        SDKInterface.doLogin();
        JSONObject login = lua("onLogin");
        assertEquals("0", login.getString("code"));
        return login.getString("msg");
    }

    private View floatView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The float view is taken to be the last child of the content view. This gives null when
        // the content view has no children.
        return content.getChildCount() == 0 ? null : content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void initPassesTheConfigToKkuu() throws Exception {
        start("device-1");
        KkuuInitConfig config = KkuuSdkManager.getInstance().getConfig();
        assertEquals(2001, config.getGameId());
        assertEquals("channel_001", config.getChannelTag());
        assertEquals("device-1", config.getDeviceId());
    }

    @Test
    public void withoutNetworkInitFailsAndTheChannelStaysIdle() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, init must report -1, and every later request must give no Lua
        // result and show no float view.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch("kkuu");
        assertEquals("-1", lua("onInit").getString("code"));
        SDKInterface.doLogin();
        SDKInterface.doLoginout();
        activity.entrance.showFloat(true);
        FusionSDK.getInstance().exit(activity);
        // assertNoLua settles first, so a late result from background work would still be caught.
        assertNoLua("onLogin");
        assertNoLua("onLoginout");
        assertNull(floatView());
    }

    @Test
    public void loginSignsTheDeviceInAndSendsAccountInfoOncePerAccount() throws Exception {
        start("device-2");
        // The server and its accountInfos list are shared by all tests, so uploads are counted
        // relative to this starting size.
        int sent = server.accountInfos.size();
        String msg = login();
        // The back-reference \1 requires extenparam to be kkuu_ plus the same account, e.g.
        // uid:kk10001#token:...#extenparam:kkuu_kk10001#.
        assertTrue(msg, msg.matches("uid:(kk\\d+)#token:[0-9a-f-]{36}#extenparam:kkuu_\\1#"));
        assertEquals(KkuuSdkManager.STATE_LOGIN, KkuuSdkManager.getInstance().getState());
        // Cuts from after "uid:" (4 characters) up to the first #, giving the account, e.g.
        // kk10001.
        String account = msg.substring(4, msg.indexOf('#'));
        settle();
        assertEquals(sent + 1, server.accountInfos.size());
        assertEquals(account, server.accountInfos.get(sent).get("account_name"));
        // The saved key joins the game id, channel name and account, e.g. 2001 + kkuu + kk10001.
        assertEquals("2001kkuu" + account, activity.getSharedPreferences("SdkAccountInfo", 0).getString("InfoKey", ""));

        // The same device gets the same account back, because the server keeps accounts per game
        // id and device id. So no second upload may follow.
        login();
        settle();
        assertEquals("the same account is sent once", sent + 1, server.accountInfos.size());

        // A new device id makes the server create a new account, so one more upload is expected.
        KkuuSdkManager.getInstance().getConfig().setDeviceId("device-3");
        login();
        settle();
        assertEquals("another account is sent", sent + 2, server.accountInfos.size());
    }

    @Test
    public void refusedSignInGivesMinusOne() throws Exception {
        // An empty ANDROID_ID reaches the server as an empty device_id, and /kkuu/login refuses
        // that with exactly "device refused".
        start("");
        SDKInterface.doLogin();
        JSONObject login = lua("onLogin");
        assertEquals("-1", login.getString("code"));
        assertEquals("device refused", login.getString("msg"));
    }

    @Test
    public void logoutWhenSignedInOnly() throws Exception {
        start("device-4");
        login();
        SDKInterface.doLoginout();
        // The logout result is posted, so the main looper is run before waiting for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", lua("onLoginout").getString("code"));
        assertEquals(KkuuSdkManager.STATE_LOGOUT, KkuuSdkManager.getInstance().getState());
        // A second logout after signing out must produce no Lua result at all.
        SDKInterface.doLoginout();
        assertNoLua("onLoginout");
    }

    @Test
    public void payAlwaysFails() throws Exception {
        start("device-5");
        SDKInterface.doPayment("7", "S7", "Hero", "42", "30", "3", "0", "", "ord1", "Gold", "个", "desc", "60", "g1", "http://cb", "u#0#1");
        JSONObject pay = lua("onPayment");
        assertEquals("-1", pay.getString("code"));
        // Payment always fails for this channel with this fixed message, whatever the order.
        assertEquals("程序错误，请联系GM，KKUU平台没有自己独立SDK支付系统", pay.getString("msg"));
    }

    @Test
    public void floatViewShowsHidesAndGoesOnExit() throws Exception {
        start("device-6");
        activity.entrance.showFloat(true);
        View view = floatView();
        assertEquals(View.VISIBLE, view.getVisibility());
        activity.entrance.showFloat(false);
        assertEquals(View.GONE, view.getVisibility());
        // Exit must detach the float view from its parent, not merely hide it.
        FusionSDK.getInstance().exit(activity);
        assertNull(view.getParent());
    }

    @Test
    public void exitShowsTheGamesOwnConfirmation() throws Exception {
        start("device-7");
        SDKInterface.doShowExitView();
        // The dialog is built by posted work, so the looper must run before it exists.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("你确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The Activity finishes only after the click's posted work runs on the looper.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
