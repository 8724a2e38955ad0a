/*
 * Tests the contact tab view under the navigation library's application and activity instead of
 * ViewHost. The package is handed to PackagesApplication before the activity is built, and the
 * host comes from the app's React gateway. The view's props give three lists. The test checks the
 * group headers, opens two groups, taps a friend row, and then reads the emit calls that JS got.
 */
package com.GF.platform.views.contacttabview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.GF.platform.R;
import com.GF.platform.modules.GFEventModule;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;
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

/** GFContactTabView made by JS's name: JS's lists shown as the three groups; opening them and a row reach JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PackagesApplication.class)
public class GFContactTabViewTest {

    @Test
    public void groupsAreShownAndTheirRowsTalkToJs() throws Exception {
        // the contact tab's parts of GFPackage
        PackagesApplication.use(new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                return Collections.<NativeModule>singletonList(new GFEventModule(reactContext));
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                return Collections.<ViewManager>singletonList(new GFContactTabViewManager());
            }
        });
        // Fresco is started on the navigation application's instance, which the Config annotation
        // makes a PackagesApplication.
        Fresco.initialize(NavigationApplication.instance);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ReactInstanceManager host = NavigationApplication.instance.getReactGateway().getReactInstanceManager();

        // serviceData holds one uid, gfData one entry and friendsData two entries, of which only
        // the first has isOnline 1.
        View tab = host.createView("GFContactTabView", "{\"serviceData\": [1001],"
                + " \"gfData\": [{\"uid\": 5, \"nick\": \"Cat\", \"game_name\": \"宫廷计\", \"server_name\": \"iOS 3区\"}],"
                + " \"friendsData\": [{\"uid\": 7, \"nick\": \"Ann\", \"isOnline\": 1}, {\"uid\": 8, \"nick\": \"Bob\"}]}");
        // The 1600 px height keeps every header and the opened rows laid out as children of the
        // list.
        activity.setContentView(tab, new ViewGroup.LayoutParams(480, 1600));
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableListView list = tab.findViewById(R.id.animated_expandable_lv);
        // Before anything opens, the list's only children are its three group headers; the friends
        // header shows its count of 2 as [2].
        assertEquals(3, list.getChildCount());
        assertEquals("官方客服", title(list.getChildAt(0)));
        assertEquals("好友", title(list.getChildAt(2)));
        assertEquals("[2]", ((TextView) list.getChildAt(2).findViewById(R.id.contact_section_count)).getText().toString());

        // open the friends, then the service group, and tap Ann
        list.performItemClick(list.getChildAt(2), 2, 2);
        // Idling after each header click lets the group's expansion be laid out before the next
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The packed position of group 2, child 0 becomes a flat position, which matches the child
        // index because the list has not scrolled.
        View ann = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)))
                .findViewById(R.id.contact_sub_item);
        assertEquals("Ann", ((TextView) ann.findViewById(R.id.contact_sub_item_include_name)).getText().toString());
        ann.performClick();

        List<String> events = new ArrayList<>();
        ReadableMap userInfo = null;
        ReadableMap screen = null;
        // Only emit calls are read, with the event name first and the payload second; for each
        // name, the last call wins.
        for (ReactContext.JSCall call : host.getJSCalls()) {
            if (call.method.equals("emit")) {
                events.add((String) call.args[0]);
                if ("hwy.rn.GetUserInfo".equals(call.args[0])) userInfo = (ReadableMap) call.args[1];
                if ("hwy.rn.ShowScreen".equals(call.args[0])) screen = (ReadableMap) call.args[1];
            }
        }
        assertTrue(events.toString(), events.contains("hwy.rn.GetUserInfo"));
        // The user-info request names the service group's uid 1001, and the tap on the first
        // friend opens a chat with uid 7.
        assertEquals("1001", userInfo.getString("uid"));
        assertEquals("hwy.ChatScreen", screen.getString("screen"));
        assertEquals("7", screen.getMap("passProps").getString("uid"));
    }

    /**
     * Reads the title text from a group header view.
     */
    private static String title(View group) {
        return ((TextView) group.findViewById(R.id.contact_section_title)).getText().toString();
    }
}
