// Stand-in for ShareSDK's platform Wechat (ShareSDK is served from its maker's repository only): its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
