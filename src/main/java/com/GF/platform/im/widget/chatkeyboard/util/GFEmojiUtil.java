/*
 * Builds the entries the chat keyboard shows and edits the input text. The emoji set is read from
 * GFEmojiGlobal's code map, and getPageSetEntity initialises that table itself before reading it.
 * The interaction list is a fixed pair of GIF entries addressed by resource URI. insert writes a
 * chosen entry's code into the EmojiEditText at the cursor.
 */
package com.GF.platform.im.widget.chatkeyboard.util;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.GF.platform.R;
import com.GF.platform.im.GFEmojiGlobal;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;
import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonPageSetEntity;
import com.GF.platform.utils.EmojiEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Emoji of the chats: the emoji page (the codes of the emoji table, typed into the input box),
 * the custom page (the interaction GIFs) and typing an emoji.
 */
public class GFEmojiUtil {

    /** The emoji table as one set, code (e.g. "[微笑]") and sticker name each. */
    public static GFEmoticonPageSetEntity<GFEmoticonEntity> getPageSetEntity(Context context) {
        GFEmojiGlobal.getInstance().init(context);
        List<GFEmoticonEntity> list = new ArrayList<>();
        // Entries follow the map's own iteration order, so the order of the page depends on the
        // kind of map GFEmojiGlobal returns.
        for (Map.Entry<String, String> e : GFEmojiGlobal.getInstance().getEmojisCode().entrySet()) {
            GFEmoticonEntity entity = new GFEmoticonEntity();
            entity.setEmoji(true);
            entity.setCode(e.getKey());
            entity.setName(e.getValue());
            list.add(entity);
        }
        // Each page holds 3 lines of 7 entries. isEmoji(true) marks the whole set as emoji, as
        // setEmoji does for each entity.
        return new GFEmoticonPageSetEntity.Builder<GFEmoticonEntity>().setEmoticonList(list).setLine(3).setRow(7).isEmoji(true).build();
    }

    /**
     * A game chat message's text for its bubble. Emoji codes stay as written, as the emoji page
     * shows them: the emoji table has no art of its own.
     */
    public static SpannableStringBuilder convert(Context context, String text, TextView tv) {
        // Null text becomes an empty builder, so callers can hand the result to a TextView without
        // a check. No spans are added.
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    /** The interaction GIFs: finger-guess (10001) and dice (10002). */
    public static List<GFEmoticonEntity> getCustomEmoji(Context context) {
        List<GFEmoticonEntity> list = new ArrayList<>();
        list.add(custom(context, "10001", "包剪锤", R.drawable.custom_emoji_finger_gif));
        list.add(custom(context, "10002", "骰子", R.drawable.custom_emoji_dice_gif));
        return list;
    }

    /**
     * Interaction entries always carry the value "interaction", whereas pack stickers from
     * GFParseDataUtil carry their own name as the value.
     */
    private static GFEmoticonEntity custom(Context context, String id, String name, int gif) {
        GFEmoticonEntity entity = new GFEmoticonEntity();
        entity.setId(id);
        entity.setName(name);
        entity.setShow(name);
        entity.setValue("interaction");
        entity.setIconUri("res://" + context.getPackageName() + "/" + gif);
        return entity;
    }

    /** Puts the emoji's code in place of the selection. */
    public static void insert(EmojiEditText et, String code) {
        if (code == null) {
            return;
        }
        Editable text = et.getText();
        // Selection ends may come in either order, or be -1 when there is none. min/max orders
        // them and clamps them to 0. Selection 5..2 replaces 2..5, and no cursor inserts at 0.
        int start = Math.max(0, Math.min(et.getSelectionStart(), et.getSelectionEnd()));
        int end = Math.max(0, Math.max(et.getSelectionStart(), et.getSelectionEnd()));
        // When start equals end, nothing is removed and the code is simply inserted at the cursor.
        text.replace(start, end, code);
    }
}
