/*
 * Base for pages shown inside a BJMGFDialog and navigated through a PageManager page stack. When
 * the view is created it wires the back and close buttons, which it finds by resource name through
 * ReflectResourcer, and it logs click events in the domestic environment before navigating. On
 * resume the dialog is made non-cancelable, so these buttons and the page's own actions are the
 * way out. Token expiry, network errors and server results stop the progress indicator, and some
 * of these paths show a toast or post an event code on the event bus.
 */
package com.jalvivel.foundation.ui.page;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.LocalEnvConstants;
import com.zaltador.collect.config.ViewConstants;
import com.zaltador.collect.tools.AcquisitionTools;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.INetExceptionView;
import com.jalvivel.foundation.ui.IVerifyCodeView;
import com.jalvivel.foundation.utils.ReflectResourcer;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.foundation.widget.dialog.BJMGFDialog;
import com.obbedex.ft_logger.LogProxy;

public abstract class BaseDialogPage<T> extends BasePage implements IAuthView, INetExceptionView, IVerifyCodeView {
    /**
     * The dialog that hosts this page; dismiss, quit and input hiding all act on it.
     */
    protected BJMGFDialog dialog;

    private final String TAG = BaseDialogPage.class.getSimpleName();

    /**
     * Null when the page layout has no view with the matching id, and every use checks for that.
     */
    protected LinearLayout backView;
    protected LinearLayout closeDialogView;

    public BaseDialogPage(int layoutId, Context context, PageManager manager, BJMGFDialog dialog) {
        super(layoutId, context, manager);
        this.dialog = dialog;
    }

    @Override
    public void onCreateView(View view) {
        // The back and close listeners are set up before the base class runs its onCreateView.
        setTitle();
        super.onCreateView(view);
    }

    @Override
    public void onResume() {
        // Stops the back key and outside taps from closing the dialog each time the page resumes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void goBack() {
        // An empty stack means there is no earlier page, so going back does nothing.
        if (manager.getStack().size() != 0) {
            manager.previousPage();
        }
    }

    @Override
    public void hideInput() {
        dialog.hideInputWindow();
    }

    public void openWelcomePage() {
        LogProxy.d(TAG, "openWelcomePage----------------------");
        dialog.dismiss();
        // The dialog is dismissed in any case, and event 44 is posted only when an event bus
        // exists.
        if (eventBus != null) {
            LogProxy.d(TAG, "eventBus is not null");
            eventBus.post(new BJMGFSdkEvent(44));
        }
    }

    @Override
    public void quit() {
        //关闭弹窗
        LogProxy.i(TAG, "dialog dismiss");
        dialog.dismiss();
    }

    public void closeApp() {
        quit();
    }

    @Override
    public abstract void setView();

    /**
     * Looks up the numeric id for the name at run time and searches this page's view; a cast
     * failure is logged and rethrown.
     */
    public final <E extends View> E getView(String idName) {
        try {
            return pageView.findViewById(ReflectResourcer.getViewId(context, idName));
        } catch (ClassCastException ex) {
            LogProxy.e("BJMEngine", "Could not cast View to concrete class." + ex);
            throw ex;
        }
    }

    /**
     * 通过id_name在指定view中查找控件，防止对R包的反射
     */
    public final <E extends View> E getView(String idName, View view) {
        // Same lookup as the one-argument version, but the search is limited to the given view.
        try {
            return (E) view.findViewById(ReflectResourcer.getViewId(context, idName));
        } catch (ClassCastException ex) {

            LogProxy.e("BJMEngine", "Could not cast View to concrete class." + ex);
            throw ex;
        }
    }

    @Override
    protected void setTitle() {
        backView = (LinearLayout) getView("bjmgf_sdk_back");
        if (backView != null) {
            // The back listener is attached only if the stack was non-empty when setTitle ran, so
            // on the first page the back view does nothing when tapped.
            if (manager.getStack().size() != 0) {
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // A layout id of 0 has no resource name, so click collection is
                            // skipped; any failure in collection is swallowed so that navigation
                            // still runs.
                            if (layoutId != 0) {
                                if (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.DOMESTIC) {
                                    AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, view.getResources().getResourceEntryName(layoutId),
                                            "bjmgf_sdk_back", "");
                                }
                            }
                        } catch (Exception e) {

                        }
                        manager.previousPage();
                    }
                });
            }
        }
        // The close button is wired whatever the stack size, and tapping it dismisses the whole
        // dialog rather than popping a page.
        closeDialogView = (LinearLayout) getView("bjmgf_sdk_close_button");
        if (closeDialogView != null) {
            closeDialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (layoutId != 0) {
                            if (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.DOMESTIC) {
                                AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(context, view.getResources().getResourceEntryName(layoutId), ViewConstants.bjmgf_sdk_closeId, "");
                            }
                        }
                    } catch (Exception e) {

                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Only changes visibility; the close listener was already attached in setTitle.
     */
    protected void showLoginHelp() {
        if (closeDialogView != null) {
            closeDialogView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideBack() {
        if (backView != null) {
            backView.setVisibility(View.GONE);
        }
    }

    protected void showBack() {
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void tokenExpired(String msg) {
        // The dialog is closed first, then the progress indicator, then the message is toasted,
        // and event 30 is posted last if an event bus exists.
        quit();
        dismissProgressDialog();
        ToastUtil.showMessage(context, msg, true);
        if (eventBus != null) {
            LogProxy.d(TAG, "eventBus is not null");
            eventBus.post(new BJMGFSdkEvent(30));
        }
    }

    @Override
    public void showNetExceptionView() {
        dismissProgressDialog();
        // The error text is fetched from a string resource by name, not by a generated id.
        ToastUtil.showMessage(context, getString("ft_foundation_sdk_netWorkErrorStr"), true);
    }

    /**
     * 展示服务器端网络接口返回结果
     */
    @Override
    public void showResult(String msg) {
        // Only stops the progress indicator; the message is not displayed here.
        dismissProgressDialog();
    }

}
