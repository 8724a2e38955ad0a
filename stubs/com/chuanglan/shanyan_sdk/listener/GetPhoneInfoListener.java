// Stand-in for the Shanyan one-key login SDK's com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener (vendor download only).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
