// Stand-in for ShareSDK's platform TencentWeibo (ShareSDK is served from its maker's repository only): its name.
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
    public static final String NAME = "TencentWeibo";
}
