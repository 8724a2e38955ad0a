/*
 * Gives view tests a React host on a Robolectric activity, plus helpers that stand in for the
 * app's other sides. A test builds it with the view managers under test and may call im() to set
 * up Fresco, the event master and a Lua state. It then shows a view by its manager name and uses
 * post(), lua(), sent(), swipeLeft() and tap() to play Lua, JS and the user. Helpers that can
 * cause posted work idle the main looper, so the checks that follow see the results. locateAt()
 * sets a simulated fix, so tests call it before showing a view that reads the location.
 */
package com.GF.platform.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.bridge.LuaJavaBridge;
import com.GF.platform.im.event.GFEventDispatch;
import com.GF.platform.im.model.GFEventMaster;
import com.GF.platform.im.util.GFUtil;
import com.GF.platform.modules.GFEventModule;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The React host of a view test: the given view managers, resumed on an activity that shows what JS makes. */
public final class ViewHost {
    public final ReactInstanceManager host;
    /**
     * setup() creates, starts and resumes the activity, so views set on it get laid out.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Registers one package whose only native module is GFEventModule and whose view managers are
     * the ones given, then resumes the host on the activity and starts the React context.
     */
    public ViewHost(final ViewManager... managers) {
        ReactPackage gf = new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                return Collections.<NativeModule>singletonList(new GFEventModule(reactContext));
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                return Arrays.asList(managers);
            }
        };
        host = new ReactInstanceManager(RuntimeEnvironment.getApplication(), Collections.singletonList(gf));
        host.onHostResume(activity);
        host.createReactContextInBackground();
    }

    /**
     * The IM views' part of the host, as the app sets it up: Fresco (React Native's own package
     * starts it), the event master on the event bus (App; GFEventModule gave it the React context),
     * and a Lua state whose given script stands for the app's Lua side.
     */
    public ViewHost im(String lua) {
        Context app = RuntimeEnvironment.getApplication();
        // Fresco is built with its native code disabled and with buffer memory chunks.
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
        GFEventMaster.getDefault().init();
        LuaJavaBridge.luaOpen();
        // doString returns 0 on success, so a script error fails the test right here.
        assertEquals(0, LuaJavaBridge.doString(lua));
        return this;
    }

    /** What Lua or JS posts back to the app (GFEventDispatch), the data given as JSON. */
    public static void post(String event, String json) {
        // The JSON is parsed into a map, made into a React native map and dispatched; idling the
        // main looper then runs whatever the handlers posted.
        GFEventDispatch.post(event, Arguments.makeNativeMap(GFUtil.getMapFromJson(json)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a Lua expression over what the Lua side was sent holds. */
    public static boolean lua(String expression) {
        // The expression is wrapped in a Lua assert, so false, nil or an error gives a nonzero
        // result and false here.
        return LuaJavaBridge.doString("assert(" + expression + ")") == 0;
    }

    /** The view JS makes by its manager's name and props, shown 480 x 800 px. */
    public View show(String manager, String jsonProps) throws Exception {
        View view = host.createView(manager, jsonProps);
        // Idling after setContentView runs the posted layout and startup work before the view is
        // returned.
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** The arguments of each call that JS got under this name (an event's or an emit's). */
    public List<Object[]> sent(String name) {
        List<Object[]> sent = new ArrayList<>();
        for (ReactContext.JSCall call : host.getJSCalls()) {
            // A call with two arguments is taken to hold the name first, as an emit's (name,
            // payload); longer calls hold it second, as an event's (view id, name, payload). For
            // example, [id, "onLocationChange", map] matches at index 1. Calls with fewer than two
            // arguments are skipped.
            if (call.args.length > 1 && name.equals(call.args[call.args.length == 2 ? 0 : 1])) {
                sent.add(call.args);
            }
        }
        return sent;
    }

    /** A finger dragging the row at this adapter position to the left, half the list's width. */
    public static void swipeLeft(RecyclerView list, int position) {
        // The drag starts 10 px inside the right edge at the row's vertical centre. On a 480 px
        // list, x goes 470, then 350, then 230, and the finger lifts at 230.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x - list.getWidth() / 4f, y);
        touch(list, MotionEvent.ACTION_MOVE, x - list.getWidth() / 2f, y);
        touch(list, MotionEvent.ACTION_UP, x - list.getWidth() / 2f, y);
    }

    /** A tap on the middle of a view inside the list. */
    public static void tap(RecyclerView list, View target) {
        // The target's bounds are mapped into the list's coordinates, so a nested view such as a
        // row's button gets its real centre.
        Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
        list.offsetDescendantRectToMyCoords(target, r);
        touch(list, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
        touch(list, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY());
        // After the UP, one second of main-looper time is run, so work posted with a delay by the
        // click also completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Dispatches a single event to the list, then idles the looper so each step's effects land
     * before the next event.
     */
    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's location fix, location permissions granted. */
    public static void locateAt(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the shadow application before a
        // network-provider fix, timestamped now, is fed to the LocationManager shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
