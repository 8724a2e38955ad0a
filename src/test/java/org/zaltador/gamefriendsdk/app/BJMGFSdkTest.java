/*
 * Robolectric tests in which the game drives the SDK only through BJMProxyGFSdkLibMediator calls
 * and the SDK's own pages, while a local GameFriendServer answers requests. setUp starts the
 * server with one account and one goods item, launches PublishActivity and subscribes this test on
 * EventBus so BJMGFSdkEvent codes land in events. It then sends the init message and waits for
 * nativeOnInitFinish. Native callbacks are checked as strings in the inherited calls list, and the
 * inherited await polls a condition. Helpers find views by id name in the newest showing dialog or
 * in the dock activity, which the test launches from the intent the game started.
 */
package org.zaltador.gamefriendsdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.dock.page.impl.widget.DockRechargeCardPriceGridViewAdapter;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.screen.widget.ClearEditText;
import org.zaltador.publish.PublishActivity;

import sdk.proxy.android_GF.BJMProxyGFSdkLibMediator;

/**
 * The game drives the SDK through its mediator; requests go through bjmgfsdk to the server stand-in.
 * The SDK's pages are used as the game opens them (login dialog, dock).
 */
public class BJMGFSdkTest extends GameNatives {

    private GameFriendServer server;
    private PublishActivity game;
    /**
     * Set by dockOpened(); while null, view() searches dialogs only.
     */
    private Activity dock;
    /**
     * Event codes in arrival order; tests clear it when only later codes count.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * EventBus calls this public onEvent for each posted BJMGFSdkEvent while the test is
     * registered.
     */
    public void onEvent(BJMGFSdkEvent event) {
        events.add(event.getEventCode());
    }

