package com.lannodex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.PackagesApplication;
import com.reactnativenavigation.controllers.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import eu.davidea.flexibleadapter.R;

/** RNTableView made by JS's name: two sections become React cells, a tap and a pull reach JS as events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PackagesApplication.class)
public class RNTableViewTest {

    @Test
    public void twoSectionsBecomeCellsAndAPullAsksJsToRefresh() throws Exception {
        PackagesApplication.use(new RNTableViewPackage());
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ReactInstanceManager host = NavigationApplication.instance.getReactGateway().getReactInstanceManager();
        RNTableViewPackage.setReactInstanceManager(host);

        View table = host.createView("RNTableView", "{\"reactModuleForCell\": \"ContactCell\","
                + " \"showsPullToRefresh\": true, \"sections\": ["
                + "{\"label\": \"Friends\", \"items\": [{\"name\": \"Ann\"}, {\"name\": \"Bob\"}]},"
                + "{\"label\": \"Groups\", \"items\": [{\"name\": \"Club\", \"height\": 60}]}]}");
        activity.setContentView(table, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();

        List<Bundle> cells = new ArrayList<>();
        for (ReactContext.JSCall call : host.getJSCalls()) {
            if (call.method.equals("runApplication") && "ContactCell".equals(call.args[0])) {
                ReadableMap props = ((ReadableMap) call.args[1]).getMap("initialProps");
                Bundle cell = new Bundle();
                cell.putString("name", props.getMap("data").getString("name"));
                cell.putInt("section", props.getInt("section"));
                cell.putInt("row", props.getInt("row"));
                cells.add(cell);
            }
        }
        assertEquals(3, cells.size());
        assertEquals("Bob", cells.get(1).getString("name"));
        assertEquals(1, cells.get(1).getInt("row"));
        assertEquals("Club", cells.get(2).getString("name"));
        assertEquals(1, cells.get(2).getInt("section"));

        // a tap on the second cell, then a pull down from the top
        RecyclerView list = (RecyclerView) ((ViewGroup) table.findViewById(R.id.recycler_view_container)).getChildAt(0);
        ((RNTableItem.ViewHolder) list.findViewHolderForAdapterPosition(2)).rootView.performClick();
        View refresh = table.findViewById(R.id.refresh_layout);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> events = new ArrayList<>();
        ReadableMap press = null;
        for (ReactContext.JSCall call : host.getJSCalls()) {
            if (call.method.equals("receiveEvent") && (int) call.args[0] == table.getId()) {
                events.add((String) call.args[1]);
                if ("topPress".equals(call.args[1])) {
                    press = (ReadableMap) call.args[2];
                }
            }
        }
        assertEquals(Collections.singletonList("topPress"), events.subList(0, 1));
        assertEquals(0, press.getInt("selectedSection"));
        assertEquals(1, press.getInt("selectedIndex"));
        assertEquals("Bob", press.getString("name"));
        assertEquals(true, events.contains("topPullToRefresh"));
    }
}
