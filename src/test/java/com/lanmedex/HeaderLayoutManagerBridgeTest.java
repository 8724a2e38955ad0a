/*
 * Builds views through a React instance that registers only LanmeDexPackage, so the name
 * RCTHeaderView has to resolve to that package's manager.
 */
package com.lanmedex;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.PixelUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The header view made by its manager's JS name, its headerHeight prop (dp) applied as pixels. */
@RunWith(RobolectricTestRunner.class)
public class HeaderLayoutManagerBridgeTest {

    @Test
    public void headerHeightPropSetsTheHeightInPixels() throws Exception {
        ReactInstanceManager manager = new ReactInstanceManager(RuntimeEnvironment.getApplication(),
                Collections.<ReactPackage>singletonList(new LanmeDexPackage()));

        // Props are passed as JSON text, the way JS sends them over the bridge.
        View header = manager.createView("RCTHeaderView", "{\"headerHeight\": 64}");
        // A null headerHeight falls back to 100 dp rather than 0.
        View byDefault = manager.createView("RCTHeaderView", "{\"headerHeight\": null}");

        // The expected pixels go through the same PixelUtil conversion and int cast, so the check
        // holds at any screen density.
        assertEquals((int) PixelUtil.toPixelFromDIP(64), header.getLayoutParams().height);
        assertEquals((int) PixelUtil.toPixelFromDIP(100), byDefault.getLayoutParams().height);
    }
}
