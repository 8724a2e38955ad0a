/*
 * Exercises the singleton message stores with small GFMessage fixtures. For the room store it
 * checks ordering, dropping of duplicates by message id, and lookups by id and sid. For the
 * conversation list it checks keying by chat identity plus chat type and its pinned-first sort.
 * Each test clears its singleton first, because state otherwise carries over between tests.
 */
package com.GF.platform.im.base.manager.messagecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.GF.platform.im.entity.GFMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chat stores: order, lookups by id and key, removal; each screen its own store. */
@RunWith(RobolectricTestRunner.class)
public class GFMessageStoresTest {

    /**
     * Only the id and sid are set, the two fields the lookups below query.
     */
    private static GFMessage message(double msgId, String sid) {
        GFMessage m = new GFMessage();
        m.setMsgId(msgId);
        m.setSid(sid);
        return m;
    }

    @Test
    public void roomStoreKeepsOrderFindsByIdAndRemoves() {
        GFMessageControl room = GFMessageControl.getDefault();
        room.clear();
        GFMessage a = message(11, "s11"), b = message(12, "s12"), c = message(13, "s13");
        room.addMessage(b);
        room.addMessage(c);
        // Same id 12 as b but a different sid: it is dropped, so duplicates are judged by message
        // id, not sid.
        room.addMessage(message(12, "again"));
        // an older page goes to the head in its own order; a message already held is dropped
        room.addAll(0, new ArrayList<>(Arrays.asList(a, message(13, "dup"))));

        assertEquals(Arrays.asList(a, b, c), room.getGFMessages());
        assertSame(b, room.getMessage(12.0));
        // Positions count from 0 in the order a, b, c, so id 13 is at 2 and sid s12 at 1.
        assertEquals(2, room.getMessagePosition(13.0));
        assertEquals(1, room.getMessagePositionBySid("s12"));

        room.remove(Arrays.asList(a, c));
        assertEquals(Arrays.asList(b), room.getGFMessages());
        assertNull(room.getMessage(11.0));
        assertEquals(-1, room.getMessagePosition(13.0));
        // the group screen's store is another one
        assertEquals(0, GFMessageGroupControl.getDefault().getMessageSize());
    }

    @Test
    public void conversationListFindsRowsByChatKeyAndPutsPinnedRowsFirst() {
        GFMessageListControl list = GFMessageListControl.getDefault();
        list.clear();
        GFMessage friend = new GFMessage();
        friend.setUid("42");
        friend.setChatType(1);
        friend.setDate(3000);
        GFMessage group = new GFMessage();
        group.setGid(7);
        group.setChatType(3);
        group.setDate(2000);
        GFMessage pinned = new GFMessage();
        pinned.setUid("5");
        pinned.setChatType(1);
        pinned.setDate(1000);
        pinned.setTop(true);
        pinned.setStick(1000);
        list.addMessage(group);
        list.addMessage(friend);
        list.addMessage(pinned);
        // Adding friend a second time must not create a second row; the expected list has three.
        list.addMessage(friend);
        // The row with setTop and a stick value comes first even though its date, 1000, is the
        // oldest; the rest follow newest first, friend 3000 before group 2000.
        list.sort();

        assertEquals(Arrays.asList(pinned, friend, group), list.getGFMessages());
        // Row keys are the chat id followed by the chat type: group gid 7 with type 3 gives 73,
        // friend uid 42 with type 1 gives 421.
        assertSame(group, list.getMessage("73"));
        assertSame(friend, list.getMessage("421"));
        assertEquals(2, list.getMessagePosition("73"));

        list.remove(list.getHiMessage());
        list.remove(friend);
        assertEquals(Arrays.asList(pinned, group), list.getGFMessages());
        assertNull(list.getMessage("421"));
        // With friend gone, group moves up from position 2 to 1.
        assertEquals(1, list.getMessagePosition("73"));
    }
}
