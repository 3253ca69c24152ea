// Stand-in for the 19you channel SDK's LogoutListener.
package com.yuecheng.sdk.listener;

public interface LogoutListener {
    void onLogoutSucess();
}
