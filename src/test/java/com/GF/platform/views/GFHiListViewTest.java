/*
 * Drives the greeting list view end to end through ViewHost. The view is created by its manager
 * name, and Lua stubs record what the view asks of the Lua side. Posted events stand in for the
 * replies from Lua and JS, and synthetic touches delete and open rows. One test walks the whole
 * sequence, so each step relies on the list state the step before left behind.
 */
package com.GF.platform.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.view.chathilist.adapter.GFChatHiListAdapter;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/** GFHiListView made by JS's name: Lua's greetings fill it, JS's user info names them, a swipe deletes one and a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class GFHiListViewTest {

    @Test
    public void greetingsAreListedNamedDeletedAndOpened() throws Exception {
        // The Lua script defines the two functions the view calls and stores their arguments in
        // the global table sent, so later lua() checks can inspect exactly what was passed.
        ViewHost js = new ViewHost(new GFHiListViewManager()).im("sent = {} "
                + "function RNCGetHiList() sent.hi = true end function RNCDeleteMsgBand(t) sent.del = t end");
        View view = js.show("GFHiListView", null);
        // Creating the view alone must already have asked Lua for the list, before any data is
        // posted.
        assertTrue(ViewHost.lua("sent.hi"));
        View nothing = view.findViewById(R.id.bjmgf_message_hi_nothing);

        // Two greetings are posted: uid 3001 is older and has 2 unread, while uid 3002 is newer
        // and has none.
        ViewHost.post("PostHiList", "{\"list\": ["
                + "{\"uid\": \"3001\", \"type\": 1, \"msg\": \"你好呀\", \"time\": 1700000000000, \"num\": 2},"
                + "{\"uid\": \"3002\", \"type\": 1, \"msg\": \"交个朋友\", \"time\": 1700000100000, \"num\": 0}]}");
        RecyclerView list = view.findViewById(R.id.bjmgf_message_hi_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, nothing.getVisibility());
        // Row 0 holds the newer entry (3002), so the list shows newest first; row 1 is 3001 and
        // shows its unread count 2 as the badge.
        assertEquals("交个朋友", row(list, 0).tvInfo.getText().toString());
        assertEquals("2", row(list, 1).tvUnRead.getText().toString());
        // One user-info request goes to JS per listed uid, two here.
        assertEquals(2, js.sent("hwy.rn.GetUserInfo").size());

        // The reply names uid 3001, which sits at row 1, so only that row's nickname changes.
        ViewHost.post("hwy.rn.GetUserInfo", "{\"args\": {\"uid\": \"3001\", \"from\": \"PostHiList\"}, \"info\": {\"nick\": \"路人甲\"}}");
        assertEquals("路人甲", row(list, 1).tvNickName.getText().toString());

        // The swipe must come first so row 0's delete button can be tapped. The deleted entry is
        // 3002, and Lua receives type 2 for it although the item was posted with type 1.
        ViewHost.swipeLeft(list, 0);
        ViewHost.tap(list, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bjmgf_message_hi_swipe_del_rl));
        assertTrue(ViewHost.lua("sent.del.id == '3002' and sent.del.type == 2"));
        assertEquals(1, list.getAdapter().getItemCount());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // Opening the one remaining row (3001) sends a ShowScreen emit to JS and hides that row's
        // unread badge.
        ViewHost.tap(list, list.findViewHolderForAdapterPosition(0).itemView);
        List<Object[]> screens = js.sent("hwy.rn.ShowScreen");
        // Only the latest ShowScreen call is checked; its second argument is the screen map with
        // passProps.
        ReadableMap screen = (ReadableMap) screens.get(screens.size() - 1)[1];
        assertEquals("hwy.ChatScreen", screen.getString("screen"));
        assertEquals("3001", screen.getMap("passProps").getString("uid"));
        assertEquals(View.GONE, row(list, 0).tvUnRead.getVisibility());
    }

    /**
     * Casts to the adapter's holder so the test can read its text fields; the holder is null if
     * that position is not laid out.
     */
    private static GFChatHiListAdapter.ViewHolder row(RecyclerView list, int position) {
        return (GFChatHiListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
