/*
 * Base of a page set: it holds the set's pages, a random id and its tool-bar icon.
 */
package com.GF.platform.im.widget.chatkeyboard.base.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A set of pages with one tool-bar icon (a resource id or a file uri).
 */
public class GFPageSetEntity<T extends GFPageEntity> {
    /**
     * Unique per instance; the tool bar tags its icons with it to find the selected set.
     */
    protected final String uuid = UUID.randomUUID().toString();
    protected final List<T> pageEntityList = new ArrayList<>();
    /**
     * 0 means no resource icon; iconUri takes precedence when it is set.
     */
    protected int iconId;
    protected String iconUri;

    public String getUuid() { return uuid; }
    public List<T> getPageEntityList() { return pageEntityList; }
    public int getPageCount() { return pageEntityList.size(); }
    public int getIconId() { return iconId; }
    public String getIconUri() { return iconUri; }
}
