/*
 * Checks HimObservable's delivery: a map passed to onChanged reaches each added observer only
 * after the main looper runs, on that looper's thread, while notifyDataChanged with a payload that
 * is not a map delivers nothing.
 */
package com.dorlevan.comm.sdk.client.sdk.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the SDK publishes reaches the app's observer on the main thread, maps only. */
@RunWith(RobolectricTestRunner.class)
public class HimObservableTest {

    @Test
    public void mapReachesObserverOnMainLooperOtherPayloadsDropped() {
        HimObservable observable = new HimObservable(RuntimeEnvironment.getApplication());
        final List<Map<String, ?>> got = new ArrayList<>();
        observable.addObserver(new HimObserver() {
            @Override
            protected void onChanged(Map<String, ?> map) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                got.add(map);
            }
        });
        Map<String, Object> event = new HashMap<>();
        event.put(HimObserver.KEY_CODE, HimObserver.CODE_NOTIFY_MSG_NEW);
        observable.onChanged(event);
        observable.notifyDataChanged("not a map");
        // Nothing has arrived before the looper is drained, so delivery is posted and not made
        // directly from onChanged.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one event arrives: the string payload was dropped and the map was delivered
        // unchanged.
        assertEquals(1, got.size());
        assertEquals(HimObserver.CODE_NOTIFY_MSG_NEW, got.get(0).get(HimObserver.KEY_CODE));
    }
}
