// Stand-in for React Native's com.facebook.react.uimanager.ViewManager: creates a view and applies the props JS
// sends through the manager's @ReactProp setters.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public final T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        addEventEmitters(reactContext, view);
        return view;
    }

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    /** Calls the @ReactProp setter of each prop (null restores the setter's default), then onAfterUpdateTransaction. */
    public void updateProperties(T view, ReadableMap props) {
        ReadableMapKeySetIterator it = props.keySetIterator();
        while (it.hasNextKey()) {
            String name = it.nextKey();
            Method setter = findSetter(name);
            if (setter == null) {
                continue;
            }
            try {
                setter.invoke(this, view, propValue(setter, props, name));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Error while updating property '" + name + "' of a view managed by: " + getName(), e.getCause());
            }
        }
        onAfterUpdateTransaction(view);
    }

    private Method findSetter(String name) {
        for (Method m : getClass().getMethods()) {
            ReactProp prop = m.getAnnotation(ReactProp.class);
            if (prop != null && prop.name().equals(name) && m.getParameterTypes().length == 2) {
                return m;
            }
        }
        return null;
    }

    private static Object propValue(Method setter, ReadableMap props, String name) {
        ReactProp prop = setter.getAnnotation(ReactProp.class);
        // The annotation's customType is never read, where RN picks a converter for custom types
        // such as Color.
        Class<?> type = setter.getParameterTypes()[1];
        boolean isNull = props.getType(name) == ReadableType.Null;
        if (type == boolean.class) return isNull ? prop.defaultBoolean() : props.getBoolean(name);
        if (type == int.class) return isNull ? prop.defaultInt() : (int) props.getDouble(name);
        if (type == float.class) return isNull ? prop.defaultFloat() : (float) props.getDouble(name);
        if (type == double.class) return isNull ? prop.defaultDouble() : props.getDouble(name);
        if (isNull) return null;
        if (type == Boolean.class) return props.getBoolean(name);
        if (type == Integer.class) return (int) props.getDouble(name);
        if (type == Float.class) return (float) props.getDouble(name);
        if (type == Double.class) return props.getDouble(name);
        if (type == String.class) return props.getString(name);
        if (type == ReadableArray.class) return props.getArray(name);
        if (type == ReadableMap.class) return props.getMap(name);
        throw new IllegalArgumentException("Unrecognized type: " + type + " for prop " + name);
    }

    protected void onAfterUpdateTransaction(T view) {
    }

    public void onDropViewInstance(T view) {
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedViewConstants() {
        return null;
    }
}
