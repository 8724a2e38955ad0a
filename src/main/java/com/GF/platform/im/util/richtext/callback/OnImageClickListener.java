package com.GF.platform.im.util.richtext.callback;

import java.util.List;

/**
 * Receives image clicks with the full list of source image links.
 */
public interface OnImageClickListener {

    /**
     * 图片被点击监听 <br/>
     *
     * @param imagesUrl 源图片链接的列表
     * @param position 被点击的图片所在imagesUrl的位置下标
     */
    void imageClicked(List<String> imagesUrl, int position);
}
