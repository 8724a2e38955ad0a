/*
 * A RecyclerView subclass that decides when to take a touch gesture away from its children, and
 * tells React Native through NativeGestureUtil each time it does. The constructor sets the focus
 * order. Except on systems reported as "sys_emui" above API 23, it also requests a hardware layer
 * when the view is not hardware accelerated. onInterceptTouchEvent records the down point, then
 * compares later moves with it. It ignores small jitter and horizontal swipes and passes the
 * remaining moves to RecyclerView's own interception. The horizontal flag stays set until the
 * gesture ends.
 */
package com.lannodex;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.uimanager.events.NativeGestureUtil;

public class RNRecyclerView extends RecyclerView {
    private float start_x = 0.f;
    private float start_y = 0.f;
    /**
     * Set once a move is judged horizontal. While set, no further move in the same gesture is
     * intercepted, even if the finger later turns vertical.
     */
    boolean hd = false;

    public RNRecyclerView(Context context) {
        super(context);
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        // This branch is deliberately empty: on sys_emui with SDK_INT above M, no layer type is
        // forced.
        if(SystemTypeUtil.getSystem() != null && (SystemTypeUtil.getSystem().equals(
                "sys_emui"))&& Build.VERSION.SDK_INT > Build.VERSION_CODES.M){

        }else{
            if (!isHardwareAccelerated()) {
                // Not attached to a hardware-accelerated window yet, so request a hardware layer explicitly
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // These deltas are computed before the switch, so on ACTION_DOWN they still measure from
        // the previous gesture's start; that case ignores them and stores the new start point.
        float dx = event.getX() - start_x;
        float dy = event.getY() - start_y;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                start_x = event.getX();
                start_y = event.getY();
                if (super.onInterceptTouchEvent(event)) {
                    NativeGestureUtil.notifyNativeGestureStarted(this, event);
                    return true;
                }
                break;
            }
            case  MotionEvent.ACTION_MOVE: {
                // Example: dx=5, dy=-6 stays under 8 px on both axes, so the child keeps the event
                // and hd is unchanged. With dx=20, dy=10 the swipe counts as horizontal and hd is
                // set.
                if(Math.abs(dx) < 8 && Math.abs(dy) < 8) {
                    //Hysteresis threshold
                    return false;
                }else if(Math.abs(dx) > Math.abs(dy)) {
                    //If the changes in x are larger than the changes in y, then obviously this is a horizontal swipe
                    hd = true;
                }

                // Touches that began within 5 px of the left edge are never intercepted on move,
                // and neither are gestures already marked horizontal.
                if (start_x > 5 && !hd) {
                    if(super.onInterceptTouchEvent(event)){
                        NativeGestureUtil.notifyNativeGestureStarted(this, event);
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                // Clearing the flag here lets the next gesture start undecided.
                hd = false;
                // A tap that moved at most 8 px on both axes ends without interception, so the
                // child still receives it as a click. This test uses <=, while the move test uses
                // <.
                if(Math.abs(dx) <= 8 && Math.abs(dy) <= 8) {
                    //Hysteresis threshold
                    return false;
                }
                if (super.onInterceptTouchEvent(event)) {
                    NativeGestureUtil.notifyNativeGestureStarted(this, event);
                    return true;
                }
                break;
            }
            default:{
                // Any other action, such as a second pointer going down, is left entirely to
                // RecyclerView's own decision.
                if (super.onInterceptTouchEvent(event)) {
                    NativeGestureUtil.notifyNativeGestureStarted(this, event);
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
