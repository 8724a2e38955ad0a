// Stand-in for WeChat's old SDK com.tencent.mm.sdk.modelmsg.WXTextObject (only the new opensdk is served).
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    @Override
    public String text() {
        return text;
    }
}
