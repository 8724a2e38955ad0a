/*
 * A process-wide singleton whose init parses the JSON asset with Gson into a LinkedHashMap, which
 * keeps the file's order. Parsing happens on the first call that succeeds. getEmojisCode hands out
 * the map itself, not a copy.
 */
package com.GF.platform.im;

import android.content.Context;

import com.facebook.hwylog.HWYLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emoji table, code (as written in a message, e.g. "[微笑]") to sticker name, read once from
 * the asset im/emoji_codes.json.
 */
public class GFEmojiGlobal {
    private static final GFEmojiGlobal INSTANCE = new GFEmojiGlobal();

    private Map<String, String> emojisCode = new LinkedHashMap<>();
    private boolean loaded = false;

    private GFEmojiGlobal() {
    }

    public static GFEmojiGlobal getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that two first calls cannot both parse. A failed read leaves loaded false,
     * so the next init tries again.
     */
    public synchronized void init(Context context) {
        if (loaded) {
            return;
        }
        try (InputStreamReader in = new InputStreamReader(context.getAssets().open("im/emoji_codes.json"), StandardCharsets.UTF_8)) {
            // Until a load succeeds, getEmojisCode returns the empty map made in the field.
            emojisCode = new Gson().fromJson(in, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
            loaded = true;
        } catch (Exception e) {
            HWYLog.error("GFEmojiGlobal init", e);
        }
    }

    public Map<String, String> getEmojisCode() {
        return emojisCode;
    }
}
