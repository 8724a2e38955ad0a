/*
 * Keeps the renderer it is given so that, once attached, it can call onSurfaceCreated itself when
 * the device reports no GLES 2 support.
 */
package com.GF.platform.gl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GLES 2 surface GLESInfoTask adds for a moment to read the GL strings. On a device without
 * GLES 2 no context can be made, so the renderer is told on a thread of its own once the view is
 * attached and reads no GL strings; the probe still finishes.
 */
public class MyGLSurfaceView extends GLSurfaceView {
    private Renderer mRenderer;

    public MyGLSurfaceView(Activity activity) {
        super(activity);
        // This must come before setRenderer, which GLSurfaceView requires for the client version
        // to take effect.
        setEGLContextClientVersion(2);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        mRenderer = renderer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // reqGlEsVersion holds the major version in its high 16 bits, so a value below 0x20000
        // means below 2.0.
        if (mRenderer != null && am.getDeviceConfigurationInfo().reqGlEsVersion < 0x20000) {
            final Renderer renderer = mRenderer;
            // The renderer gets null for both the GL object and the config and must cope with
            // them.
            new Thread(() -> renderer.onSurfaceCreated(null, null), "GLESInfo").start();
        }
    }
}
