/*
 * Tests SDKInterface as the bridge between Lua and the entrance. It covers repeating init after a
 * failed start, login with a platform argument, the splash result, and what malformed game input
 * does when its posted work runs on the main thread.
 */
package com.oblelio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.luaadapter.SDKInterface;
import com.yuecheng.sdk.Manager;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class LuaBridgeTest extends GameTest {
    @Test
    public void doInitReachesTheEntranceUntilInitSucceeds() throws Exception {
        launch("nosuch");
        assertEquals("-1", lua("onInit").getString("code"));
        // Changing the meta-data after launch lets the next doInit find a channel. The failed
        // first init left _isInit false.
        config().putString("fs_sdk_name", "19you");
        SDKInterface.doInit();
        assertEquals("0", lua("onInit").getString("code"));
        // After a success, doInit still answers 0, but Manager records init and splash only once,
        // so a repeat does not reach the channel again.
        SDKInterface.doInit();
        assertEquals("0", lua("onInit").getString("code"));
        assertEquals("initialised once", Arrays.asList("init", "splash true"), Manager.calls);
    }

    @Test
    public void doLoginWithPlatformFindsTheEntrance() throws Exception {
        launch("19you");
        SDKInterface.doLogin("qq");
        assertEquals("0", lua("onLogin").getString("code"));
    }

    @Test
    public void splashReachesLua() throws Exception {
        // Needs no launch: the splash argument reaches Lua as msg, with code "0".
        SDKInterface.onSplash("logo.png");
        JSONObject splash = lua("onSplash");
        assertEquals("0", splash.getString("code"));
        assertEquals("logo.png", splash.getString("msg"));
    }

    @Test
    public void malformedGameInputThrowsOnTheMainThread() {
        launch("19you");
        SDKInterface.doPayment("7", "S7", "Hero", "42", "30", "3", "0", "", "ord1", "Gold", "个", "desc", "60", "g1", "http://cb", "u#0");
        // u#0 has only two #-separated parts. The failure shows up when the posted work runs
        // during idle, not in doPayment itself.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        // roleLevel "level" is not a number, so this posted work throws NumberFormatException.
        SDKInterface.notifyAttrRoleInfo("1", "7", "S7", "Hero", "42", "level", "3", "0", "Clan", "x#1700000000");
        assertThrows(NumberFormatException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }
}
