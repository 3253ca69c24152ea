/*
 * Tests one channel end to end through SDKInterface and the Activity. Before each test, start()
 * launches a fresh Activity, consumes its init result and clears the channel Manager's record.
 * Each test then drives a request and checks both the JSON that reached Lua and the calls Manager
 * recorded.
 */
package com.oblelio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.sdk.luaadapter.SDKInterface;
import com.yuecheng.sdk.Manager;
import com.yuecheng.sdk.bean.User;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class Channel19youTest extends GameTest {
    @Before
    public void start() throws Exception {
        launch("19you");
        // Consuming onInit here means later lua() lookups only see results from the test's own
        // actions.
        lua("onInit");
        // Drops the init and splash calls, so index 0 of Manager.calls is the test's own first
        // call.
        Manager.calls.clear();
    }

    @Test
    public void loginIsVerifiedAndReachesLua() throws Exception {
        SDKInterface.doLogin();
        JSONObject login = lua("onLogin");
        assertEquals("0", login.getString("code"));
        // The msg joins uid, token and extenparam with #. The token is a 36-character UUID.
        // extenparam is the channel name and the account 1001 joined by an underscore, the same
        // shape as FusionServer's platform_uid.
        assertTrue(login.getString("msg"), login.getString("msg").matches("uid:1001#token:[0-9a-f-]{36}#extenparam:19you_1001#"));
        // getLatestDialog would be null if no dialog had been shown, so this also requires that
        // login showed one and that it is closed once the result arrives.
        assertFalse("the login dialog was shown and is closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelledFailedOrRefusedLoginGivesMinusOne() throws Exception {
        // Each row pairs Manager's login answer with the msg Lua must get. With a null answer the
        // channel login succeeds, and the refusal comes from the server instead.
        String[][] cases = {{"cancel", "登录取消"}, {"fail", "登录失败"}, {null, "login refused: empty account or session"}};
        // The empty session only matters for the null row: FusionServer refuses any /login/verify
        // form holding an empty value, with exactly the expected text.
        Manager.loginUser = new User(1001, "");
        for (String[] c : cases) {
            Manager.loginAnswer = c[0];
            SDKInterface.doLogin();
            JSONObject login = lua("onLogin");
            assertEquals("-1", login.getString("code"));
            assertEquals(c[1], login.getString("msg"));
        }
    }

    @Test
    public void sdkLogoutReachesLuaAfterTheWait() throws Exception {
        // Fires the logout listener that Manager kept from init, so the logout starts on the
        // channel's side, not from the game.
        Manager.logout();
        shadowOf(Looper.getMainLooper()).idle();
        // One idle is not enough, so the result arrives later than immediately posted work. lua()
        // then keeps polling for up to five seconds.
        assertTrue("not before the wait", Cocos2dxLuaJavaBridge.calls.isEmpty());
        assertEquals("0", lua("onLoginout").getString("code"));
    }

    @Test
    public void payReachesTheChannelAndAnswersUnpaidUnlessPaid() throws Exception {
        // The last argument, u#0#1, is extendParam. LuaBridgeTest shows the two-part u#0 throws
        // instead.
        SDKInterface.doPayment("7", "S7", "Hero", "42", "30", "3", "0", "", "ord1", "Gold", "个", "desc", "60", "g1", "http://cb", "u#0#1");
        JSONObject pay = lua("onPayment");
        assertEquals("-1", pay.getString("code"));
        assertEquals("支付取消", pay.getString("msg"));
        // Splitting the recorded pay call on commas gives "pay <billNo>" followed by the remaining
        // arguments in Manager.pay order.
        String[] sent = Manager.calls.get(0).split(",");
        // The bill number is 32 lowercase hex characters, the same shape as SignUtil.sign output.
        assertTrue(sent[0], sent[0].matches("pay [0-9a-f]{32}"));
        // Expected values: coinName and goodsName are both gold followed by goodsName, "60" +
        // "Gold". rmb 6.0 matches gold 60 divided by rate 10.0. vipName and extra are fixed texts
        // whatever the order.
        assertEquals(Arrays.asList("7", "S7", "42", "Hero", "30", "不存在", "3", "60Gold", "60Gold", "10.0", "6.0", "扩展参数"),
                Arrays.asList(sent).subList(1, sent.length));

        // With paid set, Manager answers success, so the second order must give Lua code 0.
        Manager.paid = true;
        SDKInterface.doPayment("7", "S7", "Hero", "42", "30", "3", "0", "Clan", "ord2", "Gold", "个", "desc", "60", "g1", "http://cb", "u#0#1");
        assertEquals("0", lua("onPayment").getString("code"));
        assertNotEquals("each order has its own bill number", sent[0], Manager.calls.get(1).split(",")[0]);
    }

    @Test
    public void roleInfoStatusesReachTheirChannelCalls() throws Exception {
        // All six statuses are sent in ascending order. Only four of them produce a channel call.
        for (int status = 0; status <= 5; status++) {
            SDKInterface.notifyAttrRoleInfo("" + status, "7", "S7", "Hero", "42", "30", "3", "0", "Clan", "x#1700000000");
        }
        // Role reports run as posted main-looper work, so nothing is recorded until the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<String>();
        for (String call : Manager.calls) {
            // Each name is the call name plus its ninth comma field, the int type. For "createRole
            // 7,S7,42,Hero,30,Clan,3,0,2,1700000000", field 8 is "2", giving createRole2.
            names.add(call.split(" ")[0] + call.split(",")[8]);
        }
        assertEquals(Arrays.asList("enterGame3", "exitGame5", "createRole2", "levelChange4"), names);
        // createTime is the part of extendParam after #, here from x#1700000000. Manager does not
        // record the separate time argument.
        assertEquals("createRole 7,S7,42,Hero,30,Clan,3,0,2,1700000000", Manager.calls.get(2));
    }

    @Test
    public void exitConfirmedByTheChannelEndsTheGame() throws Exception {
        final List<String> heard = new ArrayList<String>();
        // A dynamic proxy records the name of every FsListener method called, so the test sees
        // exactly which callbacks fired.
        FsLocalSaveHelper.getInstance().setFsListener((FsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FsListener.class}, (proxy, method, args) -> heard.add(method.getName())));
        SDKInterface.doShowExitView();
        shadowOf(Looper.getMainLooper()).idle();
        // Manager answers its exit dialog as confirmed, and the only listener callback that
        // follows is onExitSuccess.
        assertEquals(Arrays.asList("exitDialog"), Manager.calls);
        assertEquals(Arrays.asList("onExitSuccess"), heard);
    }

    @Test
    public void lifecycleReachesTheChannel() {
        // The Activity's onPause and onResume reach Manager through the entrance. start() already
        // cleared the record, so only these two remain.
        controller.pause().resume();
        assertEquals(Arrays.asList("onPause", "onResume"), Manager.calls);
    }
}
