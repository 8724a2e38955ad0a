// Stand-in for React Native's com.facebook.react.views.text.ReactTextViewManager ("RCTText", JS's <Text>). Without
// JS's text nodes the string is its prop "text".
package com.facebook.react.views.text;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ReactTextViewManager extends SimpleViewManager<ReactTextView> {
    @Override
    public String getName() {
        return "RCTText";
    }

    @Override
    protected ReactTextView createViewInstance(ThemedReactContext reactContext) {
        return new ReactTextView(reactContext);
    }

    @ReactProp(name = "text")
    public void setText(ReactTextView view, String text) {
        // Plain string only; React Native sets spanned text built from child text nodes.
        view.setText(text);
    }
}
