/*
 * Splits a text into Line objects at construction and walks them with a cursor that starts on the
 * first line.
 */
package com.GF.platform.im.util.markdown.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a markdown text, read in order.
 */
public class LineQueue {
    private final List<Line> lines = new ArrayList<>();
    private int position = 0;

    public LineQueue(String text) {
        // The -1 limit keeps a trailing empty line, so text ending in a newline yields one extra
        // empty Line; empty text yields one Line.
        for (String line : text.split("\n", -1)) {
            lines.add(new Line(line));
        }
    }

    /** The current line, or null past the end. */
    public Line currLine() {
        return position < lines.size() ? lines.get(position) : null;
    }

    /**
     * Moves the cursor even past the end; true means a line is current now.
     */
    public boolean next() {
        position++;
        return position < lines.size();
    }
}
