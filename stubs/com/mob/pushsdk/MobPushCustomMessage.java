// Stand-in for MobPush's com.mob.pushsdk.MobPushCustomMessage (MobPush is served from Mob's own repository only).
package com.mob.pushsdk;

public class MobPushCustomMessage {
    private final String content;

    public MobPushCustomMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
