/*
 * Schedules reconnect attempts with exponential backoff through AlarmManager.
 * registerReconnectReceiver must run first: it fetches the AlarmManager and registers a receiver
 * for the reconnect action. handleOnDisconnect then cancels any pending alarm and arms a new one
 * after a random delay. When the broadcast arrives carrying this instance's random token, the
 * receiver calls the SDK's reconnect, and reset returns the backoff to its first step.
 */
package com.dorlevan.comm.sdk.client.sdk.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.dorlevan.comm.sdk.client.sdk.HimSdk;
import com.dorlevan.comm.sdk.tcp.util.Utils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * alertManager重连
 */
public class ReconnectHelper {
    public static final String TAG = "ReconnectHelper";
    private static final String ACTION_RECONNECT = "com.dorlevan.comm.sdk.client.sdk.action.RECONNECT";
    private static final String EXTRA_TOKEN = "com.dorlevan.comm.sdk.client.sdk.extra.RECONNECT_TOKEN";
    /**
     * Random 130-bit value generated once per instance; the receiver ignores broadcasts whose
     * extra does not equal it.
     */
    private final String token = new BigInteger(130, new SecureRandom()).toString(32);
    //try to reconnect period(max:10min)
    public static final int MAX_RECONNECT_INTERVAL = 600000;
    /**
     * Backoff exponent n: the bounds passed for the next delay are 2^n*1000 and 2^(n+1)*1000 ms.
     */
    private AtomicInteger connectPeriodTag = new AtomicInteger(0);
    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;
    private ReconnectHelper(){

    }


    /**
     * init try to reconnect
     */
    public void handleOnDisconnect(){
        // Cancels the alarm from an earlier disconnect, so only the newest delay is pending; the
        // next call also advances the backoff exponent.
        unregisterReconnectReceiver();
        long randomConnectPeriod = ReconnectHelper.getInstance().getRandomConnectPeriod();
        Log.d(TAG, "============= handlerOnDisconnect(" + (randomConnectPeriod / 1000L) +
                "s) =============");
        Intent intent = new Intent(ACTION_RECONNECT);
        intent.setPackage(HimSdk.getInstance().getContext().getPackageName());
        intent.putExtra(EXTRA_TOKEN, token);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is added from API 23 and is required for PendingIntents from API 31.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        pendingIntent =
                PendingIntent.getBroadcast(HimSdk.getInstance().getContext(), 0, intent, flags);
        // From API 23 the alarm fires even in Doze, and API 19 to 22 use an exact one-shot alarm.
        // Older releases get a repeating alarm that fires at once and then again every period
        // until cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // alarmManager is set only by registerReconnectReceiver, so that method must have run
            // before this one.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + randomConnectPeriod, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + randomConnectPeriod, pendingIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                    randomConnectPeriod, pendingIntent);
        }
    }

    public void registerReconnectReceiver() {
        alarmManager = (AlarmManager) HimSdk.getInstance().getContext().getSystemService(Context.ALARM_SERVICE);
        IntentFilter reconnectIntentFilter = new IntentFilter(ACTION_RECONNECT);
        HimSdk.getInstance().getContext().registerReceiver(reconnectReceiver, reconnectIntentFilter);
    }

    public void unregisterReconnectReceiver() {
        // Only the alarm is cancelled; the broadcast receiver stays registered.
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    private BroadcastReceiver reconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && token.equals(intent.getStringExtra(EXTRA_TOKEN))) {
                Log.d(TAG, "============= onReceive: reconnect =============");
                HimSdk.getInstance().reconnect();
            }
        }
    };

    private long getRandomConnectPeriod() {
        // With the exponent at 0 the bounds are 1000 and 2000 ms, and the exponent becomes 1. At 9
        // they are 512000 and 1024000. Once a returned value reaches 600000, it is capped there
        // and the exponent stops growing.
        long micros = Utils.getRandomRange((int) (Math.pow(2.0, connectPeriodTag.get()) * 1000),
                (int) (Math.pow(2.0, connectPeriodTag.get() + 1) * 1000));
        if (micros >= MAX_RECONNECT_INTERVAL) {
            micros = MAX_RECONNECT_INTERVAL;
        } else {
            connectPeriodTag.incrementAndGet();
        }
        return micros;
    }

    public void reset() {
        // Call after a successful connection so the next disconnect starts again from the 1 to 2
        // second range.
        connectPeriodTag.set(0);
    }

    private static class ReconnectHelperHolder {
        private static final ReconnectHelper INSTANCE = new ReconnectHelper();
    }

    public static ReconnectHelper getInstance(){
        return ReconnectHelper.ReconnectHelperHolder.INSTANCE;
    }
}
