/*
 * Pairs a link's fixed url with a color and underline flag that stay settable. RichText creates
 * one per link from its settings, and the link's span reads color and underline each time it draws
 * the text.
 */
package com.GF.platform.im.util.richtext;

/**
 * One link of a rich text: where it goes and how it is drawn.
 */
public class LinkHolder {
    private final String url;
    private int color;
    private boolean underLine;

    public LinkHolder(String url, int color, boolean underLine) {
        this.url = url;
        this.color = color;
        this.underLine = underLine;
    }

    public String getUrl() {
        return url;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
    }
}
