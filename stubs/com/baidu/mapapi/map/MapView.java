// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (the SDK is not on Maven Central; its
// renderer is native and is not rebuilt). A plain view holding the BaiduMap: a finger drag moves the
// map's centre, reported when the finger lifts. It draws only a plain background.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private float lastX;
    private float lastY;
    private float dragX;
    private float dragY;
    private boolean zoomControls = true;
    private boolean scaleControl = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        // Only recorded here, because this view draws no zoom buttons, whereas the SDK shows or
        // hides its zoom buttons in this call.
        zoomControls = show;
    }

    public void showScaleControl(boolean show) {
        // Only recorded here, because no scale bar is drawn, whereas the SDK shows or hides its
        // scale bar in this call.
        scaleControl = show;
    }

    /**
     * Empty here, whereas the SDK's MapView resumes drawing the map in this call.
     */
    public void onResume() {
    }

    public void onDestroy() {
        // Only drops the status listener, whereas the SDK's call frees the map's native resources.
        map.setOnMapStatusChangeListener(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragX = dragY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragX += ev.getX() - lastX;
                dragY += ev.getY() - lastY;
                break;
            case MotionEvent.ACTION_UP:
                dragX += ev.getX() - lastX;
                dragY += ev.getY() - lastY;
                if (dragX != 0 || dragY != 0) map.dragBy(dragX, dragY);
                break;
            default:
                break;
        }
        lastX = ev.getX();
        lastY = ev.getY();
        return true;
    }
}
