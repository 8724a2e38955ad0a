/*
 * A single parse method maps a source string to styled Spanned text.
 */
package com.GF.platform.im.util.richtext.parser;

import android.text.Spanned;

/**
 * Html text parser
 */

public interface SpannedParser {
    Spanned parse(String htmlSrcString);
}
