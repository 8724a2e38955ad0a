/*
 * Single-method callback interface: implementers put their refresh work in onRefresh, which takes
 * no arguments and returns nothing.
 */
package com.GF.platform.im.widget.xrecyclerview.listener;

/**
 * description 下拉刷新
 */
public interface OnRefreshListener {
    void onRefresh();
}
