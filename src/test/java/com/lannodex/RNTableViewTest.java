/*
 * Mounts RNTableView inside a NavigationActivity through the app's React gateway, drives the
 * RecyclerView inside it, and reads what reached JS from the instance's recorded JS calls. mount
 * must run first in every test: it picks the package list before the activity makes the React
 * context, and it stores host and activity for the later steps. Rows are found by adapter
 * position. In these tables position 0 comes before the first label, and each section's label
 * takes one position ahead of its rows.
 */
package com.lannodex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.PackagesApplication;
import com.reactnativenavigation.controllers.NavigationActivity;

import host.HostScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import eu.davidea.flexibleadapter.R;

/**
 * RNTableView made by JS's name: sections become labels and React cells, a tap, a pull and a drag by a row's handle reach
 * JS as events, and JS's commands scroll the table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PackagesApplication.class)
public class RNTableViewTest {

    /**
     * The current test's React instance, set by mount. Its getJSCalls record is searched for cell
     * mounts and view events.
     */
    private ReactInstanceManager host;
    private NavigationActivity activity;

    private View mount(String props) throws Exception {
        // This has to come before building the activity, because the React context made during
        // setup reads its packages from PackagesApplication.
        PackagesApplication.use(new RNTableViewPackage());
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        host = NavigationApplication.instance.getReactGateway().getReactInstanceManager();
        // The package holds the instance statically, so every mount has to point it at this test's
        // instance.
        RNTableViewPackage.setReactInstanceManager(host);
        View table = host.createView("RNTableView", props);
        // A full-size content view lets the RecyclerView lay out its rows; idling afterwards lets
        // layout and posted work finish.
        activity.setContentView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        return table;
    }

    private static RecyclerView list(View table) {
        // The table's RecyclerView is the first child of its container.
        return (RecyclerView) ((ViewGroup) table.findViewById(R.id.recycler_view_container)).getChildAt(0);
    }

    /** Sections named, each of n rows 100 px high that can move. */
    private static String sections(int n, String... labels) {
        // Example: sections(2, "A") gives [{"label": "A", "items": [{"name": "A0", ...}, {"name":
        // "A1", ...}]}]. A length above 1 means something already follows the "[", so a comma goes
        // before the next section.
        StringBuilder json = new StringBuilder("[");
        for (String label : labels) {
            json.append(json.length() > 1 ? "," : "").append("{\"label\": \"").append(label).append("\", \"items\": [");
            for (int i = 0; i < n; i++) {
                json.append(i > 0 ? "," : "").append("{\"name\": \"").append(label).append(i).append("\", \"height\": 100, \"canMove\": true}");
            }
            json.append("]}");
        }
        return json.append("]").toString();
    }

    @Test
    public void twoSectionsBecomeCellsUnderTheirLabelsAndAPullAsksJsToRefresh() throws Exception {
        View table = mount("{\"reactModuleForCell\": \"ContactCell\","
                + " \"showsPullToRefresh\": true, \"headerHeight\": 30, \"sections\": ["
                + "{\"label\": \"Friends\", \"items\": [{\"name\": \"Ann\"}, {\"name\": \"Bob\"}]},"
                + "{\"label\": \"Groups\", \"items\": [{\"name\": \"Club\", \"height\": 60}]}]}");
        RecyclerView list = list(table);
        // Friends' label is at position 1, Ann and Bob are at 2 and 3, Groups' label is at 4 and
        // Club is at 5.
        for (int[] label : new int[][]{{1, 0}, {4, 1}}) { // each label a row above its section's rows
            RNTableStickyHeaderItem.HeadViewHolder row = (RNTableStickyHeaderItem.HeadViewHolder) list.findViewHolderForAdapterPosition(label[0]);
            assertEquals(label[1] == 0 ? "Friends" : "Groups", row.title.getText().toString());
            // Label rows are laid out at the headerHeight prop, 30 px.
            assertEquals(30, row.itemView.getHeight());
        }

        List<Bundle> cells = new ArrayList<>();
        // Each cell is a React root started through runApplication under the reactModuleForCell
        // name. Its initialProps carry the item as data plus its section and row.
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
        // There is one cell per item, in order Ann, Bob, Club. row counts within its own section,
        // so Bob is row 1 of section 0 and Club is in section 1.
        assertEquals(3, cells.size());
        assertEquals("Bob", cells.get(1).getString("name"));
        assertEquals(1, cells.get(1).getInt("row"));
        assertEquals("Club", cells.get(2).getString("name"));
        assertEquals(1, cells.get(2).getInt("section"));

        // a tap on the second cell, then a pull down from the top
        ((RNTableItem.ViewHolder) list.findViewHolderForAdapterPosition(3)).rootView.performClick();
        View refresh = table.findViewById(R.id.refresh_layout);
        // A down at y 10 followed by a move to y 400 at the same x is a 390 px pull from the top
        // of the list.
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> events = new ArrayList<>();
        ReadableMap press = null;
        for (ReactContext.JSCall call : host.getJSCalls()) {
            // Only events aimed at this table's view id are kept. The args are the view id, the
            // event name and the payload.
            if (call.method.equals("receiveEvent") && (int) call.args[0] == table.getId()) {
                events.add((String) call.args[1]);
                // Keeps the payload of the most recent topPress.
                press = "topPress".equals(call.args[1]) ? (ReadableMap) call.args[2] : press;
            }
        }
        // The tap's event arrives before any refresh event.
        assertEquals(Collections.singletonList("topPress"), events.subList(0, 1));
        // The press reports section 0, index 1 and the item's name, not adapter position 3.
        assertEquals(0, press.getInt("selectedSection"));
        assertEquals(1, press.getInt("selectedIndex"));
        assertEquals("Bob", press.getString("name"));
        assertEquals(true, events.contains("topPullToRefresh"));
    }

    @Test
    public void jsScrollsTheTableToAnOffsetAndToASectionsLabel() throws Exception {
        // Three sections of 10 rows, each row 100 px high, under labels 30 px high.
        View table = mount("{\"reactModuleForCell\": \"Cell\", \"headerHeight\": 30, \"sections\": " + sections(10, "A", "B", "C") + "}");
        RecyclerView list = list(table);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();

        // Command id 1 with the y offset 250 as its second argument.
        host.callModule("UIManager", "dispatchViewManagerCommand", "[" + table.getId() + ", 1, [0, 250, false]]");
        shadowOf(Looper.getMainLooper()).idle();
        // label A 0-30, A0 30-130, A1 130-230, A2 230-330: 250 is 20 px into A2 (shown 20 px above the top)
        assertEquals(4, layout.findFirstVisibleItemPosition());
        // 250 - 230 = 20, so A2's top sits 20 px above the list's top.
        assertEquals(-20, layout.findViewByPosition(4).getTop());

        // Command id 2 is followed by a selectedSection prop update of 2. Afterwards, the top row
        // has to be section C's label, sitting flush at 0.
        host.callModule("UIManager", "dispatchViewManagerCommand", "[" + table.getId() + ", 2, [0, 0, 3, false]]");
        shadowOf(Looper.getMainLooper()).idle();
        host.callModule("UIManager", "updateView", "[" + table.getId() + ", \"RNTableView\", {\"selectedSection\": 2}]");
        shadowOf(Looper.getMainLooper()).idle();
        // The cast holds only if the first visible position is a label row.
        RNTableStickyHeaderItem.HeadViewHolder top = (RNTableStickyHeaderItem.HeadViewHolder) list.findViewHolderForAdapterPosition(layout.findFirstVisibleItemPosition());
        assertEquals("C", top.title.getText().toString());
        assertEquals(0, top.itemView.getTop());
    }

    @Test
    public void aRowDraggedByItsHandlePastTheNextMovesAndJsIsTold() throws Exception {
        // editing makes rows draggable by their handles; there are two sections of 3 movable rows.
        View table = mount("{\"reactModuleForCell\": \"Cell\", \"editing\": true, \"sections\": " + sections(3, "A", "B") + "}");
        // Position 2 is A0, the first row under label A at position 1.
        View handle = ((RNTableItem.ViewHolder) list(table).findViewHolderForAdapterPosition(2)).iv_drag_handle;
        // 120 px goes past A0's 100 px height and into A1, so A0 ends up as row 1.
        HostScript.touch(handle, 0, 120, 0); // a finger on the handle, moved down 120 px through the window

        ReadableMap change = null;
        // Keeps the payload of the last topChange event.
        for (ReactContext.JSCall call : host.getJSCalls()) {
            if (call.method.equals("receiveEvent") && "topChange".equals(call.args[1])) {
                change = (ReadableMap) call.args[2];
            }
        }
        // Indexes count within the section, so A0 moved from row 0 to row 1 of section 0.
        assertEquals("move", change.getString("mode"));
        assertEquals(0, change.getInt("sourceIndex"));
        assertEquals(1, change.getInt("destinationIndex"));
        assertEquals(0, change.getInt("destinationSection"));
    }
}
