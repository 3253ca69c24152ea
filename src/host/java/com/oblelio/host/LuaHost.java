/*
 * Replays a file of calls against the game inside Robolectric. main passes the file's path to the
 * single JUnit test through the "calls" system property and turns the result into the exit code.
 * play starts a FusionServer and writes its URL and a device id into the app. It then reads the
 * file line by line: setup lines change the meta-data or the 19you Manager, and the first other
 * line builds AppActivity. After that each line goes to Manager.logout or, by reflection, to a
 * static SDKInterface method, and settle runs after every step.
 */
package com.oblelio.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.oblelio.game.AppActivity;
import com.sdk.luaadapter.SDKInterface;
import com.yuecheng.sdk.Manager;
import com.yuecheng.sdk.bean.User;

import fusionserver.FusionServer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: launches the game's Activity under Robolectric (the Android host here) with the
 * fusion server stand-in, then plays Lua's part. Each line of the calls file is an SDKInterface call,
 * "name|arg|arg...", run in turn; the engine's Lua bridge stand-in prints every callback that reaches Lua.
 * Lines before the launch may set "channel|19you" or "channel|kkuu"; "login19you|<id>|<session>",
 * "login19you|cancel" and "logout19you" tell the 19you stand-in what to do. "#" starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaHost {
    public static void main(String[] args) {
        // A JUnit test takes no arguments, so the path travels in this property and play reads it
        // back.
        System.setProperty("calls", args[0]);
        Result result = new JUnitCore().run(LuaHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when play passed, so a calling script can test it; failure
        // traces are printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        FusionServer server = new FusionServer(0);
        Bundle config = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.oblelio.game").applicationInfo.metaData;
        config.putString("fs_server_url", server.getUrl());
        // The host device's id, which KKUU signs in with.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");
        boolean launched = false;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The -1 limit keeps empty trailing fields: "a|b|" gives three parts, so an empty last
            // argument is still passed on.
            String[] call = line.trim().split("\\|", -1);
            // A blank line trims to "" and splits to one empty part, so it is skipped like a
            // comment.
            if (call[0].isEmpty() || call[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (call[0].equals("channel")) {
                config.putString("fs_sdk_name", call[1]);
                continue;
            }
            if (call[0].equals("login19you")) {
                // Two parts set the answer and keep the user; three parts clear the answer and set
                // a User, so "login19you|7|s" gives User(7, "s"). A non-numeric id throws and
                // fails the run.
                Manager.loginAnswer = call.length == 2 ? call[1] : null;
                Manager.loginUser = call.length == 3 ? new User(Integer.parseInt(call[1]), call[2]) : Manager.loginUser;
                continue;
            }
            // The Activity is built at the first line that is not setup, so every channel and
            // login19you line above it has already been applied.
            if (!launched) {
                Robolectric.buildActivity(AppActivity.class).setup();
                launched = true;
                settle();
            }
            if (call[0].equals("logout19you")) {
                Manager.logout();
            } else {
                invoke(call);
            }
            settle();
        }
        server.stop();
    }

    private static void invoke(String[] call) throws Exception {
        for (Method method : SDKInterface.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(call[0]) && types.length == call.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Only int parameters are parsed and every other parameter gets the raw text,
                    // so "name|6|gem" against (int, String) passes 6 and "gem".
                    args[i] = types[i] == int.class ? (Object) Integer.parseInt(call[i + 1]) : call[i + 1];
                }
                // The null receiver means only static methods can be called.
                method.invoke(null, args);
                return;
            }
        }
        // Reached when no method matches both name and count, which fails the test at that line.
        throw new IllegalArgumentException("SDKInterface has no " + call[0] + " with " + (call.length - 1) + " arguments");
    }

    /** Runs the main looper while the server's answers and the logout wait come in. */
    private static void settle() throws InterruptedException {
        // 40 rounds of 25 ms give about one second per step for answers from background threads to
        // be posted and then run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
