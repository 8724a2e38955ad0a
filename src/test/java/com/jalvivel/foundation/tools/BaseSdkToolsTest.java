/*
 * Checks two parts of the shared BaseSdkTools singleton: how the current passport's login name
 * maps to a platform type name and numeric code, and how error codes are routed either to a toast
 * or to a dialog that runs a callback. The passport is held on the singleton, so each case sets it
 * through pp before reading anything back. The error test also reads the singleton's error dialog
 * and the stored login token, so its steps depend on running in the order shown.
 */
package com.jalvivel.foundation.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.utils.SpUtil;
import com.obbedex.ft_tipsdialog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BaseSdkToolsTest {
    /**
     * The same instance serves every test, so the current passport and the error dialog carry over
     * from one test to the next.
     */
    private final BaseSdkTools tools = BaseSdkTools.getInstance();

    @Test
    public void passportTypeComesFromTheSuffixAfterTheFirstAt() {
        // Each row holds a login name, its expected type name and its expected code. "abc" has no
        // "@", and in "a@b@fb" the part after the first "@" is "b@fb", which is unknown, so both
        // fall back to Self and 5.
        String[][] cases = {{"abc@t", "Guest", "17"}, {"abc@gg", "Google", "19"}, {"abc@fb", "Facebook", "18"},
                {"abc@wt", "Twitter", "29"}, {"abc@nv", "Naver", "26"}, {"abc", "Self", "5"}, {"a@b@fb", "Self", "5"}};
        for (String[] c : cases) {
            pp(c[0]);
            // Every getter gets a null argument, so a correct answer has to come from the passport
            // that pp stored; c[0] as the message names the failing row.
            assertEquals(c[0], c[1], tools.getCurrentPassportType(null));
            assertEquals(c[0], c[2], tools.getCurrentPassportTypeCode(null));
        }
        pp("abc@fb");
        // A third-party suffix such as "fb" counts as another platform, while the guest suffix "t"
        // does not and counts as try-play instead.
        assertTrue(tools.isCurrUserOtherPlatform());
        pp("abc@t");
        assertFalse(tools.isCurrUserOtherPlatform());
        assertTrue(tools.isCurrUserTryPlay(null));
    }

    /**
     * Makes a passport with only its name set and stores it as current on the singleton.
     */
    private void pp(String name) {
        PassPort pp = new PassPort();
        pp.setPp(name);
        tools.setCurrentPassPort(pp);
    }

    @Test
    public void errorCodesUpTo500000ToastOthersAskInADialogs() {
        // setup() takes the activity through resume, so toasts and dialogs have a live window to
        // attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger runs = new AtomicInteger();

        // Code 1001 is at most 500000, so the message is shown as a toast and the action runs at
        // once.
        tools.dealErrorCode(activity, "too fast", 1001, runs::incrementAndGet);
        assertEquals("too fast", ShadowToast.getTextOfLatestToast());
        assertEquals(1, runs.get());

        // A code above 500000 posts a dialog instead of a toast; the action waits for a button.
        tools.dealErrorCode(activity, "server busy", 500001, runs::incrementAndGet);
        // Idling the main looper runs the posted show, so the dialog becomes visible.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows a fixed title and the passed message as its content.
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.ft_tipsdialog_no_back_title)).getText().toString());
        assertEquals("server busy", ((TextView) dialog.findViewById(R.id.ft_tipsdialog_no_back_content)).getText().toString());
        // Still 1: showing the dialog does not run the action.
        assertEquals(1, runs.get());
        // The negative button both runs the action, bringing the count to 2, and dismisses the
        // dialog.
        dialog.findViewById(R.id.ft_tipsdialog_no_back_negativeButton).performClick();
        assertEquals(2, runs.get());
        assertFalse(dialog.isShowing());

        // in review: the stored login token is dropped and the error dialog runs the action on close
        SpUtil.setStringValue(activity, "CURRENT_USERA_TOKEN", "t1");
        tools.dealErrorCodeV2(activity, "in review", 500023, runs::incrementAndGet);
        // dealErrorCodeV2 keeps its dialog on the tools instance, where getErrorDialog can reach
        // it.
        Dialog error = tools.getErrorDialog();
        assertTrue(error.isShowing());
        assertFalse(tools.isAutoLogin(activity));
        assertEquals("in review", ((TextView) error.findViewById(com.jalvivel.foundation.R.id.ft_foundation_sdk_error_dialog_tips)).getText().toString());
        // The sure button runs the action one more time, bringing the count to 3.
        error.findViewById(com.jalvivel.foundation.R.id.ft_foundation_sdk_error_dialog_sure).performClick();
        assertEquals(3, runs.get());
    }
}
