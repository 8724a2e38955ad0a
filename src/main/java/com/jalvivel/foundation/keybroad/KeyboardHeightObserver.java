/*
 * Callback that is told the new keyboard height, the orientation and the space still visible each
 * time the measured soft-keyboard height changes.
 */
package com.jalvivel.foundation.keybroad;

public interface KeyboardHeightObserver {
    /**
     * @param height             keyboard height in px, 0 when hidden
     * @param orientation        Configuration.ORIENTATION_*
     * @param popupVisibleHeight visible height above the keyboard
     */
    void onKeyboardHeightChanged(int height, int orientation, int popupVisibleHeight);
}
