package com.GF.platform.im.base.manager.messagecontrol;

import com.GF.platform.im.entity.GFMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The message store of a chat screen; the other screens' stores (GFMessageControl,
 * GFMessageGroupControl, ...) are subclasses, one singleton each.
 * Keeps one ordered list of messages plus three lookups: by numeric id, by picture flag, and the
 * unread incoming voice messages. Every add and remove must update all of them together.
 */
public class GFMessageSystemControl {
    private List<GFMessage> gfMessages = new ArrayList<>();

    private Map<Double, GFMessage> messages = new HashMap<>();

    private Map<String, GFMessage> flagMessage = new HashMap<>();

    public static boolean isShowSelect = false;


    /**
     * 未读语音按照时间排序
     */
    private List<GFMessage> gfVoice = new ArrayList<>();

    private static GFMessageSystemControl singleton;

    protected GFMessageSystemControl() {
    }

    public static GFMessageSystemControl getDefault() {
        if (singleton == null) {
            synchronized (GFMessageSystemControl.class) {
                if (singleton == null) {
                    singleton = new GFMessageSystemControl();
                }
            }
        }
        return singleton;
    }

    public void addMessage(GFMessage message) {
        for (GFMessage gfMessage : gfMessages) {
            // getMsgId() is compared with ==. If it returns a boxed Double, this compares
            // references, so two equal ids held in separate objects do not match and the duplicate
            // is still added.
            if (gfMessage.getMsgId() == message.getMsgId()) {
                return;
            }
        }
        gfMessages.add(message);
        
		/*
           未读语音，插入逻辑是根据接受到的时间来的
		 */
        if (message.getCategory() == GFMessage.Category.NORMAL_YOU && message.getMsgType() == Math.abs(3) && message.isReadedAudio() == false) {
            gfVoice.add(message);

        }
        // Only ids above zero are indexed by id. A message with id 0 or a negative id can only be
        // reached by position or by flag.
        if (message.getMsgId() > 0) {
            messages.put(message.getMsgId(), message);
        }

        // Only a non-empty picture flag is indexed. A later message with the same flag replaces
        // the earlier entry.
        if (message.getPicFlag() != null && message.getPicFlag().length() > 0) {
            if (message.getPicFlag() != null) {
                flagMessage.put(message.getPicFlag(), message);
            }
        }
    }

    public void addMessage(int index, GFMessage message) {
        for (GFMessage gfMessage : gfMessages) {
            if (gfMessage.getMsgId() == message.getMsgId()) {
                return;
            }
        }
        gfMessages.add(index, message);
        if (message.getCategory() == GFMessage.Category.NORMAL_YOU && message.getMsgType() == Math.abs(3) && message.isReadedAudio() == false) {
            // The voice list reuses the index from the full list. Since gfVoice is usually
            // shorter, an index past its size throws IndexOutOfBoundsException after gfMessages
            // has already been changed.
            gfVoice.add(index, message);
        }
        if (message.getMsgId() > 0) {
            messages.put(message.getMsgId(), message);
        }
        if (message.getPicFlag() != null && message.getPicFlag().length() > 0) {
            if (message.getPicFlag() != null) {
                flagMessage.put(message.getPicFlag(), message);
            }
        }
    }

    public void setGFMessages(List<GFMessage> gfMessages) {
        // The caller's list is kept rather than copied, so later changes made through either
        // reference affect both.
        this.gfMessages = gfMessages;
        gfVoice.clear();
        messages.clear();
        for (int i = 0; i < this.gfMessages.size(); i++) {
            GFMessage message = this.gfMessages.get(i);
            // Unlike addMessage, this indexes every id, including zero and negative ones.
            messages.put(message.getMsgId(), message);
            if (message.getCategory() == GFMessage.Category.NORMAL_YOU && message.getMsgType() == Math.abs(3) && message.isReadedAudio() == false) {
                gfVoice.add(message);
            }
        }
        flagMessage.clear();
        for (int i = 0; i < this.gfMessages.size(); i++) {
            GFMessage message = this.gfMessages.get(i);
            if (message.getPicFlag() != null && message.getPicFlag().length() > 0) {
                if (message.getPicFlag() != null) {
                    flagMessage.put(message.getPicFlag(), message);
                }
            }
        }
    }

    public List<GFMessage> getGFMessages() {
        return gfMessages;
    }

    public void clear() {
        gfMessages.clear();
        messages.clear();
        flagMessage.clear();
        gfVoice.clear();
    }

