// Stand-in for ShareSDK's platform SinaWeibo (ShareSDK is served from its maker's repository only): its name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
