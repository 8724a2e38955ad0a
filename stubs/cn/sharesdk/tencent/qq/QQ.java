// Stand-in for ShareSDK's platform QQ (ShareSDK is served from its maker's repository only): its name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
