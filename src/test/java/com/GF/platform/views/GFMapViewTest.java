/*
 * Checks the map view in its two modes through ViewHost. With empty args, it lists the places
 * around a simulated location fix and reports the selected place to JS as onLocationChange events.
 * With a latitude and longitude, it centres the map on that point and hides the place list. The
 * fix is simulated before the host and view are made, since the first fix drives the listing.
 */
package com.GF.platform.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.GF.platform.R;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** GFMapView made by JS's name: the first fix lists the places around it and the chosen place goes to onMapLocationChange; given a point, it shows that point alone. */
@RunWith(RobolectricTestRunner.class)
public class GFMapViewTest {

    @Test
    public void nearbyPlacesAreListedAndThePickedPlaceIsSentToJs() throws Exception {
        ViewHost.locateAt(39.9151, 116.4040);
        ViewHost js = new ViewHost(new GFMapViewManager());
        View view = js.show("GFMapView", "{\"args\": {}}");

        ListView list = view.findViewById(R.id.bjmgf_message_chat_map_listview);
        List<String> names = new ArrayList<>();
        // Each row is built straight from the adapter without layout, so rows off screen are read
        // too; only row 0 may show the selected mark.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.bjmgf_message_chat_map_list_item_name)).getText().toString());
            assertEquals(i == 0, row.findViewById(R.id.bjmgf_message_chat_map_list_item_selected).getVisibility() == View.VISIBLE);
        }
        assertTrue(names.contains("天安门"));
        // Event calls carry the view id first and the payload map third; the latest event names
        // the first row, which is the default choice.
        List<Object[]> sent = js.sent("onLocationChange");
        assertEquals(view.getId(), sent.get(0)[0]);
        assertEquals(names.get(0), ((ReadableMap) sent.get(sent.size() - 1)[2]).getString("name"));
        // Keeping the count from before the click lets the test prove that the click added a new
        // event.
        int before = sent.size();

        int tiananmen = names.indexOf("天安门");
        // performItemClick fires the list's item click listener; idling the main looper then runs
        // any posted work before the events are re-read.
        list.performItemClick(list.getAdapter().getView(tiananmen, null, list), tiananmen, tiananmen);
        shadowOf(Looper.getMainLooper()).idle();
        sent = js.sent("onLocationChange");
        assertTrue(sent.size() > before);
        ReadableMap picked = (ReadableMap) sent.get(sent.size() - 1)[2];
        assertEquals("天安门", picked.getString("name"));
        assertEquals("北京市东城区东长安街", picked.getString("address"));

        // A second view is given a point instead; its map status target must equal those
        // coordinates within 1e-9, and the address list is hidden.
        View shown = js.show("GFMapView", "{\"args\": {\"latitude\": 31.2397, \"longitude\": 121.4998}}");
        assertEquals(View.GONE, shown.findViewById(R.id.address_list).getVisibility());
        MapStatus status = ((MapView) shown.findViewById(R.id.bjmgf_message_chat_map)).getMap().getMapStatus();
        assertEquals(31.2397, status.target.latitude, 1e-9);
        assertEquals(121.4998, status.target.longitude, 1e-9);
    }
}
