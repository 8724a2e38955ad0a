/*
 * Checks that GFEmojiGlobal reads its emoji table once: a second init leaves the same map
 * instance, and the map goes from bracketed codes to sticker names.
 */
package com.GF.platform.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The emoji table the keyboards search: a sticker's name leads back to the code that is sent. */
@RunWith(RobolectricTestRunner.class)
public class GFEmojiGlobalTest {

    @Test
    public void codesAreReadOnceAndMapToStickerNames() {
        GFEmojiGlobal global = GFEmojiGlobal.getInstance();
        global.init(RuntimeEnvironment.getApplication());
        Map<String, String> codes = global.getEmojisCode();
        // A second init must not rebuild the table; assertSame below proves the map is still the
        // same object.
        global.init(RuntimeEnvironment.getApplication());

        assertSame(codes, global.getEmojisCode());
        assertEquals("weixiao", codes.get("[微笑]"));
        String code = null;
        // A reverse lookup by value, as a keyboard goes from a sticker name back to the code to
        // send.
        for (String key : codes.keySet()) {
            if (codes.get(key).equals("dianzan")) {
                code = key;
            }
        }
        assertEquals("[点赞]", code);
    }
}
