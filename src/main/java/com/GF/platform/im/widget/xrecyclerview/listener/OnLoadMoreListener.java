/*
 * Single-method callback interface: implementers put their load-more work in onLoadMore, which
 * takes no arguments.
 */
package com.GF.platform.im.widget.xrecyclerview.listener;

/**
 * description 上拉加载
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
