// Stand-in for React Native's com.facebook.react.views.textinput.ReactEditText (RN's <TextInput>), with the app's
// own addition: a default typeface every new instance gets.
package com.facebook.react.views.textinput;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;

public class ReactEditText extends EditText {
    private static Typeface sDefaultTypeface;

    public static void setDefaultTypeface(Typeface typeface) {
        sDefaultTypeface = typeface;
    }

    public ReactEditText(Context context) {
        super(context);
        if (sDefaultTypeface != null) {
            setTypeface(sDefaultTypeface);
        }
    }
}
