/*
 * Runs the edit-box example as a Robolectric test with a simulated soft keyboard. When the app
 * shows or hides soft input, the input-method handler calls keyboard. keyboard adds or removes a
 * bottom window and sets the static keyboard field. KeyboardDisplay reads that field to shrink the
 * reported display size by KEYBOARD px. keyboard then relays out every window, so the library can
 * see the change. start builds the dialog, taps, types, presses OK unless only listening, and
 * checks the field's text.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvivel.foundation.R;
import com.jalvivel.foundation.keybroad.EditTextHelper;
import com.jalvivel.foundation.keybroad.OnKeyboardListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Example of the foundation library's edit box above the soft keyboard (com.jalvivel.foundation.keybroad), after a
 * build: mvn -q test -Dtest=EditBoxStart [-Dtext=...] [-DonlyListen=true]. The host's part: an activity whose
 * full-screen dialog holds an EditText, EditTextHelper.init (initOnlyListenSoftInput with -DonlyListen=true), a
 * keyboard listener, setShowDialog and setOnTouchListener, a tap on the field, typing and OK. The device's part: the
 * soft keyboard shows and hides as the app asks, covering the bottom KEYBOARD px of the screen, which the windows'
 * visible frame leaves out; typing commits the text to the focused field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditBoxStart.KeyboardDisplay.class)
public class EditBoxStart {
    /**
     * The device's visible frame of a window (View.getWindowVisibleDisplayFrame, which Robolectric answers with this
     * size of the display) leaves out the soft keyboard while it shows.
     */
    @Implements(Display.class)
    public static class KeyboardDisplay extends ShadowDisplay {
        /**
         * Example: on a display 800 px tall, the frame is 600 px tall while the keyboard shows.
         */
        @Implementation
        protected void getRectSize(Rect outSize) {
            DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
            outSize.set(0, 0, dm.widthPixels, dm.heightPixels - (keyboard == null ? 0 : KEYBOARD));
        }
    }

    /**
     * The height both of the drawn keyboard and of the strip cut from the frame.
     */
    private static final int KEYBOARD = 200;
    /**
     * The keyboard window's root while it shows, null while hidden; the only record of keyboard
     * state, shared by the shadow and keyboard.
     */
    private static View keyboard;

    @Test
    public void start() throws Exception {
        String text = System.getProperty("text", "hello");
        boolean onlyListen = Boolean.getBoolean("onlyListen");
        HostScript host = new HostScript(Runnable::run);
        host.run(Activity.class, null);
        Activity activity = host.top();
        // Called whenever the app asks the InputMethodManager to show or hide soft input.
        shadowOf(activity.getSystemService(InputMethodManager.class)).setSoftInputVisibilityHandler(shown -> keyboard(activity, shown));

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        EditText field = new EditText(dialog.getContext());
        field.setHint("your text");
        dialog.setContentView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
        if (onlyListen) {
            EditTextHelper.initOnlyListenSoftInput(activity);
        } else {
            EditTextHelper.init(activity);
        }
        EditTextHelper.setOnKeyboardListener(new OnKeyboardListener() { // what initOnlyListenSoftInput serves
            @Override
            public void onKeyboardShow(EditText editText) {
                System.out.println("listener: keyboard shown" + (editText == field ? " for the dialog's field" : ""));
            }

            @Override
            public void onKeyboardHide(EditText editText) {
                System.out.println("listener: keyboard hidden");
            }
        });
        EditTextHelper.setShowDialog(dialog);
        EditTextHelper.setOnTouchListener(field);
        host.settle();

        System.out.println("> tap on the field");
        long now = SystemClock.uptimeMillis();
        // Down and up at (10, 10), 50 ms apart, make a tap; the 300 ms idle lets delayed posts
        // run.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        host.settle();

        System.out.println("> type " + text);
        // Text goes in through the focused view's input connection, as a keyboard commits it. The
        // final assert requires it to end up in field.
        dialog.getCurrentFocus().onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        host.settle();
        HostScript.screenshot("editbox");

        View ok = dialog.findViewById(R.id.btn_ok);
        // The OK button must be showing exactly when the full init was used.
        assertEquals(!onlyListen, ok != null && ok.isShown());
        if (!onlyListen) {
            System.out.println("> OK");
            ok.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            host.settle();
            HostScript.screenshot("editbox-ok");
        }
        assertEquals(text, field.getText().toString());
    }

    /** The device's soft keyboard: a window over the screen's bottom; every window lays out anew. */
    private static void keyboard(Activity activity, boolean shown) {
        // A repeated show or hide changes nothing.
        if (shown == (keyboard != null)) {
            return;
        }
        if (shown) {
            TextView keys = new TextView(activity);
            keys.setText("keyboard");
            keys.setGravity(Gravity.CENTER);
            keys.setBackgroundColor(Color.GRAY);
            FrameLayout screen = new FrameLayout(activity);
            screen.addView(keys, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KEYBOARD, Gravity.BOTTOM));
            // The window is not focusable and not touchable, so the dialog keeps focus and input.
            activity.getWindowManager().addView(screen, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_INPUT_METHOD,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT));
            keyboard = screen;
        } else {
            // Removed at once, so the relayout below already sees no keyboard.
            activity.getWindowManager().removeViewImmediate(keyboard);
            keyboard = null;
        }
        System.out.println("keyboard " + (shown ? KEYBOARD + " px" : "hidden"));
        // Every root lays out again and measures against the frame KeyboardDisplay now reports.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            WindowManagerGlobal.getInstance().getRootView(name).requestLayout();
        }
    }
}
