/*
 * Callback that receives a clicked link's address together with its integer mark.
 */
package com.GF.platform.im.widget.chatkeyboard.base.ports;

public interface GFLinkListener {

    public void onLinkClickListener(String linkAddr, int linkMark);
}
