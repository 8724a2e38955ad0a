/*
 * Routes named messages either straight to the IM event receiver singleton or onto the default
 * EventBus, and wraps registration with that bus. Sync-list, background, send and group-patch
 * names call receiver methods directly; any other name is posted to subscribers as a
 * GFDispatchModelEvent.
 */
package com.GF.platform.im.event;

import com.reactnativenavigation.NavigationApplication;
import com.GF.platform.hwyim.service.HwyImEventReveiver;
import com.GF.platform.im.util.GFLogProxy;
import com.facebook.hwylog.HWYLog;
import com.facebook.react.bridge.ReadableMap;

import org.greenrobot.eventbus.EventBus;

public class GFEventDispatch {
    private static EventBus event = EventBus.getDefault();
    /**
     * Holds the most recent payload; each post call replaces it with a new instance before
     * routing.
     */
    private static GFBaseEvent gfBaseEvent = null;

    public static void post(String message, Object... objects) {
        try {
            gfBaseEvent = new GFDispatchModelEvent();
            if (null == gfBaseEvent) {
                GFLogProxy.i("baseEvent is null");
                return;
            }
            // Any exception in routing, including a null message, a missing first argument or a
            // failed ReadableMap cast, is caught below and logged instead of reaching the caller.
            switch (message) {
                case "PostSyncList":
                    if (null != objects && objects.length > 0 && objects[0] instanceof ReadableMap) {
                        HwyImEventReveiver.getInstance().init(NavigationApplication.instance.getApplicationContext(), (ReadableMap) objects[0]);
                    }

                    break;
                case "PostOnEnterBackground":
                    HwyImEventReveiver.getInstance().closeTcp();
                    break;
                case "OnSendMsgHandler":
                case "OnSendGroupMsgHandler":
                    HwyImEventReveiver.getInstance().sendMsg(message, (ReadableMap) objects[0]);
                    break;
                case "patchGroupMsg":
                    HwyImEventReveiver.getInstance().patchGroupMsgPage((ReadableMap) objects[0]);
                    break;
                default:
                    // A fresh event is built per call, so when no map is passed its map stays null
                    // and eventName alone identifies it.
                    if (null != objects && objects.length > 0 && objects[0] instanceof ReadableMap) {
                        gfBaseEvent.setMap((ReadableMap) objects[0]);
                        gfBaseEvent.setEventName(message);
                    } else {
                        gfBaseEvent.setEventName(message);
                    }
                    event.post(gfBaseEvent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            HWYLog.error(" GFEventDispatch post ", e);
        }
    }

    /**
     * greenrobot EventBus throws if the same subscriber is registered twice, so isRegister can be
     * checked first.
     */
    public static void register(Object subscriber) {
        event.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        event.unregister(subscriber);
    }


    public static boolean isRegister(Object subscriber) {
        return event.isRegistered(subscriber);
    }
}
