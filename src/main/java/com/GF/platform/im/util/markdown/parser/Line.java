/*
 * Wraps one line's characters as given, with read-only access and no parsing.
 */
package com.GF.platform.im.util.markdown.parser;

/**
 * One line of a markdown text.
 */
public class Line {
    private final CharSequence source;

    public Line(CharSequence source) {
        this.source = source;
    }

    public CharSequence getSource() {
        return source;
    }
}
