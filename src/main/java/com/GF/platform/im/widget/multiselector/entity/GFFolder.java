/*
 * Describes one image folder and its pictures. Two folders count as equal when their paths match,
 * compared with TextUtils.equals.
 */
package com.GF.platform.im.widget.multiselector.entity;

import android.text.TextUtils;

import java.util.List;

public class GFFolder {

    public String name; // 文件夹的名字
    public String path; // 文件夹的路径
    public GFImage cover;   // 文件夹的封面图片
    public List<GFImage> images;    // 文件夹下所有的图片的集合

    @Override
    public boolean equals(Object o) {
        try {
            GFFolder other = (GFFolder) o;
            return TextUtils.equals(other.path, path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Any object that is not a GFFolder falls back to identity comparison.
        return super.equals(o);
    }

}
