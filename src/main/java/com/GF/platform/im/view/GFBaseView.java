/*
 * Declares a pair of no-argument methods, showLoading and hideLoading.
 */
package com.GF.platform.im.view;

public interface GFBaseView {
    void showLoading();

    void hideLoading();

}
