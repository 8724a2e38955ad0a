/*
 * Drives an Android program through a script of JSON lines under Robolectric and prints what a
 * user would see. HostScript keeps its own stack of activity controllers, each paired with the
 * intent that started it. After every line, settle() runs the main looper, launches activities the
 * program started, drops finished ones and returns their results, then prints windows, broadcasts,
 * notifications, toasts and JS traffic. Shown windows sorted by window type stand for the stacking
 * order, and finger, back-key and lookup actions search them from the top down. The static device
 * helpers act through the most recently constructed instance.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GF.platform.im.event.GFEventDispatch;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.PixelUtil;
import com.google.gson.Gson;
import com.reactnativenavigation.NavigationApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a program's start under Robolectric: launches an activity, runs the activities
 * the program starts (results go back to their caller), prints what the screen shows, saves
 * screenshots under target/screens, and runs a script of host actions, one JSON object a line:
 * {"call":"pkg.Class.staticMethod","args":[...]} (run on the program's call thread; classes of
 * this package run on the main thread), {"click":"view_id_name"}, {"type":{"id":..,"text":..}},
 * {"back":true}, {"wait":ms}, {"screenshot":"name"}; for a React Native host (program A) also
 * {"js":"Module.method","args":[...]}, {"view":"ManagerName","props":{...}} and
 * {"post":"eventName","data":{...}} (GFEventDispatch), with what was sent to JS; a made view (its tag printed) is
 * mounted in the top screen's React root, over it or at "frame":[x,y,w,h] (dp); its "children":[view lines] go in
 * through its manager (each laid out at its own "frame" in it, if any, and then given its props). A "type" without "text" types the last
 * value (what the last "call" returned or "js" call settled with); "$last" in a "js" line's args stands for it.
 * The user's finger: {"tap":"visible text"}, {"tap":{"row":n[,"list":id][,"id":id of a view in the row]}},
 * {"longpress":...} and {"swipe":{"row":n,"dx":dp,"dy":dp}}; the user's answer to the last permission request:
 * {"permission":"grant"|"deny"}.
 * The back key goes to the top window that takes focus (a dialog), else to the top activity; a "type" leaves the
 * cursor after the text. The display turns when the top activity asks for landscape or portrait. The device's part:
 * host.HostScript.answer (an app's answer to an intent sent to the device), cancel (the answer cancelled),
 * host.HostScript.camera (a camera frame), video (a video's type, duration and frame for the decoder) and
 * host.HostScript.install (another app on the device). The browser's part of the top screen's WebView:
 * {"browse":true} (loads its URL; see Browser) and {"longpressImage":url} (a long press where the hit test finds
 * that image).
 */
public class HostScript {

    /**
     * Activity starts cross a process boundary on a device: the started intent is a parcelled copy,
     * taken when startActivity is called. Add this shadow to the start's @Config.
     */
    @Implements(android.app.Instrumentation.class)
    public static class ParcelledStarts extends ShadowInstrumentation {
        /**
         * Writing the intent out and reading it back gives the started activity its own Intent, so
         * changes the caller makes after startActivity do not reach it, and extras must survive
         * parcelling.
         */
        @Implementation
        @Override
        protected android.app.Instrumentation.ActivityResult execStartActivity(android.content.Context who, IBinder thread,
                IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            // Reading must begin where the writing began, at position 0.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            return super.execStartActivity(who, thread, token, target, copy, requestCode, options);
        }
    }

