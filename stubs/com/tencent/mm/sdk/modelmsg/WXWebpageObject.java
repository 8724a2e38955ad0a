// Stand-in for WeChat's old SDK com.tencent.mm.sdk.modelmsg.WXWebpageObject (only the new opensdk is served).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public String text() {
        return webpageUrl;
    }
}
