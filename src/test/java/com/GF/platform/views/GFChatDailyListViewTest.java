/*
 * Builds the daily list view through GFViewCreator inside a ViewHost whose Lua stubs record calls
 * in sent. Creating the view asks Lua for the list, and a PostDailyList event fills one row.
 * Tapping the row sends a ShowScreen event, while a left swipe followed by a tap on delete calls
 * the Lua delete and empties the list.
 */
package com.GF.platform.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.base.GFViewCreator;
import com.GF.platform.im.view.GFChatDailyListViewFactory;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The daily list made by its factory: Lua's daily rooms fill it, a tap opens one and a swipe deletes one. */
@RunWith(RobolectricTestRunner.class)
public class GFChatDailyListViewTest {

    @Test
    public void dailyRoomsAreListedOpenedAndDeleted() {
        // The Lua stubs only record calls: sent.daily is set when the list is requested, and
        // sent.del keeps the argument of a delete.
        ViewHost js = new ViewHost().im("sent = {} "
                + "function RNCGetDailyList() sent.daily = true end function RNCDeleteMsgBand(t) sent.del = t end");
        View view = GFViewCreator.getDefault().makeView(js.activity, new GFChatDailyListViewFactory());
        js.activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        // Making the view alone is enough to trigger the list request.
        assertTrue(ViewHost.lua("sent.daily"));

        ViewHost.post("PostDailyList", "{\"list\": ["
                + "{\"uid\": \"0\", \"type\": 5, \"msg\": \"今日要闻\", \"time\": 1700000000000, \"num\": 1, \"info\": {\"name\": \"玩友日报\", \"url\": \"\"}}]}");
        RecyclerView list = view.findViewById(R.id.bjmgf_message_hi_rv);
        // The 480x800 size set above lets the RecyclerView lay out, so row 0 has a view holder.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("玩友日报", ((TextView) row.findViewById(R.id.bjmgf_message_hi_top_nickname)).getText().toString());
        assertEquals("今日要闻", ((TextView) row.findViewById(R.id.bjmgf_message_hi_bottom_info)).getText().toString());

        ViewHost.tap(list, row);
        List<Object[]> screens = js.sent("hwy.rn.ShowScreen");
        // Takes the last ShowScreen sent; its second element holds passProps, whose chatType
        // echoes the row's type 5.
        ReadableMap props = ((ReadableMap) screens.get(screens.size() - 1)[1]).getMap("passProps");
        assertEquals(5, props.getInt("chatType"));

        ViewHost.swipeLeft(list, 0);
        // The delete control of row 0 is tapped after the swipe.
        ViewHost.tap(list, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bjmgf_message_hi_swipe_del_rl));
        // The delete passes type 5 and an id taken from the row's uid "0".
        assertTrue(ViewHost.lua("sent.del.type == 5 and sent.del.id == '0'"));
        assertEquals(0, list.getAdapter().getItemCount());
        // With no rows left, the empty-state view is shown.
        assertEquals(View.VISIBLE, view.findViewById(R.id.bjmgf_message_hi_nothing).getVisibility());
    }
}
