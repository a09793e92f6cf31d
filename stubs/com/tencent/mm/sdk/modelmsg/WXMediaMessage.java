// Stand-in for the WeChat open SDK (not served by any registry): WeChat is never installed here, so requests are not sent.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What a message carries (here only web pages are shared). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
