// Stand-in for ShareSDK's platform QZone (ShareSDK is served from its maker's repository only): its name.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
