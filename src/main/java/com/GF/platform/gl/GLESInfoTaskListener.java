/*
 * Receives the GL info JSON from GLESInfoTask, called on the UI thread.
 */
package com.GF.platform.gl;

import org.json.JSONObject;

public interface GLESInfoTaskListener {
    void applyCallback(JSONObject glesInfo);
}
