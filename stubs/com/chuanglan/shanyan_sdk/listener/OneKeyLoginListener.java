// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener (vendor download only).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
