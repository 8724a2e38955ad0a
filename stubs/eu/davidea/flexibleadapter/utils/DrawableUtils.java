// Stand-in for FlexibleAdapter's old API (eu.davidea:flexible-adapter 5.0.x, not served; 5.1.0 differs):
// background helpers.
package eu.davidea.flexibleadapter.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** A ripple of rippleColor over normalColor, pressedColor while pressed. */
    public static Drawable getSelectableBackgroundCompat(int rippleColor, int normalColor, int pressedColor) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        states.addState(new int[]{}, new ColorDrawable(normalColor));
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), states, null);
    }
}
