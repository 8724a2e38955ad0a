/*
 * Abstract base whose single createView method builds a View from a Context.
 */
package com.GF.platform.im.view;

import android.content.Context;
import android.view.View;

public abstract class GFViewFactory {
    public abstract View createView(Context context);
}
