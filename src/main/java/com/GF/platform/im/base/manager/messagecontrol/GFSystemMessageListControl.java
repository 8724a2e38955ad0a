/*
 * Keeps messages in an ordered list plus a map from each message's key to its list position,
 * behind one lazily created shared instance. While isFirstLoad is true, addSystemMessage appends
 * and records the position directly. After that it prepends only messages whose key is not yet
 * mapped, then rebuilds the whole map with reload(). remove and sort rebuild the map as well, so
 * lookups by key match list positions after each change. key() and order() are overridable hooks
 * for the lookup key and the sort order.
 */
package com.GF.platform.im.base.manager.messagecontrol;

import com.GF.platform.im.entity.GFMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversation-list store; GFMessageListControl, GFHiMessageListControl and
 * GFDailyMessageListControl are subclasses, one singleton each, that may key and order it otherwise.
 * Holds system messages in order, with uid mapped to list position. The positions are rebuilt by
 * reload() after each structural change.
 */
public class GFSystemMessageListControl {

    /**
     * Created by the first getDefault() call and returned by every later one.
     */
    private static GFSystemMessageListControl singleton;

    private List<GFMessage> systemList = new ArrayList<>();

    /**
     * Maps key(message) to its index in systemList; reload() and sort() rebuild it from scratch.
     */
    public Map<String, Integer> systemIndex = new HashMap<>();

    /**
     * Chooses the plain-append path in addSystemMessage until setIsFirstLoad(false) is called.
     */
    private boolean isFirstLoad = true;

    /**
     * Set to true by any setIsFirstLoad call, whatever the argument.
     */
    private boolean isLoaded = false;

    protected GFSystemMessageListControl() {
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from creating
     * another instance.
     */
    public static GFSystemMessageListControl getDefault() {
        if (singleton == null) {
            synchronized (GFSystemMessageListControl.class) {
                if (singleton == null) {
                    singleton = new GFSystemMessageListControl();
                }
            }
        }
        return singleton;
    }

    public void clear() {
        systemList.clear();
        systemIndex.clear();
    }

    public void addSystemMessage(GFMessage message) {
        // No duplicate check here; indexOf returns the first element equal to message, which is
        // the one just appended unless an equal one is already in the list.
        if (isFirstLoad) {
            systemList.add(message);
            systemIndex.put(key(message), systemList.indexOf(message));
        } else {
            // A known key is ignored; a new message goes to the front and shifts every position,
            // e.g. [a,b] plus c gives [c,a,b] and reload maps c→0, a→1, b→2.
            if (systemIndex.get(key(message)) == null) {
                systemList.add(0, message);
                reload();
            }
        }
    }

    /**
     * List.remove(Object) drops only the first equal element; if none is found the list is
     * unchanged but is still reindexed.
     */
    public void remove(GFMessage gfMessage) {
        systemIndex.remove(key(gfMessage));
        systemList.remove(gfMessage);
        reload();
    }

    /**
     * postion must be between 0 and size-1, or get throws before either structure changes.
     */
    public void remove(int postion) {
        systemIndex.remove(key(systemList.get(postion)));
        systemList.remove(postion);
        reload();
    }

    /**
     * Returns null when the uid has no mapped position.
     */
    public GFMessage getSystemMessage(String uid) {
        if (systemIndex.get(uid) == null) {
            return null;
        } else {
            return systemList.get(systemIndex.get(uid));
        }
    }

    public GFMessage getSystemMessage(int postion) {
        return systemList.get(postion);
    }

    public int getSize() {
        return systemList.size();
    }

    public int getMessagePosition(String uid) {
        // -1 when the uid is not present.
        Integer position = systemIndex.get(uid);
        return position == null ? -1 : position;
    }

    /**
     * Each indexOf call scans the list, and elements that are equal to one another all map to the
     * first one's index.
     */
    public void reload() {
        systemIndex.clear();
        for (GFMessage gfMessage : systemList) {
            systemIndex.put(key(gfMessage), systemList.indexOf(gfMessage));
        }
    }

    public void setIsFirstLoad(boolean isFirstLoad) {
        isLoaded = true;
        this.isFirstLoad = isFirstLoad;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Orders the list newest date first, then rebuilds the index exactly as reload() does.
     */
    public void sort() {
        Collections.sort(systemList, order());
        systemIndex.clear();
        for (GFMessage gfMessage : systemList) {
            systemIndex.put(key(gfMessage), systemList.indexOf(gfMessage));
        }
    }

    /** The key a message is found by; the uid here. */
    protected String key(GFMessage message) {
        return message.getUid();
    }

    protected Comparator<GFMessage> order() {
        return new ComparatorStickImpl();
    }

    /**
     * Returns the backing list itself, so edits made through it bypass systemIndex until reload()
     * or sort().
     */
    protected List<GFMessage> list() {
        return systemList;
    }

    /**
     * Sorts by descending getDate(); for dates 5 and 9 the 9 comes first, and equal dates return 0
     * so the stable sort keeps their order.
     */
    class ComparatorStickImpl implements Comparator<GFMessage> {
        @Override
        public int compare(GFMessage itemEntity, GFMessage t2) {
            if (itemEntity.getDate() < t2.getDate()) {
                return 1;
            }
            if (itemEntity.getDate() > t2.getDate()) {
                return -1;
            }
            return 0;
        }
    }
}
