/*
 * Gets OpenGL ES details by briefly attaching a MyGLSurfaceView to the activity's content view.
 * Once the GL thread creates the surface, the renderer reads GLESInfo and turns it into JSON. It
 * then posts to the UI thread to detach the view and hand the JSON to the listener. The renderer
 * is set before the view is attached.
 */
package com.GF.platform.gl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class GLESInfoTask {
    public static void applyGLInfo(final Activity activity, final GLESInfoTaskListener listener) {
        final MyGLSurfaceView surfaceView = new  MyGLSurfaceView(activity);
        surfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                try {
                    // gpu等硬件信息
                    GLESInfo mGlEsInfo = new GLESInfo();
                    // Queried here because a GL context is current on the render thread during
                    // onSurfaceCreated.
                    mGlEsInfo.getOpenGLImplementationInfo();
                    final JSONObject glIinfo = GLES20Renderer.getGLInfo(mGlEsInfo);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                                if (contentView != null) {
                                    contentView.removeView(surfaceView);
                                }
                                listener.applyCallback(glIinfo);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {

            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
        // Attaching is posted to the UI thread. GLSurfaceView starts rendering only once it is
        // attached, so when there is no content view, no callback ever comes.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                if (contentView != null) {
                    contentView.addView(surfaceView);
                }
            }
        });
    }
}
