/*
 * Overrides the base store's key and order so that rows are stored and sorted as the chat list
 * needs, and adds lookups that scan the list for the say-hi and system rows. addMessage skips a
 * row whose key is already held, so the first row for a chat stays until it is removed.
 */
package com.GF.platform.im.base.manager.messagecontrol;

import com.GF.platform.im.entity.GFMessage;

import java.util.Comparator;
import java.util.List;

/**
 * The conversation list: the store of GFSystemMessageListControl, a singleton of its own, keyed
 * as the chat list looks rows up (game room "gameId_otherRole_selfRole", game group
 * "gid_bindRole", group gid + "3", others uid + chatType), pinned rows first by pin time, then
 * newest first. The circle notice counts are kept beside the list.
 */
public class GFMessageListControl extends GFSystemMessageListControl {
    public static boolean isBackground = false;
    public static boolean isConnted = false;

    private static final GFMessageListControl INSTANCE = new GFMessageListControl();

    private GFMessage notifyMessage;

    private GFMessageListControl() {
    }

    public static GFMessageListControl getDefault() {
        return INSTANCE;
    }

    @Override
    protected String key(GFMessage message) {
        // For example, chatType 20 with game g1, other role r2 and self role r1 gives "g1_r2_r1";
        // chatType 1 with uid u5 gives "u51".
        switch (message.getChatType()) {
            case 20:
                return message.getGameId() + "_" + message.getOtherRoleID() + "_" + message.getSelfRoleID();
            case 21:
                return message.getGid() + "_" + message.getBindRoleId();
            case 3:
                return message.getGid() + "" + message.getChatType();
            default:
                return message.getUid() + message.getChatType();
        }
    }

    @Override
    protected Comparator<GFMessage> order() {
        // The base order is taken once, outside the comparator, and used only for unpinned rows.
        final Comparator<GFMessage> byDate = super.order();
        return new Comparator<GFMessage>() {
            @Override
            public int compare(GFMessage a, GFMessage b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                // A pinned row sorts before any unpinned one. Pinned rows go by stick, larger
                // first: sticks 5 and 9 compare as Double.compare(9, 5), which is positive, so the
                // row with 9 leads.
                return a.isTop() ? Double.compare(b.getStick(), a.getStick()) : byDate.compare(a, b);
            }
        };
    }

    /** A row already held under the message's key stays as it is. */
    public void addMessage(GFMessage message) {
        // The lookup uses this class's key, so a second message for the same chat changes nothing.
        if (getSystemMessage(key(message)) == null) {
            addSystemMessage(message);
        }
    }

    /** A row that is not (or no longer) in the list is ignored. */
    @Override
    public void remove(GFMessage message) {
        if (message != null) {
            super.remove(message);
        }
    }

    public GFMessage getMessage(int position) {
        return getSystemMessage(position);
    }

    public GFMessage getMessage(String key) {
        return getSystemMessage(key);
    }

    public int getMessageSize() {
        return getSize();
    }

    public List<GFMessage> getGFMessages() {
        return list();
    }

    public void addNotifyMessage(GFMessage message) {
        // A single slot: a new notice replaces the previous one.
        notifyMessage = message;
    }

    public GFMessage getNotifyMessage() {
        return notifyMessage;
    }

    /** The say-hi row, which stands for the whole say-hi list. */
    public GFMessage getHiMessage() {
        // A linear scan that returns the first say-hi row in list order, or null.
        for (GFMessage message : list()) {
            if (message.isSayHi()) {
                return message;
            }
        }
        return null;
    }

    /** The system-messages row. */
    public GFMessage getSystemMessage() {
        for (GFMessage message : list()) {
            if (message.isSystem()) {
                return message;
            }
        }
        return null;
    }

    public void clearUnReadMsg() {
        // Only the counts change; the order and any view are not updated here.
        for (GFMessage message : list()) {
            message.setUnreadNum(0);
        }
    }
}
