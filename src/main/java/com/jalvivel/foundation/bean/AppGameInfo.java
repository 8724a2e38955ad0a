/*
 * Process-wide singleton that holds the current game session's key-value data in a map; the
 * session reset empties that map in place and keeps the same instance.
 */
package com.jalvivel.foundation.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Info about the game session of the current user (server, role...), cleared with the session.
 */
public class AppGameInfo {
    private static final AppGameInfo instance = new AppGameInfo();
    private final Map<String, String> currGameInfo = new HashMap<>();

    public static AppGameInfo getInstance() {
        return instance;
    }

    public void clearCurrGameInfo() {
        currGameInfo.clear();
    }
}
