/*
 * Robolectric tests of the message view built through GFMessageViewManager. Each test builds a
 * ViewHost with a Lua script defining the RNC functions the view calls. It then shows
 * "GFMessageView" with args whose chatType picks the chat view, posts events and checks the
 * RecyclerView rows. Chat types 1, 4, 5 and 6 are covered.
 */
package com.GF.platform.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.view.chatroom.adapter.GFChatRoomAdapter;
import com.GF.platform.im.view.chatsystem.adapter.GFChatSystemAdapter;
import com.GF.platform.im.widget.chatkeyboard.GFChatRoomKeyBoard;
import com.GF.platform.modules.IMModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GFMessageView made by JS's name: its args pick the chat view (GFChatViewDispatcher), which Lua's events fill. */
@RunWith(RobolectricTestRunner.class)
public class GFMessageViewTest {

    @Test
    public void roomSendsTextToLuaAndShowsWhatArrives() throws Exception {
        // The script stores each table the view passes to RNCGetMsgByPage and RNCSendTextChat in
        // the global sent, which the checks read back through ViewHost.lua.
        ViewHost js = new ViewHost(new GFMessageViewManager()).im("sent = {} "
                + "function RNCGetMsgByPage(t) sent.page = t end function RNCSendTextChat(t) sent.text = t end");
        new IMModule((ReactApplicationContext) js.host.getCurrentReactContext()); // the customer-service uid
        View view = js.show("GFMessageView", "{\"args\": {\"chatType\": 1, \"uid\": \"42\", \"me\": \"7\"}}");
        // Opening the room asked for its first page, with the room's uid as id.
        assertTrue(ViewHost.lua("sent.page.id == '42'"));

        GFChatRoomKeyBoard keyboard = view.findViewById(R.id.bjmgf_message_chat_keyboard);
        keyboard.setText("hi \u263A");
        // Clicking the keyboard's more button sends the typed text, smiley included, as the next
        // check shows.
        keyboard.findViewById(R.id.bjmgf_message_chat_btn_more).performClick();
        ViewHost.post("PostNothing", "{}");
        assertTrue(ViewHost.lua("sent.text.uid == '42' and sent.text.msg == 'hi \u263A'"));

        // A message posted while the room is open becomes the last row.
        ViewHost.post("PostMsgAdd", "{\"type\": 1, \"uid\": \"42\", \"msgid\": 9, \"time\": 1700000000000, "
                + "\"msgtype\": 1, \"msg\": \"你好\", \"isreply\": 0}");
        RecyclerView list = view.findViewById(R.id.bjmgf_message_chat_recyclerview);
        GFChatRoomAdapter.ViewHolder row = (GFChatRoomAdapter.ViewHolder)
                list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        assertEquals("你好", row.tvChat.getText().toString());
        // Exactly one hwy.rn.GetUserInfo call has been recorded by this point.
        assertEquals(1, js.sent("hwy.rn.GetUserInfo").size());
        // A TextView given null text shows it as empty.
        row.tvChat.setText(null);
        assertEquals("", row.tvChat.getText().toString());
    }

