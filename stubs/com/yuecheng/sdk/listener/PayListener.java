// Stand-in for the 19you channel SDK's PayListener.
package com.yuecheng.sdk.listener;

public interface PayListener {
    void onPaySuccess();
    void onPayCancel();
}
