/*
 * A TextView subclass that sends every text it is given through GFTextViewUtil, so phone numbers
 * and web addresses get spans. Each constructor installs the shared LinkMovementClickMethod to
 * handle touches on that text. Because the text is converted with toString, any spans already
 * present on incoming text are dropped.
 */
package com.GF.platform.im.widget.emojitextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.GF.platform.im.widget.chatkeyboard.util.GFTextViewUtil;
import com.GF.platform.utils.EmojiTextView;

/**
 * 为了给链接和电话加颜色加的一层遮盖
 */

public class GFTPEmojiTextView extends EmojiTextView{


    public GFTPEmojiTextView(Context context) {
        super(context);
        init();
    }

    public GFTPEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GFTPEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Called from every constructor, so each instance handles touches through the one shared
        // movement method instance.
        setMovementMethod(LinkMovementClickMethod.getInstance());

    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Every text passed in is re-scanned for phone numbers and URLs; null clears the view.
        super.setText(text == null ? null : GFTextViewUtil.convertURLorPhoneNumber(text.toString()), type);
    }
}
