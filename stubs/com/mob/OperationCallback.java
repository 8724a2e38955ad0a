// Stand-in for MobSDK's com.mob.OperationCallback (MobSDK is served from Mob's own repository only).
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);

    public abstract void onFailure(Throwable error);
}
