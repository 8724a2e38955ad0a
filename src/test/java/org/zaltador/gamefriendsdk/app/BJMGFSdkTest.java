package org.zaltador.gamefriendsdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import de.greenrobot.event.EventBus;

import gfsignin.GameFriendServer;

import host.GameNatives;
import host.HostScript;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.publish.PublishActivity;

import sdk.proxy.android_GF.BJMProxyGFSdkLibMediator;

/** The game drives the SDK through its mediator; requests go through bjmgfsdk to the server stand-in. */
public class BJMGFSdkTest extends GameNatives {

    private GameFriendServer server;
    private PublishActivity game;
    private final List<Integer> events = new ArrayList<>();

    public void onEvent(BJMGFSdkEvent event) {
        events.add(event.getEventCode());
    }

    @Before
    public void setUp() throws Exception {
        calls.clear();
        server = new GameFriendServer(0);
        game = HostScript.launch(PublishActivity.class, null).get();
        EventBus.getDefault().register(this);
        BJMProxyGFSdkLibMediator.SendInitMessageToHandler("1", "appkey", "GF", "http://localhost:" + server.port(), "0", "", "", "",
                1, 1, 0, 0, 0, 0, 0);
        await(() -> calls.contains("nativeOnInitFinish()"));
        BJMGFCommon.setToken(""); // the native part's state lives as long as the process
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private android.app.Dialog openLoginAndType(String passport, String password) throws InterruptedException {
        BJMProxyGFSdkLibMediator.SendLoginMessageToHandler();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id("bjmgf_sdk_login_accountEditTextId"))).setText(passport);
        ((EditText) dialog.findViewById(id("bjmgf_sdk_login_passwordEditTextId"))).setText(password);
        dialog.findViewById(id("bjmgf_sdk_login_buttonId")).performClick();
        return dialog;
    }

    private static int id(String name) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    @Test
    public void initFinishesAndLoginReachesTheGame() throws Exception {
        BJMGFSdk.getDefault().getCommunicator().sendRequest(3, "hero01", "secret9");
        await(() -> events.contains(10) && events.contains(3));
        BJMProxyGFSdkLibMediator.SendLogoutMessageToHandler();
        await(() -> calls.contains("nativeOnUserLogout()"));
        calls.clear();
        events.clear();

        android.app.Dialog dialog = openLoginAndType("hero01", "secret9");
        await(() -> calls.contains("nativeOnLoginFinish()"));
        String token = BJMGFCommon.getToken();
        assertEquals(32, token.length());
        assertTrue(calls.contains("nativeSetPortAndWord(, " + token + ")"));
        assertTrue(BJMProxyGFSdkLibMediator.IsLogin());
        assertFalse(dialog.isShowing());
        assertEquals("hero01", BJMGFCommon.getPassport());
    }

    @Test
    public void failedLoginStaysOnPageWithServersMessage() throws Exception {
        android.app.Dialog dialog = openLoginAndType("nobody", "secret9");
        await(() -> events.contains(7));
        assertEquals("wrong passport or password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(calls.contains("nativeOnLoginFinish()"));

        server.stop();
        dialog.findViewById(id("bjmgf_sdk_login_buttonId")).performClick();
        await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storedTokenLogsInAutomaticallyThenFromTheSavedAccounts() throws Exception {
        BJMGFSdk.getDefault().getCommunicator().sendRequest(3, "hero02", "secret9");
        await(() -> calls.contains("nativeOnLoginFinish()"));
        calls.clear();
        BJMProxyGFSdkLibMediator.SendLoginMessageToHandler();
        await(() -> calls.contains("nativeOnLoginFinish()"));
        String firstToken = BJMGFCommon.getToken();
        BJMProxyGFSdkLibMediator.SendSwitchAccountMessageToHandler();
        await(() -> calls.contains("nativeOnUserLogout()"));
        calls.clear();

        BJMProxyGFSdkLibMediator.SendLoginMessageToHandler();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        android.widget.ListView accounts = ShadowDialog.getLatestDialog().findViewById(id("bjmgf_sdk_login_list_lv"));
        assertEquals(2, accounts.getCount());
        shadowOf(accounts).performItemClick(0);
        await(() -> calls.contains("nativeOnLoginFinish()"));
        assertEquals("hero02", BJMGFCommon.getPassport());
        assertFalse(firstToken.equals(BJMGFCommon.getToken()));
    }

    @Test
    public void backKeyLeavesTheGameThroughTheSdk() throws Exception {
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id("bjmgf_sdk_loginOut_quitButtonId")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(id("bjmgf_sdk_loginOut_quitGameButtonId")).performClick();
        await(() -> game.isFinishing() && events.contains(5));
    }

    @Test
    public void nativeChecksFollowTheAccountRules() {
        assertTrue(BJMGFCommon.validPassport("hero_1"));
        assertFalse(BJMGFCommon.validPassport("1234"));
        assertFalse(BJMGFCommon.validPassport("abc"));
        assertTrue(BJMGFCommon.validPassword("secret9"));
        assertFalse(BJMGFCommon.validPassword("se cret"));
        assertTrue(BJMGFCommon.validEmail("hero.1@mail.example.com"));
        assertFalse(BJMGFCommon.validEmail("Hero@mail"));
        assertTrue(BJMGFCommon.validPattern("13912345678", BJMGFCommon.PHONE_REGEX));
        assertFalse(BJMGFCommon.validPattern("12912345678", BJMGFCommon.PHONE_REGEX));
        assertTrue(BJMGFCommon.validPattern("abc1", BJMGFCommon.ACCOUNT_REGEX));
    }
}
