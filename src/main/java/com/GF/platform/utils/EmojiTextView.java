/*
 * Applies one shared emoji Typeface to every instance; the font file is loaded from assets on
 * first use and reused afterwards.
 */
package com.GF.platform.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws with the app's emoji font (assets/fonts/emoji.ttf).
 */
public class EmojiTextView extends TextView {
    private static Typeface defaultTypeface;

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's normal TextView styling for views built from
        // XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getDefaultTypeface(context));
    }

    public static Typeface getDefaultTypeface(Context context) {
        if (defaultTypeface == null) {
            // Loaded once per process and kept in a static field, so later views and EmojiEditText
            // reuse the same object.
            defaultTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/emoji.ttf");
        }
        return defaultTypeface;
    }
}
