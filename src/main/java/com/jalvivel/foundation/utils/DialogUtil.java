/*
 * Holds at most one progress dialog, in a static field.
 */
package com.jalvivel.foundation.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One waiting spinner at a time.
 */
public class DialogUtil {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Activity activity) {
        // Closes any earlier spinner first, so it is not left on screen with no reference left to
        // dismiss it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        // Not cancelable, so the back key and outside taps leave it up until dismissProgressDialog
        // runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
