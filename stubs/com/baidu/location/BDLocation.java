// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (the SDK is not on Maven Central):
// one fix as the stand-in LocationClient made it from the platform's location.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final Location fix;

    BDLocation(int locType, Location fix) {
        this.locType = locType;
        this.fix = fix;
    }

    /**
     * The type comes only from the provider name or a missing fix, so TypeNetWorkException and
     * TypeServerError never appear here, unlike Baidu's SDK, which reports them when a lookup
     * fails.
     */
    static BDLocation of(Location fix) {
        if (fix == null) return new BDLocation(TypeCriteriaException, null);
        return new BDLocation(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation, fix);
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return fix == null ? Double.MIN_VALUE : fix.getLatitude();
    }

    public double getLongitude() {
        return fix == null ? Double.MIN_VALUE : fix.getLongitude();
    }

    public double getAltitude() {
        return fix == null ? Double.MIN_VALUE : fix.getAltitude();
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return fix == null ? 0f : fix.getAccuracy();
    }

    public float getDirection() {
        return fix == null ? -1f : fix.getBearing();
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return fix == null ? 0f : fix.getSpeed() * 3.6f;
    }

    /** The fix's time as yyyy-MM-dd HH:mm:ss, or null without a fix. */
    public String getTime() {
        return fix == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime()));
    }
}
