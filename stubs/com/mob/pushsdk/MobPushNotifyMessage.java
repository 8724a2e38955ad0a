// Stand-in for MobPush's com.mob.pushsdk.MobPushNotifyMessage (MobPush is served from Mob's own repository only).
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private final String title;
    private final String content;
    private final HashMap<String, String> extrasMap;
    private final int channel;

    public MobPushNotifyMessage(String title, String content, HashMap<String, String> extrasMap, int channel) {
        this.title = title;
        this.content = content;
        this.extrasMap = extrasMap;
        this.channel = channel;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public int getChannel() {
        return channel;
    }
}
