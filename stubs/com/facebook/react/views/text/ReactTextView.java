// Stand-in for React Native's com.facebook.react.views.text.ReactTextView (RN's <Text>), with the app's own
// addition: a default typeface every new instance gets.
package com.facebook.react.views.text;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class ReactTextView extends TextView {
    private static Typeface sDefaultTypeface;

    public static void setDefaultTypeface(Typeface typeface) {
        sDefaultTypeface = typeface;
    }

    public ReactTextView(Context context) {
        super(context);
        if (sDefaultTypeface != null) {
            setTypeface(sDefaultTypeface);
        }
    }
}
