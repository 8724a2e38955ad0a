/*
 * Shows an auto-login status screen, waits one second, then either sends request 9 through the
 * communicator when a token is held or switches to an account login page. The auto-login result
 * arrives in onEventMainThread, which saves the account and opens the welcome page on success. On
 * a failure that is not ignored, it picks the next page from the number of stored local accounts
 * and the response message.
 */
package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.AutoLoginRevEvent;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.utils.AccountUtil;

/**
 * 自动登录页面
 */
public class LoginPage extends BaseDialogPage{

    /* 标题文字*/
    private TextView mTextView;
    /*转圈圈*/
    private ProgressBar mProgressBar;
    private Button mButtonByOne;
    /*检查更新布局 */
    private LinearLayout mUpdateLinearLayout;

    /**
     * Created with no Looper argument, so the delayed runnable runs on the thread that constructed
     * this page.
     */
    private Handler handler = new Handler();

    public LoginPage(Context context, PageManager manager, BJMGFDialog dialog) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_init_page"), context, manager, dialog);
    }

    @Override
    public void onCreateView(View view) {
        this.mTextView = (TextView) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_textView"));
        this.mProgressBar = (ProgressBar) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_progressBar"));
        this.mButtonByOne = (Button) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_BtnByone"));
        this.mUpdateLinearLayout = (LinearLayout) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_updateLinearLayout"));
        // Stored accounts are loaded here, before the superclass call, so both setAccountLoginPage
        // overloads can read their count.
        bjmgfData.localAccounts = AccountUtil.getAllPassport(context);
        super.onCreateView(view);
    }

    @Override
    public void createdSendHttp() {}

    @Override
    public void setView() {
        autoLogin();
    }

    /**
     * 自动登录
     */
    private void autoLogin(){
        setAutologinView();
        // The one-second delay keeps the auto-login text and spinner visible before the request is
        // sent or the page is replaced.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without a token no request is sent and the user goes straight to manual login.
                if (!bjmgfData.hasToken()){
                    setAccountLoginPage();
                    return;
                }
                communicator.sendRequest(9);
            }
        }, 1000);
    }

    private void setAutologinView() {
        this.mTextView.setText(ReflectResourceId.getStringId(context, "bjmgf_sdk_init_dialog_autologin"));
        this.mProgressBar.setVisibility(View.VISIBLE);
        this.mButtonByOne.setVisibility(View.GONE);
        this.mUpdateLinearLayout.setVisibility(View.GONE);
    }

    /**
     * 自动登录结果
     */
    public void onEventMainThread(AutoLoginRevEvent autoLoginRevEvent) {
        // Dismissed before branching, so the ignored-error return also leaves no progress dialog.
        dismissProgressDialog();
        if (autoLoginRevEvent.isSuccess()){
            AccountUtil.saveAccount(context);
            openWelcomePage();
        }else {
            // An ignored error leaves this page in place with no further action.
            if (autoLoginRevEvent.isIgnoreError()) {
                return;
            }
            setAccountLoginPage(autoLoginRevEvent.getRespMsg());
        }
    }

    /**
     * With stored accounts and a message containing "过期", this opens the single account login page
     * and clears isNeedSetAccount. With any other message it opens the account list, and with no
     * accounts the single page. msg is only read when accounts exist, and it must be non-null
     * there.
     */
    private void setAccountLoginPage(String msg) {
        BaseDialogPage accountLoginPage;
        if (bjmgfData.localAccounts.size() > 0) {
            if (msg.contains("过期")) {
                bjmgfData.isNeedSetAccount = false;
                accountLoginPage = new AccountLoginPage(context, manager, dialog);
            }else {
                accountLoginPage = new AccountLoginListPage(context, manager, dialog);
            }
        }else {
            accountLoginPage = new AccountLoginPage(context, manager, dialog);
        }
        manager.clearTopPage(accountLoginPage);
    }

    /**
     * Unlike the message overload, this never sends users with stored accounts to the single page
     * and leaves isNeedSetAccount unchanged.
     */
    private void setAccountLoginPage() {
        BaseDialogPage accountLoginPage;
        if (bjmgfData.localAccounts.size() > 0) {
            accountLoginPage = new AccountLoginListPage(context, manager, dialog);
        }else {
            accountLoginPage = new AccountLoginPage(context, manager, dialog);
        }
        manager.clearTopPage(accountLoginPage);
    }

}
