/*
 * Arms an AlarmManager timer that calls the SDK's doStrategy when the configured TTL elapses.
 * registerStrategyDisconnectReceiver clears the disconnect flag, fetches the AlarmManager and
 * registers the receiver, so it must come before startTTL. startTTL cancels any pending alarm and,
 * for a positive TTL, schedules a broadcast carrying this instance's random token. The receiver
 * acts only when that token matches, and the isStrategyDisconnet flag is kept here but only read
 * and written through its accessors.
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

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * alertManager
 */
public class StrategyHelpers {
    public static final String TAG = "StrategyHelpers";
    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;
    /**
     * Cleared by registerStrategyDisconnectReceiver; within this class it otherwise changes only
     * through setStrategyDisconnet.
     */
    private boolean isStrategyDisconnet = false;
    private static final String ACTION_STRATEGY_DISCONNECT = "com.dorlevan.comm.sdk.client.sdk.action.STRATEGY_DISCONNECT";
    private static final String EXTRA_TOKEN = "com.dorlevan.comm.sdk.client.sdk.extra.STRATEGY_TOKEN";
    /**
     * Broadcasts without this exact token are ignored, so the action alone does not trigger
     * doStrategy.
     */
    private final String token = new BigInteger(130, new SecureRandom()).toString(32);
    private StrategyHelpers(){

    }

    private BroadcastReceiver mStrategyDisconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && token.equals(intent.getStringExtra(EXTRA_TOKEN))) {
                Log.d(TAG, "============= onReceive: disconnect =============");
                HimSdk.getInstance().doStrategy();
            }
        }
    };
    public boolean isStrategyDisconnet() {
        return isStrategyDisconnet;
    }

    public void setStrategyDisconnet(boolean strategyDisconnet) {
        isStrategyDisconnet = strategyDisconnet;
    }

    private static class StrategyHelpersHolder {
        private static final StrategyHelpers INSTANCE = new StrategyHelpers();
    }

    public static StrategyHelpers getInstance(){
        return StrategyHelpersHolder.INSTANCE;
    }

    public void startTTL() {
        unregisterStrategyDisconnectReceiver();
        // The TTL is in milliseconds, as the log divides it by 1000 for seconds. Zero or less
        // disables the timer, and any earlier alarm has already been cancelled above.
        long ttl = HimSdk.getInstance().getHimSdkConfig().getTtl();
        if(ttl <= 0){
            return;
        }
        Log.d(TAG, "============= startTTL(" + (ttl / 1000L) +
                "s) =============");
        Intent intent = new Intent(ACTION_STRATEGY_DISCONNECT);
        intent.setPackage(HimSdk.getInstance().getContext().getPackageName());
        intent.putExtra(EXTRA_TOKEN, token);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 with this action yields the same PendingIntent on every call, so
        // FLAG_UPDATE_CURRENT refreshes its extras and cancel matches it. The action alone keeps
        // it apart from the reconnect alarm.
        pendingIntent =
                PendingIntent.getBroadcast(HimSdk.getInstance().getContext(), 0, intent, flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // alarmManager is set only by registerStrategyDisconnectReceiver, so that method must
            // have run first.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + ttl, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + ttl, pendingIntent);
        } else {
            // Before API 19 the alarm fires at once and then again every TTL until it is
            // cancelled.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                    ttl, pendingIntent);
        }
    }

    public void registerStrategyDisconnectReceiver() {
        setStrategyDisconnet(false);
        alarmManager = (AlarmManager) HimSdk.getInstance().getContext().getSystemService(Context.ALARM_SERVICE);
        IntentFilter reconnectIntentFilter = new IntentFilter(ACTION_STRATEGY_DISCONNECT);
        HimSdk.getInstance().getContext().registerReceiver(mStrategyDisconnectReceiver, reconnectIntentFilter);
    }
    public void unregisterStrategyDisconnectReceiver() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }
}
