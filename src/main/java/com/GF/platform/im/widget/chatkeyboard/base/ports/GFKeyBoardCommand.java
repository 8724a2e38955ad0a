/*
 * Single-method command that keyboard code can hold and run later through execute.
 */
package com.GF.platform.im.widget.chatkeyboard.base.ports;

public interface GFKeyBoardCommand {
    void execute();
}