    @Test
    public void aShareCardRowTakenForAMessageOfAnUnknownKindShowsNoneOfTheCard() throws Exception {
        // A page in which %d takes the chat type, listed newest first; rows come out oldest first,
        // so the share card (msgtype 30, title 活动) sits second to last and the msgtype 50 message
        // last.
        String page = "{\"type\": %d, \"uid\": \"42\", \"no_more\": true, \"list\": ["
                + "{\"uid\": \"42\", \"msgid\": 2, \"time\": 1700000100000, \"msgtype\": 50, \"isreply\": 0, \"msg\": \"x\"},"
                + "{\"uid\": \"42\", \"msgid\": 1, \"time\": 1700000000000, \"msgtype\": 30, \"isreply\": 0, "
                + "\"msg\": \"{\\\"title\\\": \\\"活动\\\", \\\"link\\\": \\\"http://a\\\"}\"}]}";
        // Each chat type gets its own host and view.
        for (int chatType : new int[] {1, 6}) {
            ViewHost js = new ViewHost(new GFMessageViewManager()).im("function RNCGetMsgByPage(t) end");
            View view = js.show("GFMessageView", "{\"args\": {\"chatType\": " + chatType + ", \"uid\": \"42\", \"me\": \"7\"}}");
            ViewHost.post("PostGetMsgByPage", String.format(page, chatType));
            RecyclerView list = view.findViewById(R.id.bjmgf_message_chat_recyclerview);
            RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 2);
            TextView title = card.itemView.findViewById(R.id.bjmgf_message_chat_universal_share_card_title);
            assertEquals("活动", title.getText().toString());

            list.getAdapter().bindViewHolder(card, list.getAdapter().getItemCount() - 1); // the row is recycled for the next message
            // After rebinding, the title is empty and the card background has no click listener,
            // so nothing of the card stays on the row.
            assertEquals("", title.getText().toString());
            assertFalse(card.itemView.findViewById(R.id.bjmgf_message_chat_universal_share_card_bg).hasOnClickListeners());
        }
    }

    @Test
    public void systemViewShowsItsPageWithTheNurtureCard() throws Exception {
        ViewHost js = new ViewHost(new GFMessageViewManager()).im("sent = {} function RNCGetMsgByPage(t) sent.page = t end");
        // chatType 4 with uid 10000 opens the system view, which asks for its page like the room
        // does.
        View view = js.show("GFMessageView", "{\"args\": {\"chatType\": 4, \"uid\": \"10000\", \"me\": \"7\"}}");
        assertTrue(ViewHost.lua("sent.page.id == '10000'"));

        // Newest first: a msgtype 6 card whose JSON gives desc 2, then the text 欢迎.
        ViewHost.post("PostGetMsgByPage", "{\"type\": 4, \"no_more\": true, \"list\": ["
                + "{\"uid\": \"10000\", \"msgid\": 2, \"time\": 1700000100000, \"msgtype\": 6, \"isreply\": 0, "
                + "\"msg\": \"{\\\"jumpType\\\": 1, \\\"desc\\\": 2}\"},"
                + "{\"uid\": \"10000\", \"msgid\": 1, \"time\": 1700000000000, \"msgtype\": 1, \"isreply\": 0, \"msg\": \"欢迎\"}]}");
        RecyclerView list = view.findViewById(R.id.bjmgf_message_chat_recyclerview);
        // Both messages become rows, oldest first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("欢迎", row(list, 0).tvChat.getText().toString());
        // desc 2 selects the string resource system_nurture_2 for the card text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.system_nurture_2),
                row(list, 1).tvNurtureContent.getText().toString());
    }

    @Test
    public void dailyRoomShowsAReportThatArrivesWhileOpen() throws Exception {
        ViewHost js = new ViewHost(new GFMessageViewManager()).im("function RNCGetMsgByPage(t) end");
        View view = js.show("GFMessageView", "{\"args\": {\"chatType\": 5, \"uid\": \"0\", \"me\": \"7\"}}");

        // The msg is a JSON array of report items; the first item's title fills
        // daily_room_title_one.
        ViewHost.post("PostMsgAdd", "{\"type\": 5, \"uid\": \"0\", \"msgid\": 9, \"time\": 1700000000000, \"msgtype\": 1, "
                + "\"isreply\": 0, \"msg\": \"[{\\\"title\\\": \\\"今日要闻\\\", \\\"img\\\": \\\"a.png\\\", \\\"open_path\\\": \\\"x\\\"}]\"}");
        RecyclerView list = view.findViewById(R.id.bjmgf_message_chat_recyclerview);
        View row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        assertEquals("今日要闻", ((TextView) row.findViewById(R.id.daily_room_title_one)).getText().toString());
    }

    /**
     * Casts to the system adapter's holder; findViewHolderForAdapterPosition gives null for a
     * position with no laid-out row.
     */
    private static GFChatSystemAdapter.ViewHolder row(RecyclerView list, int position) {
        return (GFChatSystemAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
