/*
 * Builds a GFChatRoomKeyBoard inside a Robolectric activity and listens on the default EventBus
 * for what it posts: send requests, selected functions and interaction cells. The first test
 * restores a draft, picks an emoji and sends, then lays nine functions over two pages and taps the
 * ninth. The second loads the custom set, locks its first cell and taps both. Only the unlocked
 * cell is posted, and the locked one shows a toast.
 */
package com.GF.platform.im.widget.chatkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.GF.platform.R;
import com.GF.platform.im.event.normal.GFFunctionSelectedEvent;
import com.GF.platform.im.event.normal.GFGitEvent;
import com.GF.platform.im.event.request.chatroom.GFRoomSendMsgRequestEvent;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFFunction;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFPageSetEntity;
import com.GF.platform.im.widget.chatkeyboard.util.GFEmojiUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The 1:1 room's keyboard: text with emoji leaves as a send request; a function tap is announced; an interaction cell is sent. */
@RunWith(RobolectricTestRunner.class)
public class GFChatRoomKeyBoardTest {

    /**
     * Every event the subscribers receive, in arrival order; the tests read it by index, so that
     * order matters.
     */
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onSend(GFRoomSendMsgRequestEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void onFunction(GFFunctionSelectedEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void onInteraction(GFGitEvent e) {
        posted.add(e);
    }

    private Activity activity;
    private GFChatRoomKeyBoard keyboard;

    @Before
    public void openKeyboard() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Fresco is initialized only once, since setup runs before each test in the same process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.getApplicationContext());
        }
        // Registered in setup and unregistered after each test, so each test's list sees only its
        // own events and no stale subscriber stays on the bus.
        EventBus.getDefault().register(this);
        keyboard = new GFChatRoomKeyBoard(activity, null);
        activity.setContentView(keyboard);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void textWithEmojiIsSentAndFunctionsAreAnnounced() {
        // chatType and uid are set directly as fields; the sent message's uid comes from here.
        keyboard.chatType = 1;
        keyboard.uid = "42";
        GFEmoticonEntity smile = new GFEmoticonEntity();
        smile.setEmoji(true);
        smile.setCode("\uD83D\uDE00");
        List<GFPageSetEntity> sets = new ArrayList<>();
        // One emoji page of 3 lines by 7 rows holding the single emoji; its page view comes from
        // the keyboard, so a cell click feeds the keyboard's input.
        sets.add(new GFEmoticonPageSetEntity.Builder<GFEmoticonEntity>().setEmoticonList(Collections.singletonList(smile))
                .setIPageViewInstantiateItem(keyboard.getEmoticonPageViewInstantiateItem()).setLine(3).setRow(7).isEmoji(true).build());
        keyboard.addEmoticons(sets);

        // setText leaves the cursor at the end, so the emoji lands after "hi ".
        keyboard.setText("hi "); // as a draft is restored: the cursor at its end
        keyboard.findViewById(R.id.bjmgf_message_chat_btn_face).performClick();
        ViewPager pages = keyboard.findViewById(R.id.bjmgf_message_chat_view_epv);
        // instantiateItem builds page 0 directly, without laying the pager out.
        View page = (View) pages.getAdapter().instantiateItem(pages, 0);
        GridView grid = page.findViewById(R.id.bjmgf_message_gv_emotion);
        grid.getAdapter().getView(0, null, grid).performClick();
        keyboard.findViewById(R.id.bjmgf_message_chat_btn_more).performClick();

        GFRoomSendMsgRequestEvent sent = (GFRoomSendMsgRequestEvent) posted.get(0);
        assertEquals("hi \uD83D\uDE00", sent.message.getInfo());
        assertEquals("42", sent.message.getUid());
        // A send also clears the input.
        assertEquals("", keyboard.getEditText().getText().toString());

        List<GFFunction> functions = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            functions.add(new GFFunction(String.valueOf(i), "f" + i, null, null));
        }
        keyboard.initFunctionView(functions);
        ViewPager panel = keyboard.findViewById(R.id.bjmgf_message_chat_function_vp);
        // Nine functions need two pages, and the ninth sits first on page 1, so a page holds
        // eight.
        assertEquals(2, panel.getAdapter().getCount());
        GridView second = (GridView) panel.getAdapter().instantiateItem(panel, 1);
        second.getAdapter().getView(0, null, second).performClick();
        assertEquals("9", ((GFFunctionSelectedEvent) posted.get(1)).gfFunction.getId());
        // The function tap adds one event and nothing else.
        assertTrue(posted.size() == 2);
    }

    @Test
    public void anInteractionCellIsSentOnATapUnlessLocked() {
        List<GFEmoticonEntity> custom = GFEmojiUtil.getCustomEmoji(activity); // finger-guess, dice
        // Only the first cell is locked; the second, id 10002, stays open.
        custom.get(0).setLock(true);
        List<GFPageSetEntity> sets = new ArrayList<>(); // the room's custom set
        sets.add(new GFEmoticonPageSetEntity.Builder<GFEmoticonEntity>().setEmoticonList(custom)
                .setIPageViewInstantiateItem(keyboard.getEmoticonPageViewInstantiateItem()).setLine(2).setRow(5).isEmoji(false).build());
        keyboard.addEmoticons(sets);

        keyboard.findViewById(R.id.bjmgf_message_chat_btn_face).performClick();
        ViewPager pages = keyboard.findViewById(R.id.bjmgf_message_chat_view_epv);
        GridView grid = ((View) pages.getAdapter().instantiateItem(pages, 0)).findViewById(R.id.bjmgf_message_gv_emotion);
        // The open cell is tapped first, then the locked one; only the first may post.
        grid.getAdapter().getView(1, null, grid).performClick();
        grid.getAdapter().getView(0, null, grid).performClick();
        // Idling the main looper runs anything the taps queued before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals(1, posted.size());
        assertEquals("10002", ((GFGitEvent) posted.get(0)).entity.getId());
        // The locked cell posts nothing and shows this toast instead.
        assertEquals("请前往游戏解锁", ShadowToast.getTextOfLatestToast());
    }
}
