// Stand-in for the 19you channel SDK's LoginListener.
package com.yuecheng.sdk.listener;

import com.yuecheng.sdk.bean.User;

public interface LoginListener {
    void onLoginSucess(User user);
    void onLoginCancelled();
    void onLoginFailed();
}
