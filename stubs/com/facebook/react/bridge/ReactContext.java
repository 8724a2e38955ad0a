// Stand-in for React Native's com.facebook.react.bridge.ReactContext. The JS engine cannot run here: the calls the
// native side makes on JS modules (RCTDeviceEventEmitter.emit, RCTEventEmitter.receiveEvent, ...) are recorded
// and can be read back with getJSCalls().
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {

    /** One call of the native side on a JS module. */
    public static final class JSCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return module + "." + method + Arrays.toString(args);
        }
    }

    private ReactContext mInstance = this;
    private final List<NativeModule> mNativeModules = new ArrayList<>();
    private final List<JSCall> mJSCalls = Collections.synchronizedList(new ArrayList<JSCall>());
    private final List<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArrayList<>();
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** Shares the modules, recorded JS calls and activity of another context (as RN's themed contexts do). */
    protected void initializeWithInstance(ReactContext instance) {
        mInstance = instance.mInstance;
    }

    /** Called by the instance manager once it has created the packages' modules. */
    public void setNativeModules(List<NativeModule> modules) {
        mInstance.mNativeModules.clear();
        mInstance.mNativeModules.addAll(modules);
    }

    public List<NativeModule> getNativeModules() {
        return mInstance.mNativeModules;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : mInstance.mNativeModules) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        final String name = jsInterface.getSimpleName();
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    mInstance.mJSCalls.add(new JSCall(name, method.getName(), args));
                    return null;
                }));
    }

    /** What the native side sent to JS so far, oldest first. */
    public List<JSCall> getJSCalls() {
        synchronized (mInstance.mJSCalls) {
            return new ArrayList<>(mInstance.mJSCalls);
        }
    }

    public Activity getCurrentActivity() {
        return mInstance.mCurrentActivity;
    }

    public void onHostResume(Activity activity) {
        // Only the activity is stored, unlike React Native, which also moves the lifecycle state
        // and calls its lifecycle event listeners.
        mInstance.mCurrentActivity = activity;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mInstance.mActivityEventListeners.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A listener that throws ends the loop and the exception reaches the caller, unlike React
        // Native, which hands it to its exception handler.
        for (ActivityEventListener listener : mInstance.mActivityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityEventListener listener : mInstance.mActivityEventListeners) {
            listener.onNewIntent(intent);
        }
    }
}
