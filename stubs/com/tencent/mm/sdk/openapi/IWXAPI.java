// Stand-in for WeChat's old SDK com.tencent.mm.sdk.openapi.IWXAPI (only the new opensdk is served).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
