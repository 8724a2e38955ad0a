// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.listener.AuthenticationExecuteListener (vendor download only).
package com.chuanglan.shanyan_sdk.listener;

public interface AuthenticationExecuteListener {
    void authenticationRespond(int code, String result);
}
