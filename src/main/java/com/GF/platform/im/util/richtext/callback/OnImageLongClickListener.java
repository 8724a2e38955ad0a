package com.GF.platform.im.util.richtext.callback;

import java.util.List;

/**
 * Receives long presses on images; the return value decides whether the press is handled.
 */
public interface OnImageLongClickListener {

    /**
     * 图片被长按点击监听 <br/>
     *
     * @param imagesUrl 源图片连接的列表
     * @param position 被点击的图片所在imagesUrl的位置下标
     * @return 是否响应长按
     */
    boolean imageLongClicked(List<String> imagesUrl, int position);
}
