// Stand-in for ShareSDK's platform ShortMessage (ShareSDK is served from its maker's repository only): its name.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
