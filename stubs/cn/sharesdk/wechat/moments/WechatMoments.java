// Stand-in for ShareSDK's platform WechatMoments (ShareSDK is served from its maker's repository only): its name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
