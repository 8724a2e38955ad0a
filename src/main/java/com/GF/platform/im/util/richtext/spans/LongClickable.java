/*
 * Declares one long-press handler that receives the View and returns a boolean.
 */
package com.GF.platform.im.util.richtext.spans;

import android.view.View;

public interface LongClickable {
    boolean onLongClick(View widget);
}
