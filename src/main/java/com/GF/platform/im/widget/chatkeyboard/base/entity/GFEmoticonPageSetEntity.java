/*
 * Builds an emoticon set from a flat list through its Builder. build cuts the list into
 * GFPageEntity pages of line x row items and gives every page the same view listener, so the set's
 * page count follows from the list size. Paging happens only once, at build time.
 */
package com.GF.platform.im.widget.chatkeyboard.base.entity;

import com.GF.platform.im.widget.chatkeyboard.base.ports.GFPageViewInstantiateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An emoticon set: its items cut into pages of line x row (an emoji page keeps its last cell for
 * the delete key).
 */
public class GFEmoticonPageSetEntity<T> extends GFPageSetEntity<GFPageEntity> {
    private final List<T> emoticonList;

    private GFEmoticonPageSetEntity(Builder<T> b) {
        emoticonList = b.emoticonList;
        iconId = b.iconId;
        iconUri = b.iconUri;
        // The default 2 x 5 grid holds 9 emoji or 10 stickers per page. For example, 20 emoji give
        // pages of 9, 9 and 2, and an empty list gives no pages; a 0 x 0 grid still takes 1 item
        // per page.
        int perPage = Math.max(1, b.line * b.row - (b.emoji ? 1 : 0));
        for (int i = 0; i < emoticonList.size(); i += perPage) {
            List<GFEmoticonEntity> page = new ArrayList<>();
            for (Object o : emoticonList.subList(i, Math.min(emoticonList.size(), i + perPage))) {
                // Each item must be a GFEmoticonEntity, or the cast fails.
                page.add((GFEmoticonEntity) o);
            }
            pageEntityList.add(new GFPageEntity(page, b.line, b.row, b.listener));
        }
    }

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    public static class Builder<T> {
        private List<T> emoticonList = new ArrayList<>();
        private GFPageViewInstantiateListener listener;
        private int iconId;
        private String iconUri;
        private int line = 2;
        private int row = 5;
        private boolean emoji;

        /**
         * The list is kept as given, not copied, and its items become pages only when build runs.
         */
        @SuppressWarnings("unchecked")
        public Builder<T> setEmoticonList(List<?> list) {
            emoticonList = (List<T>) list;
            return this;
        }

        public Builder<T> setIPageViewInstantiateItem(GFPageViewInstantiateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder<T> setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public Builder<T> setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder<T> setRow(int row) {
            this.row = row;
            return this;
        }

        /**
         * This should agree with the items' own emoji flag, because GFEmoticonsAdapter adds the
         * delete cell based on the first item, not on this setting.
         */
        public Builder<T> isEmoji(boolean emoji) {
            this.emoji = emoji;
            return this;
        }

        public GFEmoticonPageSetEntity<T> build() {
            return new GFEmoticonPageSetEntity<>(this);
        }
    }
}
