package com.GF.platform.im.util.richtext.callback;

/**
 * Receives link clicks; returning true consumes the click.
 */
public interface OnUrlClickListener {

    /**
     * 点击链接监听 <br/>
     *
     * @param url 链接地址
     * @return 是否拦截
     */
    boolean urlClicked(String url);
}
