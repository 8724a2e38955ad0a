/*
 * Stand-in for the Cocos2d-x engine's GL view: a plain GLSurfaceView with no renderer. Events
 * queued for the GL thread run in order on one background thread named "GLThread".
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void queueEvent(Runnable r) {
        // Android's GLSurfaceView runs queued events on its own rendering thread once a renderer
        // is set; here they run on one daemon thread shared by every view.
        GL_THREAD.execute(r);
    }
}
