package com.GF.platform.views;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The React host of a view test: the given view managers, resumed on an activity that shows what JS makes. */
public final class ViewHost {
    public final ReactInstanceManager host;
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public ViewHost(final ViewManager... managers) {
        ReactPackage gf = new ReactPackage() {
            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                return Arrays.asList(managers);
            }
        };
        host = new ReactInstanceManager(RuntimeEnvironment.getApplication(), Collections.singletonList(gf));
        host.onHostResume(activity);
    }

    /** The view JS makes by its manager's name and props, shown 480 x 800 px. */
    public View show(String manager, String jsonProps) throws Exception {
        View view = host.createView(manager, jsonProps);
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** The arguments of each call that JS got under this name (an event's or an emit's). */
    public List<Object[]> sent(String name) {
        List<Object[]> sent = new ArrayList<>();
        for (ReactContext.JSCall call : host.getJSCalls()) {
            if (call.args.length > 1 && name.equals(call.args[call.args.length == 2 ? 0 : 1])) {
                sent.add(call.args);
            }
        }
        return sent;
    }

    /** The device's location fix, location permissions granted. */
    public static void locateAt(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