    /**
     * Set by the constructor; answer, cancel and camera act on this instance's top activity and
     * last device intent.
     */
    private static HostScript current;
    /**
     * Runs "call" targets whose class lies outside this package; see call().
     */
    private final Executor callThread;
    /**
     * Activities from bottom to top; startIntents holds, at the same index, the intent that
     * started each one, and both lists always grow and shrink together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();
    /**
     * How many broadcasts have already been printed, so each settle() prints only the new ones.
     */
    private int broadcastsSeen;
    /**
     * How many calls to JS have already been printed, used the same way.
     */
    private int jsCallsSeen;
    /**
     * The last toast text printed; the same text showing again right after is not printed twice.
     */
    private CharSequence toastSeen;
    /**
     * Only the latest intent sent to the device is kept; answer() and cancel() reply to it.
     */
    private Intent deviceIntent;
    /**
     * JS calls still unsettled when their line ended, with their "js" text, in insertion order;
     * settle() reports and removes each one once it settles.
     */
    private final Map<ReactInstanceManager.Call, String> pendingCalls = new java.util.LinkedHashMap<>();
    /**
     * Requests already printed, so each request is printed once.
     */
    private final List<ShadowActivity.PermissionsRequest> permissionRequestsSeen = new ArrayList<>();
    /**
     * Requests the script has answered; askingActivity skips them.
     */
    private final List<ShadowActivity.PermissionsRequest> permissionsAnswered = new ArrayList<>();
    /**
     * The last value: a "call" line's return value or a settled "js" call's value; read by "type"
     * without text and by "$last".
     */
    private Object result;

