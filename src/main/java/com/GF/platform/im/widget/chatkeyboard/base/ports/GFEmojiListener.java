/*
 * Callback for the emoji picker: one method receives the chosen emoticon, the other a backspace
 * press.
 */
package com.GF.platform.im.widget.chatkeyboard.base.ports;

import com.GF.platform.im.widget.chatkeyboard.base.entity.GFEmoticonEntity;

/**
 * 表情选择监听
 */

public interface GFEmojiListener {

    public void selectedEmoji(GFEmoticonEntity bean);

    public void selectedBackSpace();
}
