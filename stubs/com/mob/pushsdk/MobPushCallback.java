// Stand-in for MobPush's com.mob.pushsdk.MobPushCallback (MobPush is served from Mob's own repository only).
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
