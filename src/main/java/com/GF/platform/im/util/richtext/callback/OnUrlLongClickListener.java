package com.GF.platform.im.util.richtext.callback;

/**
 * Receives long presses on links; returning true consumes them.
 */
public interface OnUrlLongClickListener {

    /**
     * 长按链接监听 <br/>
     *
     * @param url 链接地址
     * @return 是否拦截
     */
    boolean urlLongClick(String url);
}
