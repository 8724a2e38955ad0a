/*
 * View that can show a network-failure screen when asked.
 */
package com.jalvivel.foundation.ui;

public interface INetExceptionView {
    void showNetExceptionView();
}
