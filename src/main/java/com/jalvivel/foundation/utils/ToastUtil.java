/*
 * Shows a short toast, optionally centred on the screen.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showMessage(Context context, String msg) {
        showMessage(context, msg, false);
    }

    /**
     * @param center show it in the middle of the screen
     */
    public static void showMessage(Context context, String msg, boolean center) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if (center) {
            // Zero offsets place it exactly at the screen centre instead of the default bottom
            // position.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
