// Stand-in for React Native's com.facebook.react.uimanager.UIManagerModule: creates views by their manager's name,
// adds children and updates props through their managers (the host calls these where JS would; JS itself updates props
// and sends view managers' commands), runs UI blocks and hands out the event dispatcher.
package com.facebook.react.uimanager;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UIManagerModule implements NativeModule {
    private final ReactApplicationContext mReactContext;
    private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();
    private final SparseArray<ViewManager> mTagsToManagers = new SparseArray<>();
    private final NativeViewHierarchyManager mHierarchy = new NativeViewHierarchyManager();
    private final EventDispatcher mEventDispatcher;

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers) {
        mReactContext = reactContext;
        mEventDispatcher = new EventDispatcher(reactContext);
        for (ViewManager manager : viewManagers) {
            mViewManagers.put(manager.getName(), manager);
        }
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public Map<String, ViewManager> getViewManagers() {
        return mViewManagers;
    }

    public EventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }

    public void addUIBlock(final UIBlock block) {
        UiThreadUtil.runOnUiThread(() -> block.execute(mHierarchy));
    }

    /** Makes a view with the named manager in the current activity (else the application), tags it and applies props. */
    @SuppressWarnings("unchecked")
    public View createView(int tag, String className, ReadableMap props) {
        ViewManager manager = mViewManagers.get(className);
        if (manager == null) {
            throw new IllegalViewOperationException("No ViewManager defined for class " + className);
        }
        Context base = mReactContext.getCurrentActivity() != null ? mReactContext.getCurrentActivity() : mReactContext;
        // Creates and tags the view at once on the calling thread, with no shadow node or layout,
        // where RN queues creation for the UI thread.
        View view = manager.createView(new ThemedReactContext(mReactContext, base));
        view.setId(tag);
        mHierarchy.addView(tag, view);
        mTagsToManagers.put(tag, manager);
        if (props != null) {
            manager.updateProperties(view, props);
        }
        return view;
    }

    /** Adds the view of childTag to the view of viewTag at index through the latter's manager, as manageChildren does. */
    @SuppressWarnings("unchecked")
    public void addChild(int viewTag, int childTag, int index) {
        ((ViewGroupManager) mTagsToManagers.get(viewTag)).addView((ViewGroup) mHierarchy.resolveView(viewTag),
                mHierarchy.resolveView(childTag), index);
    }

    /** Applies props to the view of tag through its manager (className, the manager's name JS sends, is not needed here). */
    @ReactMethod
    @SuppressWarnings("unchecked")
    public void updateView(int tag, String className, ReadableMap props) {
        // Applies the props at once on the calling thread, where RN queues the update and runs it
        // on the UI thread after layout.
        mTagsToManagers.get(tag).updateProperties(mHierarchy.resolveView(tag), props);
    }

    /** Hands a command of the view's manager (an id from its getCommandsMap) with its args to the view of tag. */
    @ReactMethod
    @SuppressWarnings("unchecked")
    public void dispatchViewManagerCommand(int tag, int commandId, ReadableArray args) {
        // Runs the command at once on the calling thread, where RN queues it for the UI thread.
        mTagsToManagers.get(tag).receiveCommand(mHierarchy.resolveView(tag), commandId, args);
    }
}
