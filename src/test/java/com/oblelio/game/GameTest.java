/*
 * Base of the Robolectric tests. Before each test, it resets the shared static state the app and
 * Manager keep. launch() writes the channel name and server URL into the app's manifest meta-data
 * and brings up AppActivity. Results sent to Lua pile up in Cocos2dxLuaJavaBridge.calls: lua()
 * waits for one and consumes it, assertNoLua checks that one is absent, and settle() gives
 * background threads time first.
 */
package com.oblelio.game;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.sdk.luaadapter.SDKInterface;
import com.yuecheng.sdk.Manager;

import fusionserver.FusionServer;

import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launches the start as the host does, against the server stand-in, and reads what reaches Lua. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Static and created only once, so its records carry over between tests. Tests therefore
     * compare counts rather than absolute sizes.
     */
    static FusionServer server;
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void resetStandIns() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, and getUrl reports the one chosen.
            server = new FusionServer(0);
        }
        // CallToGame sets this flag on a successful init, so it must be cleared or one test's
        // success would carry into the next.
        SDKInterface._isInit = false;
        Cocos2dxLuaJavaBridge.calls.clear();
        Manager.calls.clear();
        Manager.loginAnswer = null;
        // Login goes back to a successful user with a non-empty session, the answer most tests
        // expect.
        Manager.loginUser = new com.yuecheng.sdk.bean.User(1001, "session-1001");
        Manager.paid = false;
    }

    Bundle config() {
        // Returns the package's live meta-data Bundle, so values put into it are what the app
        // reads as its manifest config.
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.oblelio.game").applicationInfo.metaData;
    }

    AppActivity launch(String channel) {
        // These must be in place before buildActivity, because init starts in onCreate during
        // setup().
        config().putString("fs_sdk_name", channel);
        config().putString("fs_server_url", server.getUrl());
        // setup() drives the Activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Waits for Lua's next call to fn, takes it from the record and gives its value. */
    JSONObject lua(String fn) throws Exception {
        // Polls every 10 ms for up to 5 s, idling the main looper on each pass so posted callbacks
        // run. Results from other threads are seen on a later pass.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Iterator<String[]> it = Cocos2dxLuaJavaBridge.calls.iterator(); it.hasNext(); ) {
                String[] call = it.next();
                if (call[0].equals(fn)) {
                    // Removing the matched call lets a later lua(fn) wait for a newer one, such as
                    // a second onInit.
                    it.remove();
                    return new JSONObject(call[1]);
                }
            }
        }
        // fail throws AssertionError, so the return below is never reached.
        fail("Lua got no " + fn);
        return null;
    }

    void assertNoLua(String fn) throws Exception {
        settle();
        for (String[] call : Cocos2dxLuaJavaBridge.calls) {
            // Any fn call still recorded fails the test, including an unconsumed one from earlier
            // in the same test.
            assertNull(fn + " reached Lua", call[0].equals(fn) ? call[1] : null);
        }
    }

    /** Runs the main looper while worker threads and the logout wait finish. */
    void settle() throws Exception {
        // 40 rounds of 20 ms give background work about 800 ms.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
