/*
 * Hosts the engine and owns one EntranceSDK for its whole life. onCreate registers the entrance
 * with SDKInterface, so calls coming from Lua reach it, and then initialises it with this
 * Activity. Every later lifecycle callback runs the engine's own handling first and then forwards
 * to the entrance.
 */
package com.oblelio.game;

import android.content.Intent;
import android.os.Bundle;

import com.oblelio.sdk.EntranceSDK;
import com.sdk.luaadapter.SDKInterface;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's Activity: the engine runs in it; it sets up the SDK entrance and hands its lifecycle on.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Package-visible, so tests reach it as activity.entrance. A new Activity gets a new entrance.
     */
    final EntranceSDK entrance = new EntranceSDK();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entrance is registered with SDKInterface before its init runs, and both happen after
        // the engine's onCreate.
        SDKInterface.setEntrance(entrance);
        entrance.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        entrance.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        entrance.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        entrance.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        entrance.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        entrance.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        entrance.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        entrance.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish the Activity by
        // default. What happens is left to the entrance.
        entrance.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        entrance.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activities the entrance started reach it after the engine has seen them.
        super.onActivityResult(requestCode, resultCode, data);
        entrance.onActivityResult(requestCode, resultCode, data);
    }
}
