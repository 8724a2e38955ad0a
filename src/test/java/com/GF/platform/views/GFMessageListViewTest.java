/*
 * Tests the conversation list view through ViewHost, with a Lua stub standing for the app's Lua
 * side. The first test runs one long scenario. Posted list data fills the rows, and JS gets
 * user-info requests and a badge count. Swipes then pin and delete rows, a tap opens a chat,
 * read-all clears the badges, and socket events toggle a network banner. The second test checks
 * that a vertical drag over a row opens nothing. Conversation rows start at adapter position 1,
 * because names() treats the first and last positions as non-conversation rows.
 */
package com.GF.platform.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.view.chatlist.adapter.GFChatListAdapter;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** GFMessageListView made by JS's name: Lua's list fills it; rows are pinned, deleted and opened; read-all clears the badges; the banner follows the socket. */
@RunWith(RobolectricTestRunner.class)
public class GFMessageListViewTest {

    @Test
    public void conversationsAreListedPinnedDeletedAndOpened() throws Exception {
        // Each stub stores its argument in the global sent so lua() can check it later;
        // RNCCircleMsgNum is defined empty so a call to it finds a function.
        ViewHost js = new ViewHost(new GFMessageListViewManager()).im("sent = {} "
                + "function RNCGetMsgList() sent.list = true end function RNCCircleMsgNum() end "
                + "function RNCSetMsgBandStick(t) sent.stick = t end function RNCDeleteMsgBand(t) sent.del = t end");
        View view = js.show("GFMessageListView", null);
        assertTrue(ViewHost.lua("sent.list"));

        ViewHost.post("PostMsgList", "{\"list\": ["
                + "{\"uid\": \"1001\", \"type\": 1, \"msg\": \"你好\", \"time\": 1700000000000, \"num\": 3, \"notify_type\": 1},"
                + "{\"uid\": \"1002\", \"type\": 1, \"msg\": \"在吗\", \"time\": 1700000100000, \"num\": 0, \"notify_type\": 1},"
                + "{\"uid\": \"0\", \"type\": 2, \"msg\": \"有人向你打招呼\", \"time\": 1600000000000, \"num\": 1}]}");
        RecyclerView list = view.findViewById(R.id.bjmgf_message_rv);
        // Until nicknames arrive, rows show the uid. They are ordered newest first (1002 before
        // 1001), and the type 2 entry shows a fixed label instead of a uid.
        assertEquals(Arrays.asList("1002", "1001", "打招呼"), names(list));
        // Row 2 is uid 1001, because position 0 is not a conversation, and it shows its unread
        // count 3.
        assertEquals("3", row(list, 2).tvUnRead.getText().toString());
        // User info is requested for the two type 1 rows only.
        assertEquals(2, js.sent("hwy.rn.GetUserInfo").size());
        // The badge sent to JS is the sum of the unread counts: 3 + 0 + 1 = 4.
        assertEquals(4, ((ReadableMap) last(js, "hwy.rn.SetBadge")[1]).getInt("badge"));

        // The reply carries chatType and from beside the uid; it gives 1001, still at row 2, its
        // nickname.
        ViewHost.post("hwy.rn.GetUserInfo", "{\"args\": {\"uid\": \"1001\", \"chatType\": 1, \"from\": \"PostMsgList\"}, \"info\": {\"nick\": \"小明\"}}");
        assertEquals("小明", row(list, 2).tvNickName.getText().toString());

        // Swiping row 2 and tapping its pin button asks Lua to pin 1001 with stick true, after
        // which that row moves to the top.
        ViewHost.swipeLeft(list, 2);
        ViewHost.tap(list, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bjmgf_message_swipe_top_rl));
        assertTrue(ViewHost.lua("sent.stick.id == '1001' and sent.stick.stick == true"));
        assertEquals(Arrays.asList("小明", "1002", "打招呼"), names(list));