    @Before
    public void setUp() throws Exception {
        calls.clear();
        // Port 0 gives a free port, read back with server.port() for the init URL; rich01 with
        // password secret9 is the account most tests sign in with.
        server = new GameFriendServer(0, "rich01:secret9:500");
        // The goods the wish test picks: id "1", key sword, name Sword, price 60.
        server.addGoods("1", "sword", "Sword", 60);
        base.proxy.mediator.BJMProxyMediator.sMediatorList.clear(); // each test's game loads its plugins, as a new process does
        game = HostScript.launch(PublishActivity.class, null).get();
        // Registered before init so codes from init are recorded too.
        EventBus.getDefault().register(this);
        BJMProxyGFSdkLibMediator.SendInitMessageToHandler("1", "appkey", "GF", "http://localhost:" + server.port(), "0", "", "", "",
                1, 1, 0, 0, 0, 2, 0);
        await(() -> calls.contains("nativeOnInitFinish()"));
        BJMGFCommon.setToken(""); // the native part's state lives as long as the process
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from receiving the next test's events.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Opens the login dialog, fills both fields and presses login, returning the dialog so callers
     * can check whether it closed.
     */
    private android.app.Dialog openLoginAndType(String passport, String password) throws InterruptedException {
        BJMProxyGFSdkLibMediator.SendLoginMessageToHandler();
        // The dialog appears after a delay, so the main looper's clock is advanced 1100 ms to run
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id("bjmgf_sdk_login_accountEditTextId"))).setText(passport);
        ((EditText) dialog.findViewById(id("bjmgf_sdk_login_passwordEditTextId"))).setText(password);
        dialog.findViewById(id("bjmgf_sdk_login_buttonId")).performClick();
        return dialog;
    }

    /**
     * SDK ids are looked up by name in the app's resources at run time; an unknown name gives 0.
     */
    private static int id(String name) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    @Test
    public void initFinishesAndLoginReachesTheGame() throws Exception {
        // Request 3 with hero01; once events 10 and 3 arrive, the later dialog login with the same
        // passport succeeds.
        BJMGFSdk.getDefault().getCommunicator().sendRequest(3, "hero01", "secret9");
        await(() -> events.contains(10) && events.contains(3));
        BJMProxyGFSdkLibMediator.SendLogoutMessageToHandler();
        await(() -> calls.contains("nativeOnUserLogout()"));
        // Both lists are cleared so the checks below see only the dialog login.
        calls.clear();
        events.clear();

        android.app.Dialog dialog = openLoginAndType("hero01", "secret9");
        await(() -> calls.contains("nativeOnLoginFinish()"));
        String token = BJMGFCommon.getToken();
        // The server's token has 32 characters and reaches the native side with an empty first
        // argument.
        assertEquals(32, token.length());
        assertTrue(calls.contains("nativeSetPortAndWord(, " + token + ")"));
        assertTrue(BJMProxyGFSdkLibMediator.IsLogin());
        assertFalse(dialog.isShowing());
        assertEquals("hero01", BJMGFCommon.getPassport());
    }

    @Test
    public void failedLoginStaysOnPageWithServersMessage() throws Exception {
        android.app.Dialog dialog = openLoginAndType("nobody", "secret9");
        // An unknown passport gives event 7 and the server's message as a toast; the dialog stays
        // open and the game is not told of a login.
        await(() -> events.contains(7));
        assertEquals("wrong passport or password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(calls.contains("nativeOnLoginFinish()"));

        // With the server gone, the same button gives the network-error toast 网络异常.
        server.stop();
        dialog.findViewById(id("bjmgf_sdk_login_buttonId")).performClick();
        await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storedTokenLogsInAutomaticallyThenFromTheSavedAccounts() throws Exception {
        BJMGFSdk.getDefault().getCommunicator().sendRequest(3, "hero02", "secret9");
        await(() -> calls.contains("nativeOnLoginFinish()"));
        calls.clear();
        // Nothing is typed, yet the login finishes: hero02 is signed in again on its own.
        BJMProxyGFSdkLibMediator.SendLoginMessageToHandler();
        await(() -> calls.contains("nativeOnLoginFinish()"));
        String firstToken = BJMGFCommon.getToken();
        BJMProxyGFSdkLibMediator.SendSwitchAccountMessageToHandler();
        await(() -> calls.contains("nativeOnUserLogout()"));
        calls.clear();

        // After the switch the login page lists two saved accounts; the first row signs hero02 in
        // again with a new token.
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
        // The first back press shows the leave dialog, whose quit button only closes it while the
        // game keeps running.
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id("bjmgf_sdk_loginOut_quitButtonId")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        // The second time, the quit-game button finishes the game and event 5 is sent.
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(id("bjmgf_sdk_loginOut_quitGameButtonId")).performClick();
        await(() -> game.isFinishing() && events.contains(5));
    }

    @Test
    public void nativeChecksFollowTheAccountRules() {
        // hero_1 passes while 1234 and abc fail, a password with a space fails, Hero@mail fails,
        // and a phone number starting 139 passes where one starting 129 fails.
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

    /** The view shown with that id name: in the last dialog showing it, else in the dock. */
    private View view(String name) {
        // Dialogs are searched newest first, skipping hidden ones, so a page opened over an older
        // one wins; the dock comes last, and null means no match.
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id(name)) : null;
            if (v != null) {
                return v;
            }
        }
        return dock == null ? null : dock.findViewById(id(name));
    }

    private void click(String name) {
        view(name).performClick();
    }

    private void type(String name, String text) {
        // A ClearEditText keeps its EditText inside, reached through getEdit().
        View v = view(name);
        ((EditText) (v instanceof ClearEditText ? ((ClearEditText) v).getEdit() : v)).setText(text);
    }

    private void clickUntilToast(String name, String toastStart) throws InterruptedException {
        click(name);
        // String.valueOf turns a missing toast into "null", so startsWith has a string before any
        // toast exists.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(toastStart));
    }

    private void openLoginForm() throws InterruptedException {
        BJMProxyGFSdkLibMediator.SendLoginMessageToHandler();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private void login(String passport, String password) throws InterruptedException {
        // Request 8 with the account; callers clear calls first when an earlier login finish is
        // recorded, or this wait would return at once.
        BJMGFSdk.getDefault().getCommunicator().sendRequest(8, passport, password);
        await(() -> calls.contains("nativeOnLoginFinish()"));
    }

    /** The dock activity the game just started. */
    private void dockOpened() {
        shadowOf(Looper.getMainLooper()).idle();
        // The game only records the dock intent; the test launches BJMGFActivity with it and keeps
        // it in dock, and getNextStartedActivity consumes the intent so the next call gets the
        // next one.
        dock = HostScript.launch(BJMGFActivity.class, shadowOf(game).getNextStartedActivity()).get();
    }

    /** The dock's button over the game opens its menu, and the menu the entry. */
    private void openDock(String entry) throws InterruptedException {
        // The game's dock button opens the menu; 300 ms of looper time then let the chosen page
        // appear.
        game.findViewById(id("bjmgf_sdk_dock_button")).performClick();
        dockOpened();
        click(entry);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void loginFormChecksItsFieldsThenRegistersAndTries() throws Exception {
        openLoginForm();
        // An empty account gives the toast 请输入账号 before any request.
        type("bjmgf_sdk_login_accountEditTextId", "");
        clickUntilToast("bjmgf_sdk_login_buttonId", "请输入账号");
        // A two-letter account is refused by register with an account-length toast; a
        // two-character password then gives a password-length toast.
        type("bjmgf_sdk_login_accountEditTextId", "ab");
        type("bjmgf_sdk_login_passwordEditTextId", "secret9");
        clickUntilToast("bjmgf_sdk_login_registerBtnId", "账号长度");
        type("bjmgf_sdk_login_accountEditTextId", "hero07");
        type("bjmgf_sdk_login_passwordEditTextId", "s1");
        clickUntilToast("bjmgf_sdk_login_registerBtnId", "密码长度");
        type("bjmgf_sdk_login_passwordEditTextId", "secret9");
        // Valid fields register hero07, sign it in and send event 10.
        click("bjmgf_sdk_login_registerBtnId");
        await(() -> calls.contains("nativeOnLoginFinish()"));
        assertTrue(events.contains(10));
        assertEquals("hero07", BJMGFCommon.getPassport());

        BJMProxyGFSdkLibMediator.SendSwitchAccountMessageToHandler();
        calls.clear();
        openLoginForm();
        android.widget.ListView accounts = (android.widget.ListView) view("bjmgf_sdk_login_list_lv");
        // The last saved-account row with the try button signs in a passport ending in @t.
        shadowOf(accounts).performItemClick(accounts.getCount() - 1);
        click("bjmgf_sdk_login_tryBtnId");
        await(() -> calls.contains("nativeOnLoginFinish()"));
        assertTrue(BJMGFCommon.getPassport().endsWith("@t"));
    }

    @Test
    public void phoneRegistersWithItsCodeAndResetsThePassword() throws Exception {
        openLoginForm();
        click("bjmgf_sdk_login_phoneRegisterBtnId");
        type("bjmgf_sdk_ask_verify_code_phoneEditTextId", "13800000001");
        // The server keeps the code it sends to a number, and GameFriendServer.code reads it back.
        click("bjmgf_sdk_ask_verify_code_getCodeBtnId");
        await(() -> GameFriendServer.code("13800000001") != null);
        type("bjmgf_sdk_ask_verify_code_codeEditTextId", GameFriendServer.code("13800000001"));
        type("bjmgf_sdk_ask_verify_code_passwordEditTextId", "secret9");
        click("bjmgf_sdk_ask_verify_code_registerBtnId");
        await(() -> calls.contains("nativeOnLoginFinish()"));
        assertEquals("13800000001", BJMGFCommon.getPassport());

        // Shown directly with kind 9, the dialog offers the find_pwd fields used next.
        new org.zaltador.gamefriendsdk.app.screen.BJMGFDialog(game, game, 9).show();
        shadowOf(Looper.getMainLooper()).idle();
        type("bjmgf_sdk_find_pwd_nameEditTextId", "13800000001");
        click("bjmgf_sdk_find_password_nextStepBtnId");
        await(() -> view("bjmgf_sdk_findPwd_nameEditTextId") != null);
        type("bjmgf_sdk_findPwd_nameEditTextId", GameFriendServer.code("13800000001"));
        type("bjmgf_sdk_findPwd_passwordEditTextId", "better8");
        // The reset replaces the password, so signing in with better8 succeeds.
        clickUntilToast("bjmgf_sdk_findPwd_buttonId", "密码修改成功");
        calls.clear();
        login("13800000001", "better8");
    }

    @Test
    public void dockChangesPasswordBindsPhoneAndEmailThenEmailFindsPassword() throws Exception {
        login("rich01", "secret9");
        openDock("bjmgf_sdk_dock_drawer_accountId");
        click("bjmgf_sdk_float_account_manager_modifyPwdLlId");
        type("bjmgf_sdk_float_account_manager_modifypwd_oldPwdEditTextId", "secret9");
        type("bjmgf_sdk_float_account_manager_modifypwd_newPwdEditTextId", "better8");
        type("bjmgf_sdk_float_account_manager_modifypwd_newConfirmPwdEditTextId", "better8");
        click("bjmgf_sdk_float_account_manager_modifypwd_buttonId");
        // The password change is done once event 18 arrives.
        await(() -> events.contains(18));

        click("bjmgf_sdk_float_account_manager_phoneId");
        type("bjmgf_sdk_float_account_manager_bindphone_editTextId", "13900000002");
        // The header's right button sends the number; the check page then takes the code the
        // server keeps.
        click("bjmgf_sdk_dock_header_right");
        await(() -> view("bjmgf_sdk_float_account_manager_checkphone_editTextId") != null);
        type("bjmgf_sdk_float_account_manager_checkphone_editTextId", GameFriendServer.code("13900000002"));
        clickUntilToast("bjmgf_sdk_account_manager_checkphone_completeId", "手机绑定成功");
        // The account page's phone line then ends with the bound number's last digits.
        await(() -> ((TextView) view("bjmgf_sdk_float_account_manager_phone_contentId")).getText().toString().endsWith("0002"));

        click("bjmgf_sdk_float_account_manager_modifyEmailLlId");
        type("bjmgf_sdk_float_account_manager_bindemail_editTextId", "a.b@example");
        // a.b@example is refused locally with 邮箱格式不正确.
        clickUntilToast("bjmgf_sdk_dock_header_right", "邮箱格式不正确");
        type("bjmgf_sdk_float_account_manager_bindemail_editTextId", "rich@mail.example");
        click("bjmgf_sdk_dock_header_right");
        // A valid email moves to the not-yet-verified view.
        await(() -> view("bjmgf_sdk_float_account_manager_noverified_emailTvId") != null);

        // With an email bound, the password can be asked for by email (request 46) after the account step.
        new org.zaltador.gamefriendsdk.app.screen.BJMGFDialog(game, game, 9).show();
        shadowOf(Looper.getMainLooper()).idle();
        type("bjmgf_sdk_find_pwd_nameEditTextId", "rich01");
        click("bjmgf_sdk_find_password_nextStepBtnId");
        // With an email bound, the find-password flow offers the email choice after the account
        // step, and the confirm text names the address.
        await(() -> view("bjmgf_sdk_find_password_splash_email") != null);
        click("bjmgf_sdk_find_password_splash_email");
        type("bjmgf_sdk_find_pwd_nameEditTextId", "rich@mail.example");
        click("bjmgf_sdk_find_pwd_email_buttonId");
        await(() -> view("bjmgf_sdk_find_pwd_email_confirm_text") != null);
        assertTrue(((TextView) view("bjmgf_sdk_find_pwd_email_confirm_text")).getText().toString().contains("rich@mail.example"));
    }

    @Test
    public void dockSwitchesAccountAndTheGamesLogoutTellTheGameOnce() throws Exception {
        login("rich01", "secret9");
        openDock("bjmgf_sdk_dock_drawer_accountId");
        click("bjmgf_sdk_float_account_manager_changeAccountLlId");
        // Switching account from the dock logs out and removes the dock button from the game.
        await(() -> calls.contains("nativeOnUserLogout()"));
        assertFalse(BJMProxyGFSdkLibMediator.IsLogin());
        assertNull(game.findViewById(id("bjmgf_sdk_dock_button")));

        calls.clear();
        login("rich01", "secret9");
        // Signing in again brings the button back.
        assertTrue(game.findViewById(id("bjmgf_sdk_dock_button")).isShown());
        BJMProxyGFSdkLibMediator.SendLogoutMessageToHandler();
        await(() -> calls.contains("nativeOnUserLogout()"));
        Thread.sleep(100); // the game's thread runs its events in turn
        // The game's logout request tells the game exactly once.
        assertEquals(1, java.util.Collections.frequency(calls, "nativeOnUserLogout()"));
        assertNull(game.findViewById(id("bjmgf_sdk_dock_button")));
    }

    @Test
    public void backFromAPageOpenedFromTheMenuReturnsToTheMenu() throws Exception {
        login("rich01", "secret9");
        openDock("bjmgf_sdk_dock_drawer_serviceId");
        // Back from a page opened from the menu keeps the dock open with the menu showing.
        dock.onBackPressed();
        assertFalse(dock.isFinishing());
        assertTrue(view("bjmgf_sdk_dock_drawer_serviceId").isShown());
    }

    @Test
    public void payCentrePaysFromBalanceAlipayAndUnionPayStayUnpaid() throws Exception {
        login("rich01", "secret9");
        // An order of 30 is bought with the pay centre's buy button and ends with 支付成功.
        BJMProxyGFSdkLibMediator.SendPayForProductMessageToHandler("order1", "gem", "Gem", 1, 30f, "s1", "r1");
        dockOpened();
        await(() -> view("bjmgf_sdk_dock_pay_center_buybtnId").isShown());
        clickUntilToast("bjmgf_sdk_dock_pay_center_buybtnId", "支付成功");

        // An order of 60 shows the pay types; choosing alipay sends event 20.
        BJMProxyGFSdkLibMediator.SendPayForProductMessageToHandler("order2", "gem", "Gem", 1, 60f, "s1", "r1");
        dockOpened();
        await(() -> view("bjmgf_sdk_dock_pay_center_pay_type_alipayId").isShown());
        click("bjmgf_sdk_dock_pay_center_pay_type_alipayId");
        await(() -> events.contains(20));

        events.clear(); // UnionPay's app answers cancelled: the player is told, the game gets 20
        BJMProxyGFSdkLibMediator.SendPayForProductMessageToHandler("order3", "gem", "Gem", 1, 60f, "s1", "r1");
        dockOpened();
        await(() -> view("bjmgf_sdk_dock_pay_center_pay_type_unionpayId").isShown());
        click("bjmgf_sdk_dock_pay_center_pay_type_unionpayId");
        // The UnionPay choice starts an activity for a result, which the test answers with
        // pay_result cancel.
        await(() -> shadowOf(dock).peekNextStartedActivityForResult() != null);
        Intent unionPay = shadowOf(dock).getNextStartedActivity();
        shadowOf(dock).receiveResult(unionPay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        await(() -> events.contains(20));
        assertEquals("支付未完成", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // After the cancel the player sees 支付未完成 and the dock closes.
        assertTrue(dock.isFinishing());
    }

    @Test
    public void phoneCardPriceCellTakenForAnotherPriceChargesTheOneItShows() throws Exception {
        login("rich01", "secret9");
        BJMProxyGFSdkLibMediator.SendPayForProductMessageToHandler("order4", "gem", "Gem", 1, 25f, "s1", "r1");
        dockOpened();
        await(() -> view("bjmgf_sdk_dock_pay_center_pay_type_rechargeCardPayId").isShown());
        click("bjmgf_sdk_dock_pay_center_pay_type_rechargeCardPayId");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click("bjmgf_sdk_dock_recharge_cardPay_corp_BtnId");
        // The first carrier in the list is picked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        GridView prices = (GridView) view("bjmgf_sdk_dock_recharge_cardPay_chooseMoney_gridviewId");
        // Position 1 is drawn into the cell made for position 0, as a scrolled grid reuses cells;
        // clicking it must select 20, the price it now shows.
        View cell = prices.getAdapter().getView(1, prices.getAdapter().getView(0, null, prices), prices); // the grid scrolled
        TextView price = cell.findViewById(id("bjmgf_sdk_dock_recharge_cardPay_price_Id"));
        price.performClick();
        assertEquals("20元", price.getText().toString());
        assertEquals(20, ((DockRechargeCardPriceGridViewAdapter) prices.getAdapter()).lastSelectedPrice);
    }

    @Test
    public void questionIsSentThenReadAndEvaluated() throws Exception {
        login("rich01", "secret9");
        BJMProxyGFSdkLibMediator.SendShowSendQAMessageToHandler();
        dockOpened();
        click("bjmgf_sdk_idfilechanged");
        // Item 1 of the question-type list.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);

        click("bjmgf_sdk_question_title");
        type("bjmgf_sdk_input_questiontitle", "Coins missing");
        click("bjmgf_sdk_finish");
        click("bjmgf_sdk_question_detail");
        type("bjmgf_sdk_input_questiondetail", "I paid but got no coins at all.");
        click("bjmgf_sdk_finish");
        // Title and detail are each entered on their own page and confirmed with finish before
        // submitting.
        clickUntilToast("bjmgf_sdk_submit_group", "问题提交成功");

        click("bjmgf_sdk_myQuestionBtnId");
        // The new question is the only row of my questions.
        await(() -> ((android.widget.ListView) view("bjmgf_sdk_douck_customer_myquestion_LvId")).getCount() == 1);
        android.widget.ListView list = (android.widget.ListView) view("bjmgf_sdk_douck_customer_myquestion_LvId");
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(id("bjmgf_sdk_myquestion_evaluateBtnId")).performClick();
        // Evaluates with the first choice; after 500 ms of looper time the question opens, and its
        // detail list shows at least two entries.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        row.performClick();
        await(() -> ((android.widget.ListView) view("bjmgf_sdk_question_detail_listViewId")).getCount() >= 2);
    }

    @Test
    public void wishIsPublishedThroughTheGame() throws Exception {
        login("rich01", "secret9");
        BJMGFSdk.getDefault().setServerAndRole("", "", "", "", ""); // a fresh session: the wish page asks the game
        openDock("bjmgf_sdk_dock_drawer_wishId");
        android.widget.GridView goods = (android.widget.GridView) view("bjmgf_sdk_dock_wish_gridviewId");
        // The first goods cell is the sword added in setUp.
        goods.getAdapter().getView(0, null, goods).performClick();
        type("bjmgf_sdk_dock_wish_detail_wordsId", "A sword for the boss");
        click("bjmgf_sdk_dock_header_right");
        // Publishing asks the game through nativePublishWishCallback with the goods key, the price
        // twice, the count and the name.
        await(() -> calls.contains("nativePublishWishCallback(sword, 60.0, 60.0, 1, Sword)"));
        // The game answers with its order, and the my-wish list then shows the one wish.
        BJMProxyGFSdkLibMediator.SendCallbackPublishWishMessageToHandler("wish-order-1", "now", "s1");
        await(() -> view("bjmgf_sdk_dock_my_wish_pullListViewId") != null
                && ((org.zaltador.gamefriendsdk.app.widget.pulltorefresh.PullToRefreshListView) view("bjmgf_sdk_dock_my_wish_pullListViewId")).mRefreshableView.getCount() == 1);
    }

    @Test
    public void wishToldToAPlayerReachesHisMessages() throws Exception {
        // hero03 is made with request 3, and its uid becomes the wish's target.
        BJMGFSdk.getDefault().getCommunicator().sendRequest(3, "hero03", "secret9");
        await(() -> calls.contains("nativeOnLoginFinish()"));
        String heroUid = BJMGFCommon.getUid();
        calls.clear();
        login("rich01", "secret9");
        // rich01 publishes a 60 sword wish to hero03's uid, which the game's callback completes.
        BJMGFGlobalData.getDefault().publishMyWish(60f, "sword", 1, "Sword", "for you", heroUid, 0, "1");
        BJMProxyGFSdkLibMediator.SendCallbackPublishWishMessageToHandler("wish-order-2", "now", "s1");
        String richUid = BJMGFCommon.getUid();
        calls.clear();
        login("hero03", "secret9");
        openDock("bjmgf_sdk_dock_drawer_messageId");
        // Signed in as hero03, the message list shows one row titled with rich01's uid.
        await(() -> ((android.widget.ListView) view("bjmgf_sdk_messageNotify_listview")).getCount() == 1);
        android.widget.ListView list = (android.widget.ListView) view("bjmgf_sdk_messageNotify_listview");
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(richUid, ((TextView) row.findViewById(id("bjmgf_sdk_message_titleTv"))).getText().toString());
    }
}
