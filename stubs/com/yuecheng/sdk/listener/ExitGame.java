// Stand-in for the 19you channel SDK's ExitGame.
package com.yuecheng.sdk.listener;

public interface ExitGame {
    void exitGame();
}
