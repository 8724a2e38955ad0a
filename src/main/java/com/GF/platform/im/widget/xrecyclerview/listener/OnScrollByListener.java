/*
 * Single-method callback interface whose overScrollBy receives one int y value and returns
 * nothing.
 */
package com.GF.platform.im.widget.xrecyclerview.listener;

/**
 * describe  滑动监听
 */
public interface OnScrollByListener {

    void overScrollBy(int y);
}
