/*
 * A serializable record of one picture, handed to the preview screen in an Intent extra. It holds
 * the thumbnail and full-size URLs, the picture's pixel size, and the size and position of the
 * view that showed the thumbnail. The bounds and centre fields are private and only set here; left
 * and top are the only ones with getters.
 */
package com.GF.platform.im.widget.imagesbrowser;

import java.io.Serializable;

/**
 * One picture of the preview: its urls, its size and where its thumbnail sat on screen.
 */
public class ImageInfo implements Serializable {
    /**
     * Public fields and setters reach the same values. All fields, the private bounds included,
     * are serialized with the object.
     */
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageWidth;
    public int imageHeight;
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;
    /**
     * Bounds and centre are stored as given; nothing here keeps them consistent with each other or
     * with the imageView values.
     */
    private int left, top, right, bottom, centerX, centerY;

    public String getBigImageUrl() { return bigImageUrl; }
    public int getLeft() { return left; }
    public int getTop() { return top; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
    public void setBigImageUrl(String bigImageUrl) { this.bigImageUrl = bigImageUrl; }
    public void setImageWidth(int imageWidth) { this.imageWidth = imageWidth; }
    public void setImageHeight(int imageHeight) { this.imageHeight = imageHeight; }
    public void setImageViewWidth(int imageViewWidth) { this.imageViewWidth = imageViewWidth; }
    public void setImageViewHeight(int imageViewHeight) { this.imageViewHeight = imageViewHeight; }
    public void setImageViewX(int imageViewX) { this.imageViewX = imageViewX; }
    public void setImageViewY(int imageViewY) { this.imageViewY = imageViewY; }
    public void setLeft(int left) { this.left = left; }
    public void setTop(int top) { this.top = top; }
    public void setRight(int right) { this.right = right; }
    public void setBottom(int bottom) { this.bottom = bottom; }
    public void setCenterX(int centerX) { this.centerX = centerX; }
    public void setCenterY(int centerY) { this.centerY = centerY; }
}
