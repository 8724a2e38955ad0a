/*
 * Declares one click handler that receives the View that was clicked.
 */
package com.GF.platform.im.util.richtext.spans;

import android.view.View;

public interface Clickable {
    void onClick(View widget);
}
