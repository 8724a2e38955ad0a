/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: the activity-result listeners and the
 * GL-thread entry that the game shell calls.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cocos2dxHelper {

    private static Cocos2dxActivity sActivity;
    private static final Set<PreferenceManager.OnActivityResultListener> sListeners = new LinkedHashSet<>();

    static void init(Cocos2dxActivity activity) {
        // Only keeps the activity; the engine's own init also sets up its sound, music and
        // preference helpers.
        sActivity = activity;
    }

    public static void addOnActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
        sListeners.add(listener);
    }

    static void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (PreferenceManager.OnActivityResultListener listener : sListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void runOnGLThread(Runnable runnable) {
        sActivity.runOnGLThread(runnable);
    }
}
