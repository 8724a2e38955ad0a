/*
 * Shows an EditText in a Dialog, wires it to EditTextHelper, and feeds keyboard heights by hand. A
 * tap adds an edit container to the dialog's decor view, which stays invisible until a keyboard
 * height arrives. The container is then shown with its box ending where the keyboard starts, text
 * typed in the box is copied back to the original field, and a height of 0 removes the container.
 */
package com.jalvivel.foundation.keybroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalvivel.foundation.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** A tapped field in a dialog is mirrored by an edit box that sits on top of the soft keyboard. */
@RunWith(RobolectricTestRunner.class)
public class EditTextHelperTest {

    @After
    public void release() {
        // EditTextHelper keeps static state set by init, so it is released after each test.
        EditTextHelper.release();
    }

    @Test
    public void editBoxFollowsTheKeyboardAndWritesBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditTextHelper.init(activity);
        KeyboardHeightObserver keyboard = takeOverKeyboard();
        Dialog dialog = new Dialog(activity);
        EditText origin = new EditText(activity);
        dialog.setContentView(origin);
        dialog.show();
        // The dialog is registered before the touch, so the helper knows which window to add its
        // edit box to.
        EditTextHelper.addShowDialog(dialog);
        EditTextHelper.setOnTouchListener(origin);

        long now = SystemClock.uptimeMillis();
        // A down then an up at the same point and time make a tap.
        origin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        origin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        View decor = dialog.getWindow().getDecorView();
        View box = decor.findViewById(R.id.ll_container);
        View container = (View) box.getParent();
        // Before any keyboard height is known, the container is present but invisible.
        assertEquals(View.INVISIBLE, container.getVisibility());

        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        int height = screen / 2;
        // The third argument is the keyboard's top edge. On a 1920-pixel screen the height is 960,
        // so padding top plus the box's height must come to 960, putting the bottom of the box on
        // the keyboard.
        keyboard.onKeyboardHeightChanged(height, Configuration.ORIENTATION_PORTRAIT, screen - height);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(screen - height, container.getPaddingTop() + box.getMeasuredHeight());

        ((EditText) decor.findViewById(R.id.et_dialog)).setText("abc");
        // Text entered in the helper's box is copied to the original field.
        assertEquals("abc", origin.getText().toString());

        keyboard.onKeyboardHeightChanged(0, Configuration.ORIENTATION_PORTRAIT, screen);
        // A height of 0 means the keyboard is closed, and the container is detached from the decor
        // view.
        assertNull(container.getParent());
    }

    /**
     * No soft keyboard opens here, so the provider's measuring popup is closed and the test reports
     * keyboard heights to EditTextHelper the way the provider does.
     */
    private static KeyboardHeightObserver takeOverKeyboard() throws Exception {
        Field field = EditTextHelper.class.getDeclaredField("provider");
        field.setAccessible(true);
        // The provider is a private static field, so it is read by reflection.
        KeyboardHeightProvider provider = (KeyboardHeightProvider) field.get(null);
        // The popup the provider uses for measuring is closed before its observer is taken, so
        // only the heights the test reports reach the helper.
        provider.dismiss();
        Field observer = KeyboardHeightProvider.class.getDeclaredField("observer");
        observer.setAccessible(true);
        return (KeyboardHeightObserver) observer.get(provider);
    }
}
