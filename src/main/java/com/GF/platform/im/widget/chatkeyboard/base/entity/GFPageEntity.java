/*
 * Holds one page's items, grid size and view listener; the pager adapter asks it for the page's
 * view.
 */
package com.GF.platform.im.widget.chatkeyboard.base.entity;

import android.view.View;
import android.view.ViewGroup;

import com.GF.platform.im.widget.chatkeyboard.base.ports.GFPageViewInstantiateListener;

import java.util.List;

/**
 * One page of an emoticon set: up to line x row items, built into a view by its listener.
 */
public class GFPageEntity {
    private final List<GFEmoticonEntity> emoticonList;
    /**
     * The number of lines on the page; GFEmoticonsAdapter divides the page height by it.
     */
    private final int line;
    private final int row;
    private final GFPageViewInstantiateListener listener;

    public GFPageEntity(List<GFEmoticonEntity> emoticonList, int line, int row, GFPageViewInstantiateListener listener) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.listener = listener;
    }

    public List<GFEmoticonEntity> getEmoticonList() { return emoticonList; }
    public int getLine() { return line; }
    public int getRow() { return row; }

    @SuppressWarnings("unchecked")
    public View instantiateItem(ViewGroup container, int position) {
        // Without a listener the page is an empty View, so the pager still has a view to add.
        return listener == null ? new View(container.getContext()) : listener.instantiateItem(container, position, this);
    }
}
