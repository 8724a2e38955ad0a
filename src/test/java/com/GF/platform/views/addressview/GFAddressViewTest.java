package com.GF.platform.views.addressview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** GFAddressView made by JS's name: the given place heads the nearby places, and the chosen row goes to onAddressChange. */
@RunWith(RobolectricTestRunner.class)
public class GFAddressViewTest {

    @Test
    public void nearbyPlacesAreListedAndTheChoiceIsSentToJs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9151);
        fix.setLongitude(116.4040);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ReactPackage gf = new ReactPackage() {
            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                return Collections.<ViewManager>singletonList(new GFAddressViewManager());
            }
        };
        ReactInstanceManager host = new ReactInstanceManager(app, Collections.singletonList(gf));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        host.onHostResume(activity);

        GFAddressView view = (GFAddressView) host.createView("GFAddressView",
                "{\"args\": {\"name\": \"故宫博物院\", \"address\": \"景山前街4号\"}}");
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 2000));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = view.findViewById(R.id.address_view_rv);
        List<String> names = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.address_view_poi_name)).getText().toString());
        }
        assertEquals("故宫博物院", names.get(0));
        assertTrue(names.contains("天安门"));
        assertEquals(1, Collections.frequency(names, "故宫博物院"));

        int tiananmen = names.indexOf("天安门") + 1;
        list.findViewHolderForAdapterPosition(tiananmen).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        List<ReadableMap> changes = new ArrayList<>();
        for (ReactContext.JSCall call : host.getJSCalls()) {
            if ("onAddressChange".equals(call.args[1]) && (int) call.args[0] == view.getId()) {
                changes.add((ReadableMap) call.args[2]);
            }
        }
        assertEquals(2, changes.size());
        assertEquals(1, changes.get(0).getInt("show"));
        assertEquals("天安门", changes.get(0).getString("name"));
        assertEquals("北京市东城区东长安街", changes.get(0).getString("address"));
        assertEquals(0, changes.get(1).getInt("show"));
    }
}
