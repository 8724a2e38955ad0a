/*
 * Turns one sticker pack directory on external storage into an emoticon page set, with one entity
 * per picture file in sorted order. Hidden files, subdirectories and the pack's tab icon are
 * skipped. A missing or unreadable directory yields an empty set rather than an error.
 */
package com.GF.platform.im.widget.chatkeyboard.util;

import android.os.Environment;

import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonPageSetEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sticker packs on external storage: gfplatformchat/<pack>/ holds the pack's pictures (by name)
 * and its tab icon chat_<pack>_icon.png.
 */
public class GFParseDataUtil {

    public static GFEmoticonPageSetEntity<GFEmoticonEntity> getPageSetEntity(String packName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "gfplatformchat" + File.separator + packName);
        // The icon name lowercases the pack name but the directory name does not. Pack "Cat" reads
        // gfplatformchat/Cat and skips chat_cat_icon.png.
        String icon = "chat_" + packName.toLowerCase() + "_icon.png";
        List<GFEmoticonEntity> list = new ArrayList<>();
        // listFiles returns null when the directory is missing, is not a directory or cannot be
        // read, hence the check.
        File[] files = dir.listFiles();
        if (files != null) {
            // Files compare by path, and since all share one directory this is name order, which
            // fixes the sticker order.
            Arrays.sort(files);
            for (File f : files) {
                if (f.isHidden() || f.isDirectory() || f.getName().equals(icon)) {
                    continue;
                }
                // The name is cut at the last dot: "smile.anim.gif" gives "smile.anim". A name
                // without a dot is kept whole.
                String name = f.getName().contains(".") ? f.getName().substring(0, f.getName().lastIndexOf('.')) : f.getName();
                GFEmoticonEntity e = new GFEmoticonEntity();
                e.setId(name);
                e.setName(name);
                e.setShow(name);
                e.setValue(name);
                e.setPath(f.getAbsolutePath());
                e.setIconUri("file://" + f.getAbsolutePath());
                list.add(e);
            }
        }
        // Each page holds 2 lines of 5. Unlike the emoji set, isEmoji is not set here.
        return new GFEmoticonPageSetEntity.Builder<GFEmoticonEntity>().setEmoticonList(list).setLine(2).setRow(5).build();
    }
}
