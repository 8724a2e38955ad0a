/*
 * Keeps one image's source string, fixed when constructed and readable afterwards.
 */
package com.GF.platform.im.util.richtext;

/**
 * One image of a rich text, by its source.
 */
public class ImageHolder {
    private final String source;

    public ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
