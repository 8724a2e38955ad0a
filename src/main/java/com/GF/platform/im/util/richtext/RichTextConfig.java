/*
 * Public mutable fields that RichText's setters write and parse reads; defaults are HTML,
 * clickable underlined links, a fixed link color and no url listener.
 */
package com.GF.platform.im.util.richtext;

import com.GF.platform.im.util.richtext.callback.OnUrlClickListener;

/**
 * The settings of one RichText.
 */
public class RichTextConfig {
    @RichType
    public int richType = RichType.HTML;
    public boolean autoFix = true;
    public boolean clickable = true;
    public boolean underLine = true;
    public int linkColor = 0xff147fea;
    public OnUrlClickListener onUrlClickListener;
}
