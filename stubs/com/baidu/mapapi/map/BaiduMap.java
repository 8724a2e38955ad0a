// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (the SDK is not on Maven Central; its
// renderer is native). It keeps the map's status (centre, zoom) and the own-location dot's data, and
// tells the status listener, on the main thread, of each change made by code or by a drag on the
// MapView. No tiles are drawn.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    static final int REASON_GESTURE = 1;
    static final int REASON_API = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private OnMapStatusChangeListener listener;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        listener = l;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update.change.apply(status), REASON_API);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Applies the new status at once and reports it just as setMapStatus does, whereas the SDK
        // animates the move over a short span and reports the status while it changes.
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    void change(MapStatus next, int reason) {
        status = next;
        OnMapStatusChangeListener l = listener;
        if (l == null) return;
        main.post(() -> {
            l.onMapStatusChangeStart(next);
            l.onMapStatusChangeStart(next, reason);
            l.onMapStatusChange(next);
            l.onMapStatusChangeFinish(next);
        });
    }

    /** Moves the centre by a drag of dx, dy pixels (Web Mercator scale at the current zoom). */
    void dragBy(float dx, float dy) {
        double degPerPx = 360.0 / (256 * Math.pow(2, status.zoom));
        double lat = status.target.latitude + dy * degPerPx * Math.cos(Math.toRadians(status.target.latitude));
        double lng = status.target.longitude - dx * degPerPx;
        change(new MapStatus(new LatLng(Math.max(-85, Math.min(85, lat)), lng), status.zoom), REASON_GESTURE);
    }
}
