/*
 * Adds nothing to EmojiTextView beyond the XML-inflation constructor, so it is used from layouts
 * only.
 */
package com.GF.platform.im.widget.emojitextview;

import android.content.Context;
import android.util.AttributeSet;

import com.GF.platform.utils.EmojiTextView;

/**
 * The daily room's titles: text with emoji, in the app's emoji font.
 */
public class GFEmojiTextView extends EmojiTextView {
    public GFEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
