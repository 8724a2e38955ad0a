/*
 * Checks RNThumbnail through a ReactInstanceManager built over an anonymous package that holds
 * only RNThumbnailModule. Robolectric's ShadowMediaMetadataRetriever is seeded with one 32x18
 * frame at time 0 and a duration of 4200 for the clip. The test then makes two calls by JS name,
 * each with a JSON argument array: one for that frame and one for a file that was never seeded.
 * Each Call records whether its promise resolved or rejected, and the value it carried.
 */
package com.GF.platform.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** RNThumbnail called by its JS name through the React Native host, its promise carrying the thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class RNThumbnailModuleBridgeTest {

    @Test
    public void thumbnailOfAVideoFrameResolvesItsFileAndSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Uri video = Uri.parse("file:///sdcard/clip.mp4");
        // The frame is registered at time 0 to match the 0 passed to getByTimeUs below. The
        // bitmap's 32x18 size is what width and height must echo.
        ShadowMediaMetadataRetriever.addFrame(app, video, 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        // The duration is keyed by the DataSource of the same Uri, so the expected time "4200"
        // comes from here and not from the frame.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4200");
        ReactPackage thumbnail = new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                return Collections.singletonList(new RNThumbnailModule(reactContext));
            }
        };
        ReactInstanceManager manager = new ReactInstanceManager(app, Collections.singletonList(thumbnail));

        ReactInstanceManager.Call call = manager.callModule("RNThumbnail", "getByTimeUs", "[\"" + video + "\", 0]");
        // No frame or metadata was added for none.mp4, so this call is expected to reject.
        ReactInstanceManager.Call missing = manager.callModule("RNThumbnail", "get", "[\"file:///sdcard/none.mp4\"]");

        assertEquals("resolve", call.how);
        ReadableMap thumb = (ReadableMap) call.value;
        assertEquals(32, thumb.getInt("width"));
        assertEquals(18, thumb.getInt("height"));
        assertEquals("4200", thumb.getString("time"));
        // The path is a Uri whose file must exist with nonzero length, which shows the thumbnail
        // was written to disk.
        assertTrue(new File(Uri.parse(thumb.getString("path")).getPath()).length() > 0);
        assertEquals("reject", missing.how);
    }
}
