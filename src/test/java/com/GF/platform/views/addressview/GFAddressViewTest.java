/*
 * Checks the address picker view. Given a name and address in its args and a simulated location
 * fix, it lists the given place first among the nearby places without repeating it. Each row tap
 * sends an onAddressChange event to JS. Adapter position 0 is a row apart from the places, and
 * tapping it reports show 0.
 */
package com.GF.platform.views.addressview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.R;
import com.GF.platform.views.ViewHost;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** GFAddressView made by JS's name: the given place heads the nearby places, and the chosen row goes to onAddressChange. */
@RunWith(RobolectricTestRunner.class)
public class GFAddressViewTest {

    @Test
    public void nearbyPlacesAreListedAndTheChoiceIsSentToJs() throws Exception {
        ViewHost.locateAt(39.9151, 116.4040);
        ViewHost js = new ViewHost(new GFAddressViewManager());
        GFAddressView view = (GFAddressView) js.show("GFAddressView",
                "{\"args\": {\"name\": \"故宫博物院\", \"address\": \"景山前街4号\"}}");

        RecyclerView list = view.findViewById(R.id.address_view_rv);
        List<String> names = new ArrayList<>();
        // Position 0 is skipped, so names.get(0) is the text at adapter position 1.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.address_view_poi_name)).getText().toString());
        }
        assertEquals("故宫博物院", names.get(0));
        assertTrue(names.contains("天安门"));
        // The given place appears once, even if the nearby places would include it too.
        assertEquals(1, Collections.frequency(names, "故宫博物院"));

        // Adds 1 to turn the index in names back into an adapter position.
        int tiananmen = names.indexOf("天安门") + 1;
        list.findViewHolderForAdapterPosition(tiananmen).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        List<ReadableMap> changes = new ArrayList<>();
        for (Object[] call : js.sent("onAddressChange")) {
            // Only events carrying this view's id count, and the payload is the third argument.
            if ((int) call[0] == view.getId()) {
                changes.add((ReadableMap) call[2]);
            }
        }
        assertEquals(2, changes.size());
        // The place row reports show 1 with its name and address; the position 0 row reports show
        // 0.
        assertEquals(1, changes.get(0).getInt("show"));
        assertEquals("天安门", changes.get(0).getString("name"));
        assertEquals("北京市东城区东长安街", changes.get(0).getString("address"));
        assertEquals(0, changes.get(1).getInt("show"));
    }
}
