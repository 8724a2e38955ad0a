/*
 * Operations a chat keyboard offers: set its text, switch board by Type, and reset.
 */
package com.GF.platform.im.widget.chatkeyboard.base.ports;

public interface GFKeyBoardPorts {
    void setText(String text);

    void switchBoard(Type type);

    void reset();

    enum Type{
        NOMRAL,DEL
    }
}
