package com.GF.platform.im.widget.chatkeyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.GF.platform.R;
import com.GF.platform.im.event.normal.GFAtPersonEvent;
import com.GF.platform.im.event.request.chatgroup.GFGroupSendAtMsgRequestEvent;
import com.GF.platform.im.event.request.chatgroup.GFGroupSendMsgRequestEvent;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The group keyboard: a typed "@" asks for a member, the picked member goes out with the text. */
@RunWith(RobolectricTestRunner.class)
public class GFChatGroupKeyBoardTest {

    private final List<Object> posted = new ArrayList<>();
    private Map<String, ?> mentioned;

    @Subscribe
    public void onAt(GFAtPersonEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void onSendAt(GFGroupSendAtMsgRequestEvent e) {
        mentioned = new HashMap<>(e.atPerson); // the keyboard empties its map once posted
        posted.add(e);
    }

    @Subscribe
    public void onSend(GFGroupSendMsgRequestEvent e) {
        posted.add(e);
    }

    @Test
    public void aPickedMemberIsSentWithTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.getApplicationContext());
        }
        EventBus.getDefault().register(this);
        try {
            GFChatGroupKeyBoard keyboard = new GFChatGroupKeyBoard(activity, null);
            activity.setContentView(keyboard);
            keyboard.chatType = 3;
            keyboard.gid = 55;
            EditText et = keyboard.getEditText();
            et.append("@");
            assertEquals(1, posted.size());
            keyboard.setAtMessage("7", "Bob", true); // as the member picker answers
            et.append("hi");
            keyboard.findViewById(R.id.bjmgf_message_chat_btn_more).performClick();

            GFGroupSendAtMsgRequestEvent sent = (GFGroupSendAtMsgRequestEvent) posted.get(1);
            assertEquals("@Bob hi", sent.message.getInfo());
            assertEquals(55, sent.message.getGid());
            assertEquals("@Bob ", mentioned.get("7"));
            assertEquals(1, mentioned.size());

            et.append("plain");
            keyboard.findViewById(R.id.bjmgf_message_chat_btn_more).performClick();
            assertEquals("plain", ((GFGroupSendMsgRequestEvent) posted.get(2)).message.getInfo());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
