/*
 * Builds a React instance holding only MobpushPackage, with MobSDK initialised under a fixed key
 * and secret, and calls the MobPushManager module as JS would. It then plays the push channel by
 * calling the module's own receiver directly. Events are read back from the instance's recorded JS
 * calls; exactly two are expected, so neither the grant nor initPush may emit one.
 */
package com.welmeria.mob_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** MobPushManager through the React Native host: privacy grant, start, and a notification and its click reaching JS. */
@RunWith(RobolectricTestRunner.class)
public class MobpushModuleTest {

    @Test
    public void notificationAndItsClickAreEmittedToJs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is initialised before the React instance and its module exist.
        MobSDK.init(app, "key", "secret");
        ReactInstanceManager host = new ReactInstanceManager(app, Collections.<ReactPackage>singletonList(new MobpushPackage()));

        // The grant is submitted before initPush; idling lets its promise resolve.
        ReactInstanceManager.Call grant = host.callModule("MobPushManager", "submitPrivacyGrantResult", "[true]");
        shadowOf(Looper.getMainLooper()).idle();
        host.callModule("MobPushManager", "initPush", "[]");
        ReactInstanceManager.Call rid = host.callModule("MobPushManager", "getRegistrationId", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("resolve", grant.how);
        // After idling, the registration id call has produced some value.
        assertNotNull(rid.value);

        // what Mob's push channel does when a notification comes in, and when the user opens it
        MobPushReceiver receiver = receiverOf(host.getCurrentReactContext().getNativeModules());
        HashMap<String, String> extras = new HashMap<>();
        extras.put("room", "42");
        // The extras come out under custom_content, and the last argument, 3, comes out as
        // push_channel.
        MobPushNotifyMessage message = new MobPushNotifyMessage("Hi", "You have mail", extras, 3);
        receiver.onNotifyMessageReceive(app, message);
        receiver.onNotifyMessageOpenedReceive(app, message);

        List<ReactContext.JSCall> calls = host.getJSCalls();
        // Exactly one JS call per receiver call, in the same order.
        assertEquals(2, calls.size());
        assertEquals("messageReceived", calls.get(0).args[0]);
        ReadableMap received = (ReadableMap) calls.get(0).args[1];
        assertEquals("You have mail", received.getString("content"));
        assertEquals("42", received.getMap("custom_content").getString("room"));
        assertEquals(3, received.getInt("push_channel"));
        assertEquals("remoteNotificationReceived", calls.get(1).args[0]);
        assertTrue(((ReadableMap) calls.get(1).args[1]).getBoolean("clicked"));

        host.callModule("MobPushManager", "stopPush", "[]");
        // isPushStopped answers true right after stopPush, without idling the looper.
        assertEquals(true, host.callModule("MobPushManager", "isPushStopped", "[]").value);
    }

    /**
     * Finds the MobpushModule among the native modules and reads its private mobPushReceiver
     * field; fails if no such module is registered.
     */
    private static MobPushReceiver receiverOf(List<NativeModule> modules) throws Exception {
        for (NativeModule module : modules) {
            if (module instanceof MobpushModule) {
                Field field = MobpushModule.class.getDeclaredField("mobPushReceiver");
                field.setAccessible(true);
                return (MobPushReceiver) field.get(module);
            }
        }
        throw new AssertionError("MobPushManager not registered");
    }
}
