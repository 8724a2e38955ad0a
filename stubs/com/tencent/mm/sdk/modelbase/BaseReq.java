// Stand-in for WeChat's old SDK com.tencent.mm.sdk.modelbase.BaseReq (only the new opensdk is served).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
