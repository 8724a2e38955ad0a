// Stand-in for React Native's com.facebook.react.ReactInstanceManager. React Native's JS engine cannot run here, so
// this is also the host's part: it builds the ReactApplicationContext with the packages' native modules and view
// managers, and lets the host do what JS would do:
//   callModule("EnvModule", "reloadW001", "[]")            calls a @ReactMethod with JSON arguments; Promise and
//                                                          Callback parameters are filled in and settle the Call;
//   createView("GFContactTabView", "{\"uid\":\"1\"}")       makes a view by its manager's name, @ReactProps applied;
//   addChild(parent, child, index, frame, props)           adds it to a made view through that view's manager and
//                                                          lays it out, as manageChildren and updateLayout do;
//   mountView(view, frame)                                 adds it to the top screen's React root, as the UI manager's
//                                                          manageChildren and updateLayout do for JS;
//   getJSCalls()                                           what the native side sent to JS (RCTDeviceEventEmitter.emit,
//                                                          RCTEventEmitter.receiveEvent, AppRegistry.runApplication).
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.appregistry.AppRegistry;
import com.facebook.react.modules.core.ExceptionsManagerModule;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ReactInstanceManager {

    /** The outcome of one module call: how it settled ("resolve", "reject" or "callback") and with what. */
    public static final class Call implements Promise {
        private final CountDownLatch mSettled = new CountDownLatch(1);
        /** "resolve", "reject" or "callback"; null while unsettled. */
        public volatile String how;
        /** The resolved value, {code, message} of a reject, or the arguments a callback got. */
        public volatile Object value;
        /** Whether the method takes a Promise or Callback, so that it settles at all. */
        public boolean answers;

        private void settle(String how, Object value) {
            // Only the first settlement is kept and later ones are dropped silently, whereas React
            // Native's callbacks throw when they are invoked a second time.
            if (this.how == null) {
                this.how = how;
                this.value = value;
            }
            mSettled.countDown();
        }

        /** Waits for the promise or a callback to settle; false if it did not within the time. */
        public boolean await(long millis) throws InterruptedException {
            return mSettled.await(millis, TimeUnit.MILLISECONDS);
        }

        @Override
        public void resolve(Object value) {
            settle("resolve", value);
        }

        @Override
        public void reject(String code, String message) {
            settle("reject", new Object[]{code, message});
        }

        @Override
        public void reject(String code, Throwable e) {
            reject(code, e.getMessage());
        }

        @Override
        public void reject(Throwable reason) {
            reject("EUNSPECIFIED", reason.getMessage());
        }

        Callback callback() {
            return args -> settle("callback", args);
        }
    }

    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private volatile ReactApplicationContext mCurrentReactContext;
    private boolean mHasStartedCreatingInitialContext;
    private Activity mCurrentActivity;
    private int mNextTag = 1;
    private final List<ReactRootView> mRootViews = new java.util.concurrent.CopyOnWriteArrayList<>();

    public ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        mApplicationContext = applicationContext;
        mPackages = packages;
    }

    /** Builds the context at once: there is no JS bundle to load. */
    public synchronized void createReactContextInBackground() {
        // A second call does nothing here, whereas React Native's version asserts that the context
        // is created only once.
        if (mHasStartedCreatingInitialContext) {
            return;
        }
        mHasStartedCreatingInitialContext = true;
        // React Native's main package starts Fresco (its FrescoModule) before any image view is made; this JVM cannot
        // load Fresco's native code, so its Java decoders and heap memory do the work
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(mApplicationContext, ImagePipelineConfig.newBuilder(mApplicationContext)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build());
        }
        ReactApplicationContext context = new ReactApplicationContext(mApplicationContext);
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(context));
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        // Only these two core modules join the packages' modules. React Native's core package
        // registers many more, such as timing and device info, so callModule naming one of those
        // fails in findModule.
        modules.add(new UIManagerModule(context, viewManagers));
        modules.add(new ExceptionsManagerModule());
        Map<String, NativeModule> byName = new LinkedHashMap<>();
        for (NativeModule module : modules) {
            // Any repeated name throws here, even for a module that allows overriding, whereas
            // React Native lets such a module replace the earlier one.
            if (byName.put(module.getName(), module) != null) {
                throw new IllegalStateException("Native module " + module.getName() + " is registered twice");
            }
        }
        context.setNativeModules(modules);
        if (mCurrentActivity != null) {
            context.onHostResume(mCurrentActivity);
        }
        mCurrentReactContext = context;
    }

    public synchronized boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    /** Nothing runs in the background here (no JS timers), so there is nothing to pause. */
    public void onHostPause() {
    }

    void attachRootView(ReactRootView rootView) {
        int rootTag = nextTag();
        rootView.setId(rootTag);
        mRootViews.add(rootView);
        WritableMap params = Arguments.createMap();
        params.putDouble("rootTag", rootTag);
        if (rootView.getAppProperties() != null) {
            params.putMap("initialProps", Arguments.fromBundle(rootView.getAppProperties()));
        }
        // Reads the context unguarded, so a root attached before createReactContextInBackground
        // fails here. React Native's version instead keeps the root until its context exists and
        // starts the app then.
        mCurrentReactContext.getJSModule(AppRegistry.class).runApplication(rootView.getJSModuleName(), params);
    }

    void detachRootView(ReactRootView rootView) {
        mRootViews.remove(rootView);
        if (mCurrentReactContext != null) {
            mCurrentReactContext.getJSModule(AppRegistry.class).unmountApplicationComponentAtRootTag(rootView.getId());
        }
    }

    private synchronized int nextTag() {
        int tag = mNextTag;
        mNextTag += 2;
        return tag;
    }

    /** What the native side sent to JS so far (empty before the context exists). */
    public List<ReactContext.JSCall> getJSCalls() {
        return mCurrentReactContext == null ? new ArrayList<>() : mCurrentReactContext.getJSCalls();
    }

    /**
     * Calls moduleName.methodName (a @ReactMethod; "getConstants" gives the module's constants) with the JSON array's
     * values as its arguments, in order; Promise and Callback parameters take no JSON value. Returns at once: the
     * Call settles when the module resolves, rejects or calls back.
     */
    public Call callModule(String moduleName, String methodName, String jsonArgs) throws JSONException {
        NativeModule module = findModule(moduleName);
        Call call = new Call();
        if ("getConstants".equals(methodName) && module instanceof BaseJavaModule) {
            call.answers = true;
            call.resolve(((BaseJavaModule) module).getConstants());
            return call;
        }
        Method method = null;
        // When several @ReactMethods share the name, the last one that getMethods lists wins,
        // whereas React Native refuses a module that registers a method name twice.
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.getAnnotation(ReactMethod.class) != null) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName);
        }
        ReadableArray args = jsonArgs == null || jsonArgs.trim().isEmpty()
                ? new ReadableNativeArray() : (ReadableArray) fromJson(new JSONArray(jsonArgs));
        Class<?>[] types = method.getParameterTypes();
        Object[] params = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Promise.class) {
                params[i] = call;
                call.answers = true;
            } else if (types[i] == Callback.class) {
                params[i] = call.callback();
                call.answers = true;
            } else {
                params[i] = argument(types[i], args, next++);
            }
        }
        try {
            method.setAccessible(true); // modules may be package-private classes, as RN allows
            method.invoke(module, params);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException
                    ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        }
        return call;
    }

    /** Makes a view with the manager named managerName (its getName()) and applies the JSON object's props. */
    public View createView(String managerName, String jsonProps) throws JSONException {
        return findModule("UIManager", UIManagerModule.class).createView(nextTag(), managerName, props(jsonProps));
    }

    /**
     * Adds a made view to a made parent at index through the parent's view manager, as the UI manager's manageChildren
     * does for JS; at a frame {x, y, width, height} (dp, in the parent) the child is laid out there, as updateLayout
     * does (null: the parent lays it out). Then it gets the JSON object's props, as JS updates a view once laid out.
     */
    public void addChild(View parent, View child, int index, double[] frame, String jsonProps) throws JSONException {
        UIManagerModule uiManager = findModule("UIManager", UIManagerModule.class);
        uiManager.addChild(parent.getId(), child.getId(), index);
        if (frame != null) {
            child.measure(View.MeasureSpec.makeMeasureSpec(px(frame[2]), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(px(frame[3]), View.MeasureSpec.EXACTLY));
            child.layout(px(frame[0]), px(frame[1]), px(frame[0]) + px(frame[2]), px(frame[1]) + px(frame[3]));
        }
        ReadableMap props = props(jsonProps);
        if (props != null) {
            uiManager.updateView(child.getId(), null, props);
        }
    }

    private static ReadableMap props(String json) throws JSONException {
        return json == null || json.trim().isEmpty() ? null : (ReadableMap) fromJson(new JSONObject(json));
    }

    /**
     * Adds a made view to the top screen's React root (the latest root shown that lies in no other root): over the
     * whole root, or at the frame {x, y, width, height} in dp. False when no screen root is shown.
     */
    public boolean mountView(View view, double[] frame) {
        for (int i = mRootViews.size() - 1; i >= 0; i--) {
            ReactRootView root = mRootViews.get(i);
            if (root.isShown() && !isInRoot(root)) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                if (frame != null) {
                    params = new FrameLayout.LayoutParams(px(frame[2]), px(frame[3]));
                    params.leftMargin = px(frame[0]);
                    params.topMargin = px(frame[1]);
                }
                root.addView(view, params);
                return true;
            }
        }
        return false;
    }

    private static boolean isInRoot(View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof ReactRootView) {
                return true;
            }
        }
        return false;
    }

    private static int px(double dp) {
        return Math.round(PixelUtil.toPixelFromDIP(dp));
    }

    private NativeModule findModule(String name) {
        return findModule(name, NativeModule.class);
    }

    private <T extends NativeModule> T findModule(String name, Class<T> type) {
        if (mCurrentReactContext == null) {
            createReactContextInBackground();
        }
        for (NativeModule module : mCurrentReactContext.getNativeModules()) {
            if (module.getName().equals(name) && type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new IllegalArgumentException("No native module " + name);
    }

    private static Object argument(Class<?> type, ReadableArray args, int index) {
        // A missing or null argument becomes null or the primitive's zero (false, 0, 0f, 0d), so a
        // call with too few arguments still runs. React Native rejects a call whose argument count
        // differs from the method's.
        if (index >= args.size() || args.isNull(index)) {
            return type.isPrimitive() ? defaultOf(type) : null;
        }
        if (type == boolean.class || type == Boolean.class) return args.getBoolean(index);
        if (type == int.class || type == Integer.class) return (int) args.getDouble(index);
        if (type == double.class || type == Double.class) return args.getDouble(index);
        if (type == float.class || type == Float.class) return (float) args.getDouble(index);
        if (type == String.class) return args.getString(index);
        if (type == ReadableMap.class) return args.getMap(index);
        if (type == ReadableArray.class) return args.getArray(index);
        throw new IllegalArgumentException("Unsupported argument type " + type);
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return 0;
    }

    /** A JSONObject / JSONArray as bridge values (WritableNativeMap / WritableNativeArray). */
    private static Object fromJson(Object json) throws JSONException {
        return bridge(toJava(json));
    }

    private static Object bridge(Object java) {
        if (java instanceof Map) return Arguments.makeNativeMap((Map<?, ?>) java);
        if (java instanceof List) return Arguments.makeNativeArray(java);
        return java;
    }

    private static Object toJava(Object json) throws JSONException {
        if (json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, toJava(o.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(toJava(a.get(i)));
            return list;
        }
        return json;
    }
}
