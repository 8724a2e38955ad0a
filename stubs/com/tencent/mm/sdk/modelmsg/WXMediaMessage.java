// Stand-in for WeChat's old SDK com.tencent.mm.sdk.modelmsg.WXMediaMessage (only the new opensdk is served).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** A shared object: the text that stands for it when it is handed on. */
    public interface IMediaObject {
        String text();
    }
}
