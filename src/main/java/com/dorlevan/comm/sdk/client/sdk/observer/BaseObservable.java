/*
 * Delivers java.util.Observable notifications on the main thread. Each notifyDataChanged call
 * posts a Runnable to a Handler bound to the context's main looper, and that Runnable marks the
 * object changed and then notifies the observers.
 */
package com.dorlevan.comm.sdk.client.sdk.observer;

import android.content.Context;
import android.os.Handler;

import java.util.Observable;

/**
 * <b>将消息通知给所有的"观察者"线程安全</b>
 */
public class BaseObservable extends Observable {
    private final Handler mHandler;

    public BaseObservable(Context context) {
        mHandler = new Handler(context.getMainLooper());
    }

    protected void notifyDataChanged() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // setChanged must come first, or notifyObservers returns without calling any
                // observer.
                setChanged();
                notifyObservers();
            }
        });
    }

    protected void notifyDataChanged(final Object data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(data);
            }
        });
    }
}
