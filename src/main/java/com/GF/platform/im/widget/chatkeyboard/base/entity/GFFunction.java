/*
 * Holds one function-panel entry. The id, name, icon uri and placeholder bitmap are fixed at
 * construction, while the red-dot record can be set later.
 */
package com.GF.platform.im.widget.chatkeyboard.base.entity;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * One item of the keyboard's function panel (album 1, camera 2, location 3, gift 4, card 7...):
 * its name, its icon (a uri, with a placeholder picture) and its red-dot record, if any.
 */
public class GFFunction {
    private final String id;
    private final String name;
    private final String icon;
    private final Bitmap pic;
    /**
     * Null until setReddotMap is called.
     */
    private Map<String, Object> reddotMap;

    public GFFunction(String id, String name, String icon, Bitmap pic) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.pic = pic;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public Bitmap getPic() { return pic; }
    public Map<String, Object> getReddotMap() { return reddotMap; }
    public void setReddotMap(Map<String, Object> reddotMap) { this.reddotMap = reddotMap; }
}
