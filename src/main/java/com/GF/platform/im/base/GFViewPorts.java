/*
 * Declares Activity-style callbacks with the same signatures as the matching Activity methods.
 */
package com.GF.platform.im.base;

import android.content.Intent;

public interface GFViewPorts {
    void onResume();

    void onPause();

    void finish();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
