/*
 * Callbacks for a two-button dialog: one for its dismissal and one for each button press.
 */
package com.jalvivel.foundation.widget;

public interface DialogCallback {
    void onDismiss();

    void positiveClick();

    void negativeClick();
}
