/*
 * Passes a map to the base class, which delivers it to every registered observer on the main
 * thread.
 */
package com.dorlevan.comm.sdk.client.sdk.observer;

import android.content.Context;

import java.util.Map;

/**
 * <b>观察者模式，消息到达会通过这个类通知给观察者{@link HimObserver}</b>
 */
public class HimObservable extends BaseObservable {
    public HimObservable(Context context) {
        super(context);
    }

    public void onChanged(Map<String, ?> map) {
        notifyDataChanged(map);
    }
}