        // After the pin, row 2 holds 1002, and its delete button asks Lua to delete it with type
        // 1.
        ViewHost.swipeLeft(list, 2);
        ViewHost.tap(list, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bjmgf_message_swipe_del_rl));
        assertTrue(ViewHost.lua("sent.del.id == '1002' and sent.del.type == 1"));
        assertEquals(Arrays.asList("小明", "打招呼"), names(list));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // Row 1 is now the pinned 1001 conversation, and tapping it opens its chat screen with
        // that uid.
        ViewHost.tap(list, list.findViewHolderForAdapterPosition(1).itemView);
        ReadableMap screen = (ReadableMap) last(js, "hwy.rn.ShowScreen")[1];
        assertEquals("hwy.ChatScreen", screen.getString("screen"));
        assertEquals("1001", screen.getMap("passProps").getString("uid"));

        // Read-all hides the unread badge at row 2, which is now the greeting entry, and the badge
        // sent to JS drops to 0.
        ViewHost.post("PostReadAllMsg", "{}");
        assertEquals(View.GONE, row(list, 2).tvUnRead.getVisibility());
        assertEquals(0, ((ReadableMap) last(js, "hwy.rn.SetBadge")[1]).getInt("badge"));

        View banner = view.findViewById(R.id.bjmgf_message_head_net_state);
        // A socket timeout shows the banner in the list header, and a later connect hides it
        // again.
        ViewHost.post("PostOnSocketTimeout", "{}");
        assertEquals(View.VISIBLE, banner.getVisibility());
        Thread.sleep(2100); // the list drops taps within 2 s of the last one, by the wall clock
        ViewHost.tap(list, banner); // the header is no conversation: the banner's own screen opens
        assertEquals("hwy.NetworkNotReachableScreen", ((ReadableMap) last(js, "hwy.rn.ShowScreen")[1]).getString("screen"));
        ViewHost.post("PostOnSocketConnected", "{}");
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aDragOverAConversationDoesNotOpenIt() throws Exception {
        // Nothing is recorded here; the stubs exist only so the view's calls into Lua find
        // functions.
        ViewHost js = new ViewHost(new GFMessageListViewManager()).im("function RNCGetMsgList() end function RNCCircleMsgNum() end");
        View view = js.show("GFMessageListView", null);
        ViewHost.post("PostMsgList", "{\"list\": [{\"uid\": \"1001\", \"type\": 1, \"msg\": \"你好\", \"time\": 1700000000000, \"num\": 0, \"notify_type\": 1}]}");
        RecyclerView list = view.findViewById(R.id.bjmgf_message_rv);
        // With a single conversation, position 1 is its row.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        int opened = js.sent("hwy.rn.ShowScreen").size();
        Thread.sleep(2100); // past the 2 s in which the list drops taps (a tap of another case may be that recent)
        // The finger goes down on the row and is lifted 120 px further down, as a scroll does.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Each event gets the current uptime as both its down time and its event time, and is
            // recycled once dispatched.
            long now = SystemClock.uptimeMillis();
            MotionEvent e = MotionEvent.obtain(now, now, action, x, action == MotionEvent.ACTION_DOWN ? y : y + 120, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        // Posting PostNothing idles the main looper, so any work the drag posted has run before
        // the open count is compared.
        ViewHost.post("PostNothing", "{}");
        assertEquals(opened, js.sent("hwy.rn.ShowScreen").size());
    }

    private static GFChatListAdapter.ViewHolder row(RecyclerView list, int position) {
        return (GFChatListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the nickname text of every conversation row, skipping position 0 and the last
     * position; a list holding only those two rows gives an empty result.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            names.add(row(list, i).tvNickName.getText().toString());
        }
        return names;
    }

    /**
     * Returns the arguments of the latest call under the name; if JS got no such call, get(-1)
     * throws.
     */
    private static Object[] last(ViewHost js, String name) {
        List<Object[]> sent = js.sent(name);
        return sent.get(sent.size() - 1);
    }
}
