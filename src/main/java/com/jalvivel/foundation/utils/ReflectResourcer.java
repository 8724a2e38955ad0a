/*
 * Looks up a view id by its resource name at runtime; an unknown name gives 0.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package.
 */
public class ReflectResourcer {

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
