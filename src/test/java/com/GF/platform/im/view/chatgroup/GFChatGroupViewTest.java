/*
 * Opens a GFMessageView for group 55 over a Lua stub that records page requests and outgoing
 * messages, then checks paging and mentions. The first page is posted unasked, and a pull-down
 * asks for the page before the oldest sid shown; both pages must end up oldest first. Typing @
 * opens the contact picker, and a member posted back is mentioned, so the next send goes through
 * RNCGroupSendAt with the uid. A later send with no mention is plain text.
 */
package com.GF.platform.im.view.chatgroup;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.GF.platform.views.ViewHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The group chat, as JS opens it in a GFMessageView, over a Lua side that records what it is asked; its answers are posted back. */
@RunWith(RobolectricTestRunner.class)
public class GFChatGroupViewTest {

    /** A page of the group's history as the Lua side answers it: the newest message first. */
    private static String page(boolean noMore, int... sids) {
        // Builds the list in the order given. Each sid doubles as msgid and picks its word, with
        // words[0] unused since sids start at 1, and times step 600000 ms, 10 minutes, per sid.
        StringBuilder list = new StringBuilder();
        String[] words = {"", "one", "two", "three", "four"};
        for (int sid : sids) {
            list.append(list.length() > 0 ? "," : "").append("{\"sid\":").append(sid).append(",\"msgid\":").append(sid)
                    .append(",\"gid\":55,\"uid\":\"7\",\"time\":").append(1700000000000L + sid * 600000L)
                    .append(",\"msgtype\":1,\"g_type\":1,\"isreply\":0,\"msg\":\"").append(words[sid]).append("\"}");
        }
        return "{\"type\":3,\"gid\":55,\"no_more\":" + noMore + ",\"list\":[" + list + "]}";
    }

    @Test
    public void olderPagesComeInOrderAndAPickedMemberIsMentioned() throws Exception {
        ViewHost app = new ViewHost(new GFMessageViewManager()).im(String.join("\n",
                "pages = {}; sent = {}",
                "function RNCGetGroupMsgByPage(t) pages[#pages + 1] = t.msg_id end",
                "function RNCGroupSendAt(t) sent[#sent + 1] = math.tointeger(t.gid) .. ' ' .. t.msg end",
                "function RNCGroupSendTextChat(t) sent[#sent + 1] = math.tointeger(t.gid) .. ' ' .. t.msg end"));
        View view = app.show("GFMessageView", "{\"args\": {\"chatType\": 3, \"gid\": \"55\", \"me\": \"1001\"}}");
        ViewHost.post("PostGetGroupMsgByPage", page(false, 4, 3));
        SmartRefreshLayout pull = view.findViewById(R.id.bjmgf_message_chat_refreshLayout);
        pull.autoRefresh(); // pulled down: the page before the oldest message shown
        ViewHost.post("PostGetGroupMsgByPage", page(true, 2, 1));

        // The first request, made on opening, has an empty msg_id; the pull-down asks from 3, the
        // oldest sid of the first page (4, 3).
        assertTrue(ViewHost.lua("pages[1] == '' and pages[2] == '3'"));
        RecyclerView list = view.findViewById(R.id.bjmgf_message_chat_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.bjmgf_message_chat_msg_item_tv);
            shown.add(text.getText().toString());
        }
        // Both pages came newest first, yet the list reads oldest to newest across them.
        assertEquals("[one, two, three, four]", shown.toString());

        EditText input = view.findViewById(R.id.bjmgf_message_chat_et);
        input.append("@");
        // The latest ShowScreen call sent to JS must name the contact picker.
        List<Object[]> screens = app.sent("hwy.rn.ShowScreen");
        assertTrue(screens.get(screens.size() - 1)[1].toString().contains("hwy.SelectContactsScreen"));
        ViewHost.post("hwy.rn.AtGroupMember", "{\"uid\":7,\"nickName\":\"Bob\"}"); // the member picked there
        input.append("hi");
        view.findViewById(R.id.bjmgf_message_chat_btn_more).performClick();
        input.append("plain"); // no one mentioned: a plain text message
        view.findViewById(R.id.bjmgf_message_chat_btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mention send carries a JSON body with the text, now starting with the picked nick
        // name, and the uid list; the plain send carries only the text. math.tointeger prints the
        // numeric gid as 55.
        assertTrue(ViewHost.lua("sent[1] == '55 {\"msg\":\"@Bob hi\",\"uids\":\"7\"}' and sent[2] == '55 plain'"));
    }
}
