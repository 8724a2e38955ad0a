// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener (vendor download only).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
