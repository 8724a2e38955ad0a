/*
 * Lua module managing repeating timers keyed by an id chosen on the Lua side, each backed by its
 * own java.util.Timer thread; destroy cancels every timer still registered.
 */
package com.GF.platform.lua;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LuaTimer extends BaseLuaModule {

    /**
     * Maps each id to its live timer, and add, remove and destroy keep it in step with the timers
     * that are running.
     */
    private Map<Integer, Timer> timers = new HashMap<Integer, Timer>();

    public LuaTimer(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void destroy() {
        Collection<Timer> values = timers.values();
        for (Timer t:values) {
            t.cancel();
            t.purge();
        }
        timers.clear();
    }

    @LuaMethod
    public void add(final int timerId, double duration, final LuaCallback callback) {

        // Re-adding an id cancels the earlier timer first, so one id never has two timers firing.
        remove(timerId);

        Timer timer = new Timer();

        // duration is in seconds; the callback repeats at that interval
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Fires on the Timer's own thread with no payload, and LuaCallback moves the call
                // to the UI thread.
                callback.invoke(null);
            }
        },
        (int)(duration*1000),
        (int)(duration*1000));

        timers.put(timerId, timer);
    }

    @LuaMethod
    public void remove(int timerId) {
        // An unknown id is ignored.
        Timer timer = timers.get(timerId);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timers.remove(timerId);
        }
    }


    @Override
    public String getName() {
        return "LuaTimer";
    }
}