    public void remove(int index) {
        // The null check covers only the map updates. gfVoice.remove and gfMessages.remove still
        // run for a null element.
        if (gfMessages.get(index) != null) {
            if (gfMessages.get(index).getMsgId() > 0) {
                messages.remove(gfMessages.get(index).getMsgId());
            }
            if (gfMessages.get(index).getPicFlag() != null) {
                flagMessage.remove((gfMessages.get(index).getPicFlag()));
            }
        }
        // The element is looked up again before gfMessages.remove(index), while it is still at
        // that index.
        gfVoice.remove(gfMessages.get(index));
        gfMessages.remove(index);
    }

    public void remove(GFMessage message) {
        messages.remove(message.getMsgId());
        gfMessages.remove(message);
        gfVoice.remove(message);
        flagMessage.remove(message.getPicFlag());
    }

    public void remove(List<GFMessage> messageList) {
        gfMessages.removeAll(messageList);
        gfVoice.removeAll(messageList);
        for (GFMessage message : messageList) {
            messages.remove(message.getMsgId());
        }
        for (GFMessage message : messageList) {
            flagMessage.remove(message.getPicFlag());
        }
    }

    public GFMessage getMessage(int postion) {
        return gfMessages.get(postion);
    }

    public GFMessage getMessage(String postion) {
        // Looks up a String in a map keyed by Double, so it always returns null.
        return messages.get(postion);
    }

    public GFMessage getMessageByFlog(String flag) {
        return flagMessage.get(flag);
    }

    public GFMessage getMessage(Double msgId) {
        return messages.get(msgId);
    }

    public int getMessagePosition(Double msgId) {
        for (int i = 0; i < gfMessages.size(); i++) {
            // Same == comparison as in addMessage. It matches by reference when both sides are
            // boxed.
            if (gfMessages.get(i).getMsgId() == msgId) {
                return i;
            }
        }
        return -1;
    }

    public int getMessagePositionBySid(String sid) {
        for (int i = 0; i < gfMessages.size(); i++) {
            if (sid != null && sid.equals(gfMessages.get(i).getSid())) {
                return i;
            }
        }
        return -1;
    }

    public int getMessagePositionByFlag(String flag) {
        for (int i = 0; i < gfMessages.size(); i++) {
            GFMessage message = gfMessages.get(i);
            if (message.getPicFlag() != null && message.getPicFlag().equals(flag)) {
                return i;
            }
        }
        return -1;
    }

    public int getMessageSize() {
        return gfMessages.size();
    }

    public void addAll(int postion, List<GFMessage> messageList) {
        // The caller's messageList is changed in place: entries whose id is already present are
        // removed from it.
        for (GFMessage message : gfMessages) {
            Iterator<GFMessage> iterator = messageList.iterator();
            while (iterator.hasNext()) {
                if (message.getMsgId() == iterator.next().getMsgId()) {
                    iterator.remove();
                }
            }
        }
        // If every entry was a duplicate, the list is now empty and nothing is inserted.
        if (messageList.size() <= 0) {
            return;
        }
        gfMessages.addAll(postion, messageList);
        for (int i = 0; i < messageList.size(); i++) {
            GFMessage message = messageList.get(i);
            messages.put(message.getMsgId(), message);
            // This branch is empty. Voice messages are added in the reverse loop below.
            if (message.getCategory() == GFMessage.Category.NORMAL_YOU && message.getMsgType() == Math.abs(3) && message.isReadedAudio() == false) {

            }
        }
        for (int i = 0; i < messageList.size(); i++) {
            GFMessage message = messageList.get(i);
            if (message.getPicFlag() != null && message.getPicFlag().length() > 0) {
                if (message.getPicFlag() != null) {
                    flagMessage.put(message.getPicFlag(), message);
                }
            }
        }
        // Walking backwards while inserting at 0 keeps the batch's original order at the head of
        // gfVoice. For example, a batch of A, B, C gives A, B, C, followed by the voices that were
        // already there.
        for (int i = messageList.size() - 1; i >= 0; i--) {
            GFMessage message = messageList.get(i);
            if (message.getCategory() == GFMessage.Category.NORMAL_YOU && message.getMsgType() == Math.abs(3) && message.isReadedAudio() == false) {
                gfVoice.add(0, messageList.get(i));
            }
        }
    }

    public int getVoiceUnReadPostion(GFMessage message) {
        return gfVoice.indexOf(message);
    }

    public int getNextVoicePostionInAll(int postion) {
        // Turns a position in the voice list into a position in the full list. Returns -1 if the
        // id is no longer in gfMessages.
        return getMessagePosition(gfVoice.get(postion).getMsgId());
    }

    public GFMessage getNextVoiveInAll(int index) {
        return gfVoice.get(index);
    }

    public int getVoiceSize() {
        return gfVoice.size();
    }

    public int getVoice(double id) {
        for (int i = 0; i < gfVoice.size(); i++) {
            if (gfVoice.get(i).getMsgId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void removeVoice(GFMessage message) {
        gfVoice.remove(message);
    }
}
