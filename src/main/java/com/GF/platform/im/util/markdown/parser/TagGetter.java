/*
 * Returns the text for an int tag at a position in a Line or CharSequence.
 */
package com.GF.platform.im.util.markdown.parser;

public interface TagGetter {
    CharSequence get(int tag, Line line, int pos);

    CharSequence get(int tag, CharSequence line, int pos);
}
