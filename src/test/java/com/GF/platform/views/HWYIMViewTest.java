/*
 * Checks that the IM view's args set the signed-in user id held in GFEventMaster.meId, and that a
 * later update with null args leaves the last id in place.
 */
package com.GF.platform.views;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.GF.platform.im.model.GFEventMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HWYIMView made by JS's name: its args name the signed-in user for the IM views. */
@RunWith(RobolectricTestRunner.class)
public class HWYIMViewTest {

    @Test
    public void argsSetTheSignedInUser() throws Exception {
        new ViewHost(new HWYIMViewManager()).show("HWYIMView", "{\"args\": {\"chatType\": 1, \"uid\": \"1001\", \"me\": \"42\"}}");
        assertEquals("42", GFEventMaster.meId);
    }

    @Test
    public void argsClearedByJsKeepTheSignedInUser() throws Exception {
        ViewHost views = new ViewHost(new HWYIMViewManager());
        View view = views.show("HWYIMView", "{\"args\": {\"me\": \"43\"}}");
        // Sends the UIManager updateView call for this view id with args null, as JS does when it
        // clears the prop.
        views.host.callModule("UIManager", "updateView", "[" + view.getId() + ", \"HWYIMView\", {\"args\": null}]");
        assertEquals("43", GFEventMaster.meId);
    }
}