    public HostScript(Executor callThread) {
        this.callThread = callThread;
        current = this;
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Each line runs only after the program has settled from the line before; a null or empty
     * script only launches the activity and settles once.
     */
    public void run(Class<? extends Activity> activity, String script) throws Exception {
        start(new Intent(RuntimeEnvironment.getApplication(), activity));
        settle();
        if (script != null && !script.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(script))) {
                if (!line.trim().isEmpty()) {
                    System.out.println("> " + line);
                    act(new JSONObject(line));
                    settle();
                }
            }
        }
    }

    private void act(JSONObject a) throws Exception {
        if (a.has("call")) {
            System.out.println("= " + (result = call(a.getString("call"), a.optJSONArray("args"))));
        } else if (a.has("js")) {
            String[] target = a.getString("js").split("\\.");
            String args = a.has("args") ? a.get("args").toString() : null;
            // The value is replaced only when it is a String, and quoted with JSON escaping: if
            // the result was abc, args ["$last",1] become ["abc",1].
            if (args != null && result instanceof String) { // "$last": the last value, as JS hands it on
                args = args.replace("\"$last\"", JSONObject.quote((String) result));
            }
            ReactInstanceManager.Call c = react().callModule(target[0], target[1], args);
            // The window count before the call lets asksTheUser notice a dialog the call opens.
            int windows = windows().size();
            // The main looper is idled every 5 ms for up to 10 s. The wait ends early when the
            // call settles, when it gives no answer, or when the program now waits on the user; a
            // call waiting on a dialog can only settle after a later line answers that dialog.
            for (long end = System.currentTimeMillis() + 10000; c.answers && c.how == null && System.currentTimeMillis() < end
                    && !asksTheUser(windows); Thread.sleep(5)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("= " + outcome(c));
            // Kept so that settle() prints the outcome after a later line settles the call.
            if (c.answers && c.how == null) {
                pendingCalls.put(c, a.getString("js"));
            }
        } else if (a.has("view")) {
            View view = view(a, props(a));
            // The view's id is its React tag; the note is printed when mountView finds no root to
            // mount into.
            System.out.println("= tag " + view.getId() + ": " + view + (react().mountView(view, dpFrame(a)) ? "" : " (not mounted: no screen root shown)"));
        } else if (a.has("post")) {
            JSONObject data = a.optJSONObject("data");
            // The data object goes through Gson into a Map and then into a native map; a line
            // without data posts null.
            GFEventDispatch.post(a.getString("post"), data == null ? null : Arguments.makeNativeMap(new Gson().fromJson(data.toString(), Map.class)));
        } else if (a.has("click")) {
            find(a.getString("click")).performClick();
        } else if (a.has("type")) {
            View field = find(a.getJSONObject("type").getString("id"));
            // A compound id leads to its first leaf, following first children at every level.
            while (field instanceof ViewGroup) { // a compound field: its edit text comes first
                field = ((ViewGroup) field).getChildAt(0);
            }
            ((TextView) field).setText(a.getJSONObject("type").optString("text", String.valueOf(result))); // no text: the last call's value
            if (field instanceof EditText) {
                ((EditText) field).setSelection(((EditText) field).length()); // the cursor after the typed text
            }
        } else if (a.has("back")) {
            backKey();
        } else if (a.has("tap")) {
            // No offset and no hold: a tap on the target's centre.
            touch(target(a.get("tap")), 0, 0, 0);
        } else if (a.has("longpress")) {
            // Holding past the long-press timeout lets the long press fire before the finger
            // lifts.
            touch(target(a.get("longpress")), 0, 0, ViewConfiguration.getLongPressTimeout() + 100);
        } else if (a.has("swipe")) {
            JSONObject swipe = a.getJSONObject("swipe");
            // The offsets are given in dp and are converted to pixels for the touch.
            touch(target(swipe), PixelUtil.toPixelFromDIP(swipe.optDouble("dx")), PixelUtil.toPixelFromDIP(swipe.optDouble("dy")), 0);
        } else if (a.has("permission")) {
            answerPermission("grant".equals(a.getString("permission")));
        } else if (a.has("wait")) {
            // A wait of 250 ms runs steps of 100, 100 and 50 ms. Each step sleeps in real time,
            // advances the main looper's clock by the same amount, and then draws a frame.
            for (long left = a.getLong("wait"), step; left > 0; left -= step) { // the display draws while time passes
                step = Math.min(left, 100);
                Thread.sleep(step);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                frame();
            }
        } else if (a.has("screenshot")) {
            screenshot(a.getString("screenshot"));
        } else if (a.has("browse")) {
            Browser.load(webView());
        } else if (a.has("longpressImage")) {
            Browser.longPressImage(webView(), a.getString("longpressImage"));
        }
    }

    /** A view line's view (with those props), its "children" (view lines) added through its manager, as JS's UI manager does. */
    private static View view(JSONObject line, String props) throws org.json.JSONException {
        // Children are made recursively without props; addChild then gives each child its frame
        // and its props, so a child's props are applied after its layout.
        View view = react().createView(line.getString("view"), props);
        JSONArray children = line.optJSONArray("children");
        // A child's index in the "children" array is its position in the parent.
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.getJSONObject(i);
            react().addChild(view, view(child, null), i, dpFrame(child), props(child));
        }
        return view;
    }

    private static String props(JSONObject line) throws org.json.JSONException {
        return line.has("props") ? line.get("props").toString() : null;
    }

    private static double[] dpFrame(JSONObject line) throws org.json.JSONException {
        JSONArray f = line.optJSONArray("frame");
        // Four numbers in dp: x, y, width, height; a line without "frame" gives null.
        return f == null ? null : new double[]{f.getDouble(0), f.getDouble(1), f.getDouble(2), f.getDouble(3)};
    }

    private Object call(String target, JSONArray args) throws Exception {
        // The class is everything before the last dot: "host.GameShellStart.carrier" gives class
        // host.GameShellStart and method carrier.
        int dot = target.lastIndexOf('.');
        Class<?> cls = Class.forName(target.substring(0, dot));
        int count = args == null ? 0 : args.length();
        Method method = null;
        // Methods are matched by name and argument count only; if several match, the last one
        // found is used.
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equals(target.substring(dot + 1)) && m.getParameterCount() == count) {
                method = m;
            }
        }
        final Method m = method;
        final Object[] values = new Object[count];
        Class<?>[] types = m.getParameterTypes();
        for (int i = 0; i < count; i++) {
            // Each JSON argument is converted to the declared parameter type; see value().
            values[i] = value(types[i], args.get(i));
        }
        m.setAccessible(true);
        FutureTask<Object> task = new FutureTask<>(() -> m.invoke(null, values));
        // Methods of this package, such as carrier or answer, run here at once; all others are
        // handed to the call-thread executor.
        if (cls.getPackage().getName().equals("host")) {
            task.run();
        } else {
            callThread.execute(task);
        }
        // The main looper keeps running while the test waits, so work the called code posts to the
        // main thread can go on. After 10 s the task is left running and the line reports "(still
        // running)".
        for (long end = System.currentTimeMillis() + 10000; !task.isDone(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                return "(still running)";
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        try {
            return task.get();
        } catch (ExecutionException e) {
            // The ExecutionException wraps the InvocationTargetException from invoke, and that
            // one's cause is what the called method threw.
            return "threw " + e.getCause().getCause();
        }
    }

    /**
     * JSON null becomes null for any parameter type. Numbers are narrowed to int, float, double or
     * long as the parameter asks. An array becomes an ArrayList of its raw elements. Strings,
     * booleans, objects and numbers for boxed parameters pass through as parsed.
     */
    private static Object value(Class<?> type, Object json) throws Exception {
        if (json == JSONObject.NULL) {
            return null;
        } else if (type == int.class) {
            return ((Number) json).intValue();
        } else if (type == float.class) {
            return ((Number) json).floatValue();
        } else if (type == double.class) {
            return ((Number) json).doubleValue();
        } else if (type == long.class) {
            return ((Number) json).longValue();
        } else if (json instanceof JSONArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(((JSONArray) json).get(i));
            }
            return list;
        }
        return json;
    }

    /** Runs the main looper until the program has nothing left to do: activities it started are launched, finished ones dropped. */
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        // Each round turns the display, idles, then launches one started activity or drops one
        // finished one, and it stops once neither happens. The cap of 100 rounds ends a program
        // that keeps starting activities.
        for (int round = 0; round < 100; round++) {
            turn();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                start(started);
            } else if (!dropFinished()) {
                break;
            }
        }
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The broadcast list only grows, so the saved index marks where the new broadcasts begin.
        for (; broadcastsSeen < broadcasts.size(); broadcastsSeen++) {
            Intent b = broadcasts.get(broadcastsSeen);
            System.out.println("broadcast " + b.getAction() + " " + b.getExtras());
        }
        printScreen();
        frame(); // a device draws a frame after each step, so animations (a picture fading in) run on as time passes
        // The loop iterates over a copy, so entries can be removed from the map while iterating.
        for (ReactInstanceManager.Call c : new ArrayList<>(pendingCalls.keySet())) {
            if (c.how != null) {
                System.out.println("settled " + pendingCalls.remove(c) + ": " + outcome(c));
            }
        }
        // Calls to JS are listed only when the application is a NavigationApplication, the one
        // react() reads its instance manager from.
        if (app instanceof NavigationApplication) {
            List<ReactContext.JSCall> calls = react().getJSCalls();
            for (; jsCallsSeen < calls.size(); jsCallsSeen++) {
                System.out.println("to JS " + calls.get(jsCallsSeen));
            }
        }
    }

    /**
     * The device turns the display when the top activity asks for landscape or portrait; the top activity takes the
     * display's orientation (those below take it when they come back on top).
     */
    private void turn() {
        if (stack.isEmpty()) {
            return;
        }
        int asked = top().getRequestedOrientation();
        boolean land = asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Configuration display = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        // Only exactly LANDSCAPE or PORTRAIT turns the display; any other request leaves it as it
        // is. Changing the qualifiers changes the configuration, so it is read again.
        if ((land || asked == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) && land != (display.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            System.out.println("display turned to " + (land ? "landscape" : "portrait"));
            display = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        }
        // The activity's private mCurrentConfig shows the orientation it last took. When that
        // differs, the controller runs a configuration change and makes it visible again. Only the
        // top activity is changed here; those below catch up in a later settle when they are back
        // on top.
        if (ReflectionHelpers.<Configuration>getField(top(), "mCurrentConfig").orientation != display.orientation) {
            stack.get(stack.size() - 1).configurationChange().visible();
        }
    }

    private static ReactInstanceManager react() {
        return NavigationApplication.instance.getReactGateway().getReactInstanceManager();
    }

    private void start(Intent intent) {
        Class<?> cls = null;
        try {
            cls = intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // another app's activity
        }
        // This check runs before the class test, so the system's permission intent never counts as
        // sent to the device.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the system's permission dialog: the user answers it with {"permission":..}
        }
        // Intents with no component, or naming a class that is not an activity, count as sent to
        // the device.
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            System.out.println("intent to the device: " + intent + " " + intent.getExtras());
            deviceIntent = intent;
            return;
        }
        System.out.println("activity " + cls.getName());
        // The current top is paused before the new activity launches over it.
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        stack.add(launch(cls.asSubclass(Activity.class), intent));
        startIntents.add(intent);
    }

    /**
     * Like ActivityController.setup(), but lets each step's broadcasts finish before the next step:
     * Robolectric, unlike a device, delivers overlapping ordered broadcasts wrongly.
     */
    public static <T extends Activity> ActivityController<T> launch(Class<T> activity, Intent intent) {
        // An idle after create and after resume lets the broadcasts sent in each step finish
        // before the next step begins.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).create();
        shadowOf(Looper.getMainLooper()).idle();
        controller.start().postCreate(null).resume();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.visible();
    }

    private boolean dropFinished() {
        // The stack is scanned from the top down. Only one finished activity is removed per call,
        // and true sends settle() round again.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                ActivityController<? extends Activity> done = stack.remove(i);
                Intent startIntent = startIntents.remove(i);
                // A result goes back only when the finished activity was on top with one below.
                // Its start intent tells receiveResult which request it answers. The activity
                // below resumes before the finished one is torn down.
                if (wasTop && i > 0) {
                    try {
                        shadowOf(top()).receiveResult(startIntent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    } catch (RuntimeException e) {
                        // it was not started for a result
                    }
                    stack.get(i - 1).resume();
                }
                // one lifecycle step at a time: each may send an ordered broadcast
                done.pause();
                shadowOf(Looper.getMainLooper()).idle();
                done.stop();
                shadowOf(Looper.getMainLooper()).idle();
                done.destroy();
                System.out.println("finished " + activity.getClass().getName());
                return true;
            }
        }
        return false;
    }

    private static List<View> windows() {
        List<View> views = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            // Only roots that are shown count as windows.
            if (root != null && root.isShown()) {
                views.add(root);
            }
        }
        // a window added first may lie above a later one: an activity's window goes under its dialogs
        views.sort(java.util.Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        return views;
    }

    private void printScreen() {
        System.out.println("screen:");
        for (View root : windows()) {
            System.out.println("  window " + ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle());
            printTexts(root);
        }
        for (android.service.notification.StatusBarNotification n : ((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            Bundle extras = n.getNotification().extras;
            System.out.println("  notification " + n.getId() + ": " + extras.get("android.title") + " / " + extras.get("android.text"));
        }
        ShadowActivity.PermissionsRequest request = permissionRequest();
        // A request is printed once, the first time it shows while still unanswered.
        if (request != null && !permissionRequestsSeen.contains(request)) {
            permissionRequestsSeen.add(request);
            System.out.println("  permission request " + request.requestCode + ": " + Arrays.toString(request.requestedPermissions));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // Only a toast text different from the last one printed is shown.
        if (toast != null && !toast.equals(toastSeen)) {
            System.out.println("  toast: " + toast);
            toastSeen = toast;
        }
    }

    private String outcome(ReactInstanceManager.Call c) {
        if (c.how != null) {
            result = c.value;
        }
        // When the call has settled, its value also becomes the last value, so "type" and "$last"
        // can use it.
        return !c.answers ? "returned" : c.how == null ? "(unsettled)" : c.how + " " + Arrays.deepToString(new Object[]{c.value});
    }

    /** Whether the program now waits for the user: an activity it started, a new window, a permission request. */
    private boolean asksTheUser(int windowsBefore) {
        ShadowActivity.PermissionsRequest request = permissionRequest();
        // peekNextStartedActivity leaves the intent queued, so settle() still launches it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || windows().size() != windowsBefore || (request != null && !permissionRequestsSeen.contains(request));
    }

    /** The activity, top first, whose latest runtime-permission request the user has not answered; null if none. */
    private Activity askingActivity() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Only each activity's latest request counts; a request is answered once it is in
            // permissionsAnswered.
            ShadowActivity.PermissionsRequest request = shadowOf(stack.get(i).get()).getLastRequestedPermission();
            if (request != null && !permissionsAnswered.contains(request)) {
                return stack.get(i).get();
            }
        }
        return null;
    }

    private ShadowActivity.PermissionsRequest permissionRequest() {
        Activity asking = askingActivity();
        return asking == null ? null : shadowOf(asking).getLastRequestedPermission();
    }

    /** The user answers the last permission request: granted permissions stay granted; the activity that asked is told. */
    private void answerPermission(boolean grant) {
        Activity activity = askingActivity();
        if (activity == null) {
            throw new IllegalStateException("no permission request to answer");
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        permissionsAnswered.add(request);
        if (grant) {
            // Granting covers the whole application; a denial grants nothing and revokes nothing
            // granted earlier.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        System.out.println("= " + (grant ? "granted " : "denied ") + Arrays.toString(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The back key goes to the top window that takes keys: a dialog or popup above the activities, else the top activity. */
    private void backKey() {
        List<View> roots = windows();
        // Windows are searched from the top, and the first window that can take focus decides
        // where the key goes.
        for (int i = roots.size() - 1; i >= 0; i--) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) roots.get(i).getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                // Window types above TYPE_BASE_APPLICATION are dialogs and popups, which take the
                // key; reaching the activity's base window ends the search, and the key goes to
                // the top activity instead.
                if (params.type > WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    roots.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    roots.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    return;
                }
                break;
            }
        }
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The view a finger line points at: a visible text ("..." or {"text":..}), a list's row ({"row":n[,"list":id]}) or a view in it ("id"). */
    private View target(Object spec) throws org.json.JSONException {
        JSONObject o = spec instanceof JSONObject ? (JSONObject) spec : null;
        if (o != null && o.has("row")) {
            // Without "list", the largest list shown is used.
            View row = row(o.getInt("row"), o.optString("list", null));
            if (o.has("id")) { // a part of the row, e.g. its drag handle
                // The id name is resolved in the row's own package; an unknown name gives id 0 and
                // finds nothing.
                View part = row.findViewById(row.getResources().getIdentifier(o.getString("id"), "id", row.getContext().getPackageName()));
                if (part == null || !part.isShown()) {
                    throw new IllegalArgumentException("no view shown with id " + o.getString("id") + " in row " + o.getInt("row"));
                }
                return part;
            }
            return row;
        }
        // A bare string is the text itself.
        String text = o == null ? (String) spec : o.getString("text");
        List<View> roots = windows();
        // The topmost window is searched first; within a window, the first match in depth-first
        // order wins.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = withText(roots.get(i), text);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view shown with text " + text);
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // The text must match exactly, and the view must be shown and not clipped away.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && seen(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Row position of the largest list shown in the top window that has one (or of the list with that id), scrolled into view. */
    private View row(int position, String listId) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> lists = new ArrayList<>();
            lists(roots.get(i), listId, lists);
            // The list with the largest area comes first: a 1080×1500 list is chosen before a
            // 1080×200 one.
            lists.sort(java.util.Comparator.comparingInt(v -> -v.getWidth() * v.getHeight()));
            // Windows without a list are skipped. The first window that has one decides, and a
            // missing row there throws rather than trying lower windows.
            if (lists.isEmpty()) {
                continue;
            }
            View list = lists.get(0);
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    return holder.itemView;
                }
            } else {
                ((AbsListView) list).setSelection(position);
                shadowOf(Looper.getMainLooper()).idle();
                // AbsListView children hold only the visible rows: position 12 with first visible
                // position 10 is child 2.
                View child = ((AbsListView) list).getChildAt(position - ((AbsListView) list).getFirstVisiblePosition());
                if (child != null) {
                    return child;
                }
            }
            throw new IllegalArgumentException("no row " + position + " in " + list);
        }
        throw new IllegalArgumentException("no list shown" + (listId == null ? "" : " with id " + listId));
    }

    private static void lists(View view, String listId, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        // With a list id, only lists that have an id whose name matches are kept, since && binds
        // before ||.
        if ((view instanceof RecyclerView || view instanceof AbsListView) && (listId == null || view.getId() != View.NO_ID && listId.equals(idName(view)))) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), listId, found);
        }
    }

    /** A finger on the view's centre: held for holdMs, moved by dx, dy in steps, then lifted, through its window. */
    public static void touch(View view, float dx, float dy, long holdMs) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates, because the events go to the window's root
        // view.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        finger(window, down, MotionEvent.ACTION_DOWN, x, y);
        // idleFor advances the looper's clock, so the later events' times show the hold and timed
        // callbacks such as a long press run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        // The finger moves only for a non-zero offset, in ten equal steps 10 ms apart: a dx of 100
        // px moves it by 10, 20, up to 100.
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 1; i <= steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            finger(window, down, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
        }
        finger(window, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // lists click after the pressed state shows
    }

    private static void finger(View window, long downTime, int action, float x, float y) {
        // All events of one touch share the down time; each takes the current time as its event
        // time.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void printTexts(View view) {
        // Visibility is checked at every level, so a hidden group hides everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("    WebView" + (view.getId() == View.NO_ID ? "" : " #" + idName(view)) + ": " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && seen(view)) {
            String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
            System.out.println("    " + view.getClass().getSimpleName() + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Whether some of the view lies on the screen, not clipped away by its parents (e.g. moved past their edge). */
    private static boolean seen(View view) {
        return view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static String idName(View view) {
        // Resource ids carry a package byte in their top 8 bits; an id below 2^24 has none, so tag
        // 12 prints as "12".
        if (view.getId() >>> 24 == 0) {
            return String.valueOf(view.getId()); // a React tag, no resource
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    private View find(String idName) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            // Each window resolves the name in its own package, and the topmost window with that
            // view shown wins.
            int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view shown with id " + idName);
    }

    /** The top screen's shown WebView (in the topmost window that has one). */
    private static WebView webView() {
        List<View> roots = windows();
        // Within each window the search is breadth-first, so a shallower WebView wins; windows are
        // searched from the top.
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> open = new ArrayList<>(Collections.singletonList(roots.get(i)));
            while (!open.isEmpty()) {
                View v = open.remove(0);
                if (v instanceof WebView && v.isShown()) {
                    return (WebView) v;
                } else if (v instanceof ViewGroup) {
                    for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                        open.add(((ViewGroup) v).getChildAt(c));
                    }
                }
            }
        }
        throw new IllegalStateException("no WebView shown");
    }

    /** What the display shows: the windows drawn in their stacking order (drawing also runs the views' animations on). */
    private static Bitmap frame() {
        android.util.DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            canvas.save();
            // Each window is centred on the display: a dialog 800 px wide on a 1080 px display is
            // drawn 140 px in.
            canvas.translate((dm.widthPixels - root.getWidth()) / 2f, (dm.heightPixels - root.getHeight()) / 2f);
            // Windows are drawn bottom to top, so a later window covers an earlier one.
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    public static void screenshot(String name) throws Exception {
        Bitmap bitmap = frame();
        File file = new File("target/screens/" + name + ".png");
        // The target/screens folder is made when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file);
    }

    /** The device's app answers the last intent sent to it with RESULT_OK and a URI (or a file path) as data. */
    public static void answer(String uri) {
        // A string with "://" is parsed as a URI as it is; "pics/a.jpg" becomes the file URI of
        // its absolute path.
        android.net.Uri data = uri.contains("://") ? android.net.Uri.parse(uri) : android.net.Uri.fromFile(new File(uri).getAbsoluteFile());
        // The result goes to the top activity, matched against the last device intent, which must
        // have been started for a result.
        shadowOf(current.top()).receiveResult(current.deviceIntent, Activity.RESULT_OK, new Intent(null, data));
    }

    /** The device answers the last intent sent to it cancelled (e.g. no app there takes it). */
    public static void cancel() {
        shadowOf(current.top()).receiveResult(current.deviceIntent, Activity.RESULT_CANCELED, null);
    }

    /**
     * The device's decoder (MediaMetadataRetriever) knows the video at this path, file:// URI or gallery URI (and so
     * its file), by each of these forms: its type (by its name), its duration in ms, and the image file as its frame,
     * the one it gives for the first and for any (-1) time.
     */
    public static void video(String video, long durationMs, String frameImage) {
        String path = video;
        // A content URI is resolved to its file through the DATA column; with no row, the URI
        // itself is used.
        if (video.startsWith("content://")) {
            try (android.database.Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(android.net.Uri.parse(video),
                    new String[]{android.provider.MediaStore.MediaColumns.DATA}, null, null, null)) {
                path = row.moveToFirst() ? row.getString(0) : video;
            }
        }
        File file = path.startsWith("file://") ? new File(android.net.Uri.parse(path).getPath()) : new File(path);
        Bitmap frame = BitmapFactory.decodeFile(frameImage);
        // The same data is registered under the given string, the relative and the absolute path,
        // and the file URI, so whichever form the program hands to the decoder is found.
        for (String form : new String[]{video, file.getPath(), file.getAbsolutePath(), android.net.Uri.fromFile(file).toString()}) {
            DataSource source = DataSource.toDataSource(form);
            // The same frame is registered for the times -1, 0 and 1 µs.
            for (long us = -1; us <= 1; us++) { // 1: the time the decoder's getFrameAtTime() (the first frame) asks for
                ShadowMediaMetadataRetriever.addFrame(source, us, frame);
            }
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
            // The MIME type is guessed from the file name's extension.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, java.net.URLConnection.guessContentTypeFromName(file.getName()));
        }
    }

    /** Another app is installed on the device, by its package (e.g. QQ's or WeChat's, for the share dialogs). */
    public static void install(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        // Only the package name is set; the package manager then lists the package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The device's camera shows the image (fitted, on white) to the top activity's open camera. */
    public static void camera(String imagePath) throws Exception {
        showToCamera(current.top(), imagePath);
    }

    private static List<Field> allFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // Subclass fields come before those of superclasses, so the Camera field closest to the
        // activity's own class is used.
        for (; cls != null; cls = cls.getSuperclass()) { // the activity's own fields, then its superclasses'
            fields.addAll(Arrays.asList(cls.getDeclaredFields()));
        }
        return fields;
    }

    public static void showToCamera(Activity activity, String imagePath) throws Exception {
        for (Field field : allFields(activity.getClass())) {
            // Only a field declared exactly as Camera matches.
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                Camera camera = (Camera) field.get(activity);
                // The frame is built at the camera's preview size.
                Camera.Size size = camera.getParameters().getPreviewSize();
                Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(frame);
                canvas.drawColor(Color.WHITE);
                int side = Math.min(size.width, size.height);
                // The image is scaled into a centred square whose side is the shorter edge: at
                // 640×480 the side is 480 and the square is (80,0,560,480).
                Rect dst = new Rect((size.width - side) / 2, (size.height - side) / 2, (size.width + side) / 2, (size.height + side) / 2);
                canvas.drawBitmap(BitmapFactory.decodeFile(imagePath), null, dst, null);
                // An NV21 frame holds width×height luma bytes followed by half as many chroma
                // bytes, so 640×480 takes 460800 bytes. Setting every chroma byte to 128 makes it
                // neutral, so the frame shows only grey.
                byte[] nv21 = new byte[size.width * size.height * 3 / 2];
                java.util.Arrays.fill(nv21, (byte) 128);
                for (int y = 0; y < size.height; y++) {
                    for (int x = 0; x < size.width; x++) {
                        int c = frame.getPixel(x, y);
                        // Each luma byte is the pixel's brightness, using the weights 0.299, 0.587
                        // and 0.114 scaled by 1000.
                        nv21[y * size.width + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
                    }
                }
                // The frame goes to the camera's preview callback, and the method returns after
                // the first Camera field found.
                shadowOf(camera).invokePreviewCallback(nv21);
                return;
            }
        }
        throw new IllegalStateException("no camera open in " + activity);
    }
}
