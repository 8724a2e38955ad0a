/*
 * Checks how GFContactDataService turns bridge arrays into grouped contact models and later fills
 * in a bare id with user info from JS. The test first replaces the service's static mHandler, so
 * every refresh the service posts is counted by the test and not handled by a view. The test sets
 * three lists and drains the main looper, then checks the groups. It then sends an info reply and
 * checks that the same model object was updated in place. The expected final count of 4 refreshes
 * matches the three lists plus the one info reply.
 */
package com.GF.platform.views.contacttabview.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The contact tab's data: JS's lists grouped in the fixed order, bare ids filled in later, the view told each time. */
@RunWith(RobolectricTestRunner.class)
public class GFContactDataServiceTest {

    @Test
    public void listsAreGroupedInOrderAndBareIdsAreFilledIn() throws Exception {
        final List<Integer> refreshes = new ArrayList<>();
        // The handler is swapped before any list is set, because the refreshes that setDataList
        // and setModelInfo trigger arrive here as messages; only msg.what is kept.
        GFContactDataService.mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                refreshes.add(msg.what);
            }
        };
        GFContactDataService data = GFContactDataService.getDefault();

        // The two entries differ on purpose: the first has a numeric uid, a string sex and
        // isOnline 1, and the second has a string uid and no isOnline. The asserts below show that
        // both shapes are normalised, for example uid 7 becomes "7" and sex "0" becomes 0.
        data.setDataList(ContactTypeConstant.FRIENDS, array("[{\"uid\": 7, \"nick\": \"Ann\", \"isOnline\": 1, \"sex\": \"0\"},"
                + " {\"uid\": \"8\", \"nick\": \"Bob\", \"note\": \"boss\"}]"));
        // A list of bare ids with no user info; each id becomes a model whose info is not yet
        // loaded.
        data.setDataList(ContactTypeConstant.CUNSTOM_SERVICE, array("[1001]"));
        data.setDataList(ContactTypeConstant.GAME_FRIENDS, array("[]"));
        // Refreshes pass through the main looper, so it is drained before anything is read;
        // without this the handler would not have recorded anything yet.
        shadowOf(Looper.getMainLooper()).idle();

        List<GFGroupItem> groups = data.getDatas();
        // Groups come out in the service's own fixed order, not the order the lists were set: the
        // service list, set second, is at index 0, and the empty game list, set last, still takes
        // index 1.
        assertEquals("官方客服", groups.get(0).getType());
        assertEquals("游戏好友", groups.get(1).getType());
        assertEquals("好友", groups.get(2).getType());
        assertEquals(0, groups.get(1).getSubDatas().size());
        GFContactModel ann = groups.get(2).getSubDatas().get(0);
        assertEquals("7", ann.getUid());
        assertEquals(1, ann.getState());
        assertEquals(0, ann.getSex());
        assertEquals(3, groups.get(2).getSubDatas().get(1).getState()); // no isOnline: offline
        GFContactModel service = groups.get(0).getSubDatas().get(0);
        // Until its info arrives, a bare id is shown under the id itself and flagged as not
        // loaded.
        assertEquals("1001", service.getName());
        assertFalse(service.isAlreadyLoadedUserInfo());

        // the user info JS answers for the bare id
        data.setModelInfo(Arguments.makeNativeMap((Map<?, ?>) toJava(new JSONObject(
                "{\"args\": {\"type\": \"官方客服\", \"uid\": \"1001\"}, \"info\": {\"nick\": \"客服小美\", \"sex\": 0, \"head\": \"a.png\"}}"))));
        shadowOf(Looper.getMainLooper()).idle();

        // The reply's args carry the group type and the uid. The service uses them to find the
        // existing model, so the reference read earlier now shows the nick and the loaded flag.
        assertEquals("客服小美", service.getName());
        assertTrue(service.isAlreadyLoadedUserInfo());
        assertEquals(4, refreshes.size());
    }

    /** JSON as JS would send it over the bridge. */
    private static ReadableArray array(String json) throws Exception {
        return Arguments.makeNativeArray(toJava(new JSONArray(json)));
    }

    /**
     * Converts an org.json tree into plain Lists and Maps, recursing into every nested array and
     * object, because Arguments builds native bridge values from Java collections. Leaves such as
     * numbers and strings pass through unchanged, so the bridge receives the same types the JSON
     * text had.
     */
    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(toJava(((JSONArray) json).get(i)));
            return list;
        }
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = ((JSONObject) json).keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        return json;
    }
}
