/*
 * Receives which button the user pressed in the privacy dialog.
 */
package com.GF.platform.im.widget.privacydialog;

public interface PrivacyCallback {
    void onCancel();
    void onConfirm();
}
