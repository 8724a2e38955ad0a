/*
 * Plain holder for one emoticon item's fields, read by GFEmoticonsAdapter to build and handle its
 * cell.
 */
package com.GF.platform.im.widget.chatkeyboard.base.entity;

/**
 * One item of an emoticon page: an emoji (its code) or a sticker (its file, name and value).
 */
public class GFEmoticonEntity {
    /**
     * The text shown in an emoji cell.
     */
    private String code;
    private String id;
    private String name;
    private String path;
    /**
     * The value "interaction" makes the cell send itself on a tap.
     */
    private String value;
    /** The name shown in brackets when the sticker is sent as text. */
    private String show;
    /**
     * Set by the boolean setShow overload, not by setShow(String).
     */
    private boolean shown;
    /**
     * Marks an item as an emoji; the first item's flag decides the type of the whole page.
     */
    private boolean emoji;
    /**
     * Checked on an interaction tap: a locked item is not sent.
     */
    private boolean lock;
    /**
     * Used instead of path when the sticker picture is loaded.
     */
    private String iconUri;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getShow() { return show; }
    public void setShow(String show) { this.show = show; }
    public void setShow(boolean shown) { this.shown = shown; }
    public boolean isEmoji() { return emoji; }
    public void setEmoji(boolean emoji) { this.emoji = emoji; }
    public boolean isLock() { return lock; }
    public void setLock(boolean lock) { this.lock = lock; }
    public String getIconUri() { return iconUri; }
    public void setIconUri(String iconUri) { this.iconUri = iconUri; }
}
