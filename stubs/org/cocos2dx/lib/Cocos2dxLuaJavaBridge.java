// Stand-in for the cocos2d-x Lua bridge: this is where Lua would run. Each call is recorded and printed.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    /** Each call as {function name, value}, oldest first. */
    public static final List<String[]> calls = new ArrayList<String[]>();

    /**
     * Always returns 0 without running any Lua, unlike the engine's native call.
     */
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        calls.add(new String[]{luaFunctionName, value});
        System.out.println("Lua " + luaFunctionName + " " + value);
        return 0;
    }
}
