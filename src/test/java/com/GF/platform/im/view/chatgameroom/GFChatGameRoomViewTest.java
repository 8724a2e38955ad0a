/*
 * Opens a GFMessageView for a game-room chat, chatType 20, through ViewHost with a Lua stub that
 * records sends. It types and sends a text, then posts the echo and a reply back and checks the
 * list. The send must carry every routing field from the view's args: uid, game id, server id and
 * both roles.
 */
package com.GF.platform.im.view.chatgameroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.views.GFMessageViewManager;
import com.GF.platform.views.ViewHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game room, as JS opens it in a GFMessageView, between role 10 (mine) and role 70 of game 9: a text goes out, it and the answer come in. */
@RunWith(RobolectricTestRunner.class)
public class GFChatGameRoomViewTest {

    /**
     * A PostMsgAdd payload for this room; isReply decides the side, and time grows with msgId so
     * the two messages keep posting order.
     */
    private static String message(int msgId, int isReply, String text) {
        return "{\"type\":20,\"uid\":\"7\",\"gameid\":9,\"serverid\":2,\"other_role\":70,\"self_role\":10,\"roleid\":70,"
                + "\"msgid\":" + msgId + ",\"time\":" + (1700000000000L + msgId) + ",\"msgtype\":1,\"state\":1,\"isreply\":"
                + isReply + ",\"msg\":\"" + text + "\"}";
    }

    @Test
    public void aTextGoesOutAndItAndTheAnswerAreShown() throws Exception {
        // The Lua chunk defines RNCGameSendTextChat to append each table it receives to sent,
        // which the later check queries.
        ViewHost app = new ViewHost(new GFMessageViewManager()).im("sent = {}; function RNCGameSendTextChat(t) sent[#sent + 1] = t end");
        View view = app.show("GFMessageView", "{\"args\": {\"chatType\": 20, \"uid\": \"7\", \"me\": \"1001\", "
                + "\"gameId\": 9, \"serverId\": 2, \"otherRole\": 70, \"selfRole\": 10, \"info\": \"{}\"}}");
        EditText input = view.findViewById(R.id.bjmgf_message_chat_et);
        input.append("gg");
        // Clicking btn_more with text in the input is what sends it here.
        view.findViewById(R.id.bjmgf_message_chat_btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ViewHost.lua("#sent == 1 and sent[1].msg == 'gg' and sent[1].uid == '7' and sent[1].gameid == 9"
                + " and sent[1].serverid == 2 and sent[1].other_role == 70 and sent[1].self_role == 10"));

        ViewHost.post("PostMsgAdd", message(1, 1, "gg")); // the Lua side stores and echoes what was sent
        ViewHost.post("PostMsgAdd", message(2, 0, "well played")); // and the other role answers
        RecyclerView list = view.findViewById(R.id.bjmgf_message_chat_recyclerview);
        // Measuring and laying out make the RecyclerView bind view holders; before that,
        // findViewHolderForAdapterPosition has none to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(0)); // mine
        assertEquals(0, list.getAdapter().getItemViewType(1)); // the other role's
        assertEquals("well played", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.bjmgf_message_chat_msg_item_tv)).getText().toString());
    }
}
