// Stand-in for React Native's com.facebook.react.uimanager.events.NativeGestureUtil: in RN it cancels the JS touch
// that a native view takes over; no JS touch handling runs here, so there is nothing to cancel.
package com.facebook.react.uimanager.events;

import android.view.MotionEvent;
import android.view.View;

public class NativeGestureUtil {
    public static void notifyNativeGestureStarted(View view, MotionEvent event) {
    }
}
