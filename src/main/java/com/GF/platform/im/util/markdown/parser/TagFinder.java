/*
 * Checks whether an int tag occurs in a Line or String, and gives counts from a start position.
 */
package com.GF.platform.im.util.markdown.parser;

public interface TagFinder {
    boolean find(int tag, Line line);
    int findCount(int tag, Line line, int pos);
    boolean find(int tag, String line);
    int findCount(int tag, String line, int pos);
}
