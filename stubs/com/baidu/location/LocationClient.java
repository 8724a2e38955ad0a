// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (the SDK is not on Maven
// Central; it needs Baidu's servers and native code). Fixes come from the platform's LocationManager
// (the newest last-known fix of the GPS, when the option allows it, network and passive providers);
// without one the listeners get a TypeCriteriaException location. As in the SDK, a client can only be
// made after setAgreePrivacy(true). Listeners are called on the main thread, once per start() or
// requestLocation(), and every scan span (>= 1000 ms) while started.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private static volatile boolean privacyAgreed;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            deliver();
            if (option.scanSpan >= 1000) main.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) throws Exception {
        if (!privacyAgreed) throw new Exception("LocationClient.setAgreePrivacy(true) must come first");
        this.context = context.getApplicationContext();
    }

    public static void setAgreePrivacy(boolean agreed) {
        privacyAgreed = agreed;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(scan);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(scan);
    }

    public void requestLocation() {
        if (started) main.post(this::deliver);
    }

    /** The newest fix the platform holds, or null. */
    public BDLocation getLastKnownLocation() {
        // This gives null when no provider holds a fix, while listeners always get a location,
        // with type TypeCriteriaException in that case.
        Location fix = platformFix();
        return fix == null ? null : BDLocation.of(fix);
    }

    private void deliver() {
        BDLocation location = BDLocation.of(platformFix());
        for (BDLocationListener l : listeners) l.onReceiveLocation(location);
    }

    private Location platformFix() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            if (provider.equals(LocationManager.GPS_PROVIDER) && !option.openGps) continue;
            try {
                Location fix = lm.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or the provider is absent
            }
        }
        return best;
    }
}
