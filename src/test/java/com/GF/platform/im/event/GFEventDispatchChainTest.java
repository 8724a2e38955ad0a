/*
 * Runs an event end to end. A ReactInstanceManager supplies a ReactContext to GFEventMaster, and a
 * system-chat presenter for chat type 4 and uid 0 is attached to a stub screen. Three PostMsgAdd
 * messages are then posted through GFEventDispatch. Only the one whose type and uid both match
 * reaches the system store and the screen; its msg JSON becomes a nurture text and icon, and the
 * presenter calls into JS for the sender.
 */
package com.GF.platform.im.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.GF.platform.im.base.manager.messagecontrol.GFMessageSystemControl;
import com.GF.platform.im.entity.GFMessage;
import com.GF.platform.im.model.GFEventMaster;
import com.GF.platform.im.presenter.chatsystem.GFChatSystemPresenter;
import com.GF.platform.im.view.chatsystem.IGFChatSystemView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An event the Lua or JS side posts through GFEventDispatch reaches, by its chat type, the model
 * GFEventMaster finds in GFModelManager, and through the presenter the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GFEventDispatchChainTest {

    /**
     * Builds the map as the JS side posts it, with every number put as a double; the time, msgtype
     * 6 and isreply 0 are the same for every message.
     */
    private static WritableMap message(int type, String uid, double msgId, String text) {
        WritableMap map = Arguments.createMap();
        map.putDouble("type", type);
        map.putString("uid", uid);
        map.putDouble("msgid", msgId);
        map.putDouble("time", 1700000000000.0);
        map.putDouble("msgtype", 6);
        map.putString("msg", text);
        map.putDouble("isreply", 0);
        return map;
    }

    @Test
    public void aSystemMessagePostedWithItsChatTypeReachesTheSystemScreen() {
        Context app = RuntimeEnvironment.getApplication();
        ReactInstanceManager host = new ReactInstanceManager(app, Collections.emptyList());
        host.createReactContextInBackground();
        // Idling the main looper lets the context creation queued on it finish before
        // getCurrentReactContext is read.
        shadowOf(Looper.getMainLooper()).idle();
        ReactContext js = host.getCurrentReactContext();
        GFEventMaster.getDefault().setReactContext(js);
        GFEventMaster.getDefault().init();
        final List<String> screen = new ArrayList<>();
        new GFChatSystemPresenter(new IGFChatSystemView() {
            public void notifyMessages(boolean b) { }
            public void notifySendMessage() { screen.add("shown"); }
            public void notifyDelMessage(List<GFMessage> gfMessages) { }
            public void notifyMessageItem(GFMessage gfMessage, int messageType) { }
            public void notifyRefreshMessages(int size, boolean noMore) { }
            public void cancelRefresh() { }
        }, 4, "0", app);
        GFMessageSystemControl store = GFMessageSystemControl.getDefault();
        store.clear();

        // Only this post matches: 32 has chat type 1, and 33 has chat type 4 but uid 77.
        GFEventDispatch.post("PostMsgAdd", message(4, "0", 31, "{\"jumpType\":1,\"desc\":2}"));
        GFEventDispatch.post("PostMsgAdd", message(1, "0", 32, "{\"jumpType\":1,\"desc\":5}"));
        GFEventDispatch.post("PostMsgAdd", message(4, "77", 33, "{\"jumpType\":1,\"desc\":5}"));
        // Delivery goes through the main looper, so nothing is asserted until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, store.getMessageSize());
        // notifySendMessage runs once, for message 31 alone.
        assertEquals("[shown]", screen.toString());
        GFMessage nurture = store.getMessage(31.0).getGfMessage();
        // desc 2 in the msg JSON selects the second nurture string.
        assertEquals(app.getString(com.GF.platform.R.string.system_nurture_2), nurture.getNurtureMsg());
        // the icon is written in the code by number: it must name the nurture icon
        String id = nurture.getNurtureIconUrl().substring(nurture.getNurtureIconUrl().lastIndexOf('/') + 1);
        assertEquals("system_nurture_icon_2", app.getResources().getResourceEntryName(Integer.parseInt(id)));
        // and the screen asks JS for the sender's name
        assertTrue(js.getJSCalls().toString().contains("hwy.rn.GetUserInfo"));
    }
}
