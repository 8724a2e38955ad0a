/*
 * Drives SyncKeyManager and SyncKey directly. A key's value only grows, a key needs a pull once
 * its notice value passes its value, and a key with a pull outstanding is held back until a reply
 * still leaves it short of the notice.
 */
package com.dorlevan.comm.sdk.tcp.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorlevan.comm.sdk.tcp.model.Logger;
import com.dorlevan.comm.sdk.tcp.model.SyncKey;
import com.dorlevan.comm.sdk.tcp.util.Utils;

import org.junit.Test;

import java.util.Collections;

/** When a sync key is pulled, and that its value never goes back. */
public class SyncKeyManagerTest {

    @Test
    public void keyIsPulledWhenNoticedPastItsValueAndNotWhileAPullIsOut() {
        Logger.enable = false;
        SyncKeyManager m = new SyncKeyManager();
        SyncKey im = m.getSyncKey(73728);
        m.getSyncKey(256).setNoticeValue(0);
        im.setValue(10);
        // A lower value is ignored, so the key stays at 10.
        im.setValue(4);
        assertEquals(10, im.getValue());
        // Key 256 has notice 0, which does not pass its value, and key 73728 has no notice above
        // 10, so nothing needs a pull.
        assertTrue(m.listSyncKeyNeedPull().isEmpty());

        im.setNoticeValue(12);
        // Notice 11 after 12 is ignored: a later value of 11 still needs a pull, and only 12
        // clears it.
        im.setNoticeValue(11);
        assertEquals(Collections.singletonList(im), m.listSyncKeyNeedPull());
        // Recording a send time marks a pull as outstanding, which holds needPull false.
        im.setSendTime(Utils.getCurrentTime());
        assertFalse(im.needPull());
        // a reply that brings the key only part of the way, even within the same millisecond
        im.setValue(11);
        assertTrue(im.needPull());
        im.setValue(12);
        // Once the value reaches the notice value there is nothing left to pull.
        assertFalse(im.needPull());
    }
}
