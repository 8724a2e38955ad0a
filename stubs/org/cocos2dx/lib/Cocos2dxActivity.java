/*
 * Stand-in for the Cocos2d-x engine's Java side (the customised engine the game shell runs on).
 * The engine itself, its renderer and the game's native library are not rebuilt: this Activity
 * holds a frame layout (id 100000) with one plain surface view, reports the game library as loaded
 * at the end of its onCreate, runs "GL thread" work on one background thread, and hands the back key and
 * activity results on as the engine does.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

    public static boolean bUseMultiTouch = false;
    private static Context sContext = null;

    protected FrameLayout mFrameLayout;
    protected Cocos2dxGLSurfaceView mGLSurfaceView;
    protected boolean bSoLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setId(100000);
        mGLSurfaceView = onCreateView();
        mFrameLayout.addView(mGLSurfaceView);
        setContentView(mFrameLayout);
        // No game library to load: it counts as loaded at once.
        bSoLoaded = true;
        OnSoLoaded();
    }

    public void OnSoLoaded() {
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        // Returns a bare view with no EGL setup and no renderer, whereas the Cocos2d-x engine
        // configures the view this returns for GL drawing and later gives it its renderer.
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        mGLSurfaceView.queueEvent(runnable);
    }

    public static Context getContext() {
        return sContext;
    }

    public void notifyBackKeyDown() {
    }

    @Override
    public void onBackPressed() {
        notifyBackKeyDown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Cocos2dxHelper.dispatchActivityResult(requestCode, resultCode, data);
    }
}
