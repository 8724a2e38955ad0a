/*
 * Checks the message long-press bar end to end. The singleton GFToolTipView holds one GFToolView.
 * show hands that view to a ViewInstall, which attaches it to the window. Each button either
 * copies text itself or calls the chat's ControlListener, and any action detaches the bar again.
 * The message's sender and type decide which buttons are visible, and a static switch turns revoke
 * on or off.
 */
package com.GF.platform.im.widget.tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.im.entity.GFMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The long-press bar: which actions a message offers, and where each one goes. */
@RunWith(RobolectricTestRunner.class)
public class GFToolTipViewTest {

    @Test
    public void actionsFollowTheMessageAndReachTheChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // The single bar instance that every show below reuses; make gives it to the singleton.
        GFToolView bar = new GFToolView(activity, 1, "");
        GFToolTipView.getInstance().make(new GFToolTipView.Builder(activity).setToolTipView(bar)
                .setListView(new RecyclerView(activity)).build());
        // The install does the attaching: show passes the message as args[0] and the listener as
        // args[1]. doRemove detaches the bar, so bar.getParent() tells whether the bar is still
        // showing.
        GFToolTipView.ViewInstall<GFToolView> install = new GFToolTipView.ViewInstall<GFToolView>() {
            @Override
            public void doShow(GFToolView v, RecyclerView rv, View anchor, Object... args) {
                root.addView(v);
                v.setGfMessage(args[0]);
                v.setType();
                v.setListener((GFToolView.ControlListener) args[1]);
            }

            @Override
            public void doRemove(View v) {
                root.removeView(v);
            }
        };
        final List<String> calls = new ArrayList<>();
        GFToolView.ControlListener chat = new GFToolView.ControlListener() {
            public void del(Object o) { calls.add("del"); }
            public void more(Object o) { calls.add("more"); }
            public void relay(Object o) { calls.add("relay"); }
            public void revoke(Object o, int p) { calls.add("revoke"); }
            public void setAudioPlayMode(int mode) { calls.add("mode" + mode); }
        };
        GFMessage mine = new GFMessage();
        mine.setInfo("hello");
        mine.setMsgType(1);
        mine.setCategory(GFMessage.Category.NORMAL_ME);
        // A static switch that lets the bar offer revoke on the user's own message. It is reset at
        // the end because its value outlives this test.
        GFToolView.getSwitchDrawback = true;
        View anchor = new View(activity);

        GFToolTipView.getInstance().show(anchor, mine, chat, install);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.bjmgf_message_tool_revoke).getVisibility());
        bar.findViewById(R.id.bjmgf_message_tool_copy).performClick();
        assertEquals("hello", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // The copy action needs no listener call, yet the bar still closes.
        assertNull(bar.getParent()); // an action closes the bar
        // Each action closes the bar, so it is shown again before every click; the order of ids
        // fixes the expected order of listener calls.
        for (int id : new int[]{R.id.bjmgf_message_tool_delete, R.id.bjmgf_message_tool_relay, R.id.bjmgf_message_tool_revoke, R.id.bjmgf_message_tool_more}) {
            GFToolTipView.getInstance().show(anchor, mine, chat, install);
            bar.findViewById(id).performClick();
        }
        assertEquals("[del, relay, revoke, more]", calls.toString());

        // Another's voice message: no revoke, no copy; the route switch flips earpiece and speaker.
        GFMessage voice = new GFMessage();
        voice.setMsgType(3);
        voice.setCategory(GFMessage.Category.NORMAL_YOU);
        // Starts in mode 1, so the route switch's flip shows up as mode0 in the listener.
        GFToolTipView.getInstance().setAudioPlayMode(1);
        GFToolTipView.getInstance().show(anchor, voice, chat, install);
        assertEquals(View.GONE, bar.findViewById(R.id.bjmgf_message_tool_revoke).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.bjmgf_message_tool_copy).getVisibility());
        bar.findViewById(R.id.bjmgf_message_tool_audio_mode).performClick();
        assertEquals("mode0", calls.get(calls.size() - 1));
        // Restores the static switch for later tests.
        GFToolView.getSwitchDrawback = false;
    }
}
