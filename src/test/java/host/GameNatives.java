/*
 * Shared Robolectric setup that test classes inherit: the application class, native graphics, and
 * shadows for the native methods of the shell's helper classes. Each void native appends a
 * "name(args)" string to calls and prints it, so tests can check which calls happened and in what
 * order. The getters return fixed values and are not recorded. Tests use await to run the main
 * looper until a condition holds, and scaleTo to fix the size that nativeQueryImageScaleSize
 * answers.
 */
package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.zaltador.foundation.BJMFoundationHelpler;
import org.zaltador.gui.BJMDatePickerHelpler;
import org.zaltador.gui.BJMQRCodeHelpler;
import org.zaltador.gui.BJMSystemDialogHelpler;
import org.zaltador.gui.BJMSystemEditBoxHelper;
import org.zaltador.gui.BJMSystemFillBlankHelper;
import org.zaltador.gui.BJMSystemGalleryHelpler;
import org.zaltador.gui.BJMSystemImageSelectorHelpler;
import org.zaltador.publish.PublishActivity;

import base.proxy.BJMProxyJniMethod;

import sdk.proxy.android_GF.BJMProxyGFApplication;

/**
 * Program B's host setup: its Application, native graphics, and the game's native side for the
 * calls the shell makes into it (the game library is not in this tree): each call is recorded and
 * printed. The image scale size the game answers is scaleSize (null: the size asked about).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BJMProxyGFApplication.class, shadows = { HostScript.ParcelledStarts.class, GameNatives.Publish.class, GameNatives.Foundation.class,
        GameNatives.QRCode.class, GameNatives.Gallery.class, GameNatives.ImageSelector.class, GameNatives.Dialog.class,
        GameNatives.DatePicker.class, GameNatives.EditBox.class, GameNatives.FillBlank.class, GameNatives.Proxy.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameNatives {

    // A synchronized list, so appends and reads from different threads do not interleave;
    // iterating it still needs its lock.
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    // Volatile, so a size set by a test is seen by whichever thread asks for it. The array is
    // returned as it is.
    public static volatile int[] scaleSize = null;

    // Calls are kept in the order they arrive.
    static void record(String call) {
        calls.add(call);
        System.out.println("native " + call);
    }

    /** Runs the main looper (and the SDK's response pump) until the condition holds. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each moving the main looper 100 ms ahead and sleeping 10 ms of real
        // time for other threads. That is about 20 s of looper time, after which a false condition
        // fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void scaleTo(int width, int height) {
        // For example, scaleTo(64, 64) makes every size query answer {64, 64}, whatever was asked.
        scaleSize = new int[] { width, height };
    }

    @Implements(PublishActivity.class)
    public static class Publish extends org.robolectric.shadows.ShadowActivity {
        @Implementation
        protected static void nativeBtnBack() {
            record("nativeBtnBack()");
        }

        @Implementation
        protected static void nativeAfterSendSMS(String result) {
            record("nativeAfterSendSMS(" + result + ")");
        }
    }

    /** The game's side of the SDK mediators; the current server and role are "1", "S1", "r1", "Hero", "10". */
    @Implements(BJMProxyJniMethod.class)
    public static class Proxy {
        @Implementation
        protected static void nativeOnInitFinish() {
            record("nativeOnInitFinish()");
        }

        @Implementation
        protected static void nativeOnLoginFinish() {
            record("nativeOnLoginFinish()");
        }

        @Implementation
        protected static void nativeOnUserLogout() {
            record("nativeOnUserLogout()");
        }

        @Implementation
        protected static void nativeSetPortAndWord(String port, String word) {
            record("nativeSetPortAndWord(" + port + ", " + word + ")");
        }

        /**
         * The getters are not recorded, so they never appear in calls.
         */
        @Implementation
        protected static String nativeGetServerID() {
            return "1";
        }

        @Implementation
        protected static String nativeGetServerName() {
            return "S1";
        }

        @Implementation
        protected static String nativeGetRoleID() {
            return "r1";
        }

        @Implementation
        protected static String nativeGetRoleName() {
            return "Hero";
        }

        @Implementation
        protected static String nativeGetRoleLevel() {
            return "10";
        }

        @Implementation
        protected static void nativePublishWishCallback(String productId, float price, float itemValue, int weight, String productName) {
            // Floats print in Java's form, e.g. 6.0.
            record("nativePublishWishCallback(" + productId + ", " + price + ", " + itemValue + ", " + weight + ", " + productName + ")");
        }
    }

    @Implements(BJMFoundationHelpler.class)
    public static class Foundation {
        @Implementation
        protected static void nativeSetStartupUrl(String url) {
            record("nativeSetStartupUrl(" + url + ")");
        }
    }

    @Implements(BJMQRCodeHelpler.class)
    public static class QRCode {
        @Implementation
        protected static void nativeNotifyScanResult(String result) {
            record("nativeNotifyScanResult(" + result + ")");
        }
    }

    @Implements(BJMSystemGalleryHelpler.class)
    public static class Gallery {
        @Implementation
        protected static void nativeClose() {
            record("nativeClose()");
        }
    }

    @Implements(BJMSystemImageSelectorHelpler.class)
    public static class ImageSelector {
        @Implementation
        protected static void nativeImageSelected(boolean finished) {
            record("nativeImageSelected(" + finished + ")");
        }

        @Implementation
        protected static int[] nativeQueryImageScaleSize(int width, int height) {
            // Recorded before answering. Without scaleTo, asking about 1024x768 answers {1024,
            // 768}.
            record("nativeQueryImageScaleSize(" + width + ", " + height + ")");
            return scaleSize != null ? scaleSize : new int[] { width, height };
        }
    }

    @Implements(BJMSystemDialogHelpler.class)
    public static class Dialog {
        @Implementation
        protected static void nativeDialogClosed(int button) {
            record("nativeDialogClosed(" + button + ")");
        }
    }

    @Implements(BJMDatePickerHelpler.class)
    public static class DatePicker {
        @Implementation
        protected static void nativeDateSelected(int year, int month, int day) {
            // The month is recorded exactly as passed in.
            record("nativeDateSelected(" + year + ", " + month + ", " + day + ")");
        }
    }

    @Implements(BJMSystemEditBoxHelper.class)
    public static class EditBox {
        @Implementation
        protected static void nativeEditBoxClosed(String text) {
            record("nativeEditBoxClosed(" + text + ")");
        }
    }

    @Implements(BJMSystemFillBlankHelper.class)
    public static class FillBlank {
        @Implementation
        protected static void nativeFillBlankChanged(String text) {
            record("nativeFillBlankChanged(" + text + ")");
        }
    }
}
