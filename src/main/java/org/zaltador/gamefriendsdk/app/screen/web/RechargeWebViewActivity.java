/*
 * Shows a recharge page in a WebView, loading the URL passed in the launching intent, with a close
 * control that finishes the activity. onCreate fixes the orientation from global data, inflates
 * the layout by resource name and wires up the WebView. onResume builds a progress dialog and
 * starts loading if the page has not finished, and onPause dismisses and drops that dialog. Every
 * load goes through loadUri, which records the URL, clears the loaded flag and posts message 0 to
 * show the dialog; the chrome client posts message 1 at progress 100 to hide it. Together, webUrl
 * and loaded let a resumed activity reload the last URL that never completed.
 */
package org.zaltador.gamefriendsdk.app.screen.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;

/**
 * click recharge button to show the webView, and than pay it.
 *
 */
public class RechargeWebViewActivity extends Activity implements View.OnClickListener {
    private final String TAG = RechargeWebViewActivity.class.getSimpleName();

    /**
     * Intent extra key whose String value is the URL to open.
     */
    public static final String RECHARGE_PARAM_KEY = "Recharge_Param_Key";

    private Dialog mProgressDialog;

    private RelativeLayout mCloseLinearLayout;

    private WebView mRechargeWebView;

    /**
     * Set at progress 100 and cleared by loadUri; onResume reloads only while this is false.
     */
    private boolean loaded = false;

    /**
     * Starts as the intent extra, then tracks each navigated URL, so a reload in onResume returns
     * to the latest page rather than the first.
     */
    private String webUrl = null;

    private BJMGFGlobalData bjmgfData = BJMGFGlobalData.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value of 0 selects landscape; any other value selects portrait.
        if (bjmgfData.getScreenOrientation() == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(ReflectResourceId.getLayoutId(this, "bjmgf_sdk_recharge_webview"));
        init();
        // Only read here; the first load happens in onResume, which runs after onCreate.
        webUrl = this.getIntent().getStringExtra(RECHARGE_PARAM_KEY);
        LogProxy.i(TAG, webUrl);
    }

    public void init() {
        mCloseLinearLayout = (RelativeLayout) this.findViewById(ReflectResourceId
                .getViewId(this, "bjmgf_sdk_closeLlId"));
        mCloseLinearLayout.setOnClickListener(this);

        mRechargeWebView = (WebView) this.findViewById(ReflectResourceId.getViewId(this,
                "bjmgf_sdk_rechargeWebViewId"));
        mRechargeWebView.getSettings().setJavaScriptEnabled(true);
        mRechargeWebView.getSettings().setSupportZoom(true);
        mRechargeWebView.getSettings().setBuiltInZoomControls(true);
        mRechargeWebView.getSettings().setUseWideViewPort(true);
        mRechargeWebView.getSettings().setLoadWithOverviewMode(true);
        mRechargeWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mRechargeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUri keeps every link inside this WebView while still
                // updating webUrl, loaded and the dialog.
                loadUri(view, url);
                return true;
            }
        });
        mRechargeWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Focus is requested on every progress update, which fires the focus listener
                // below.
                mRechargeWebView.requestFocus();
                if (newProgress == 100) {
                    loaded = true;
                    // The hide goes through mHandler so it runs on the handler's thread rather
                    // than inside the chrome callback.
                    mHandler.sendEmptyMessage(1);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mRechargeWebView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogProxy.i(TAG, "onFocusChange " + hasFocus);
                // Each reflection failure is only printed, and the WebView keeps its own scale.
                if (hasFocus) {
                    // force the WebView's hidden default scale via reflection
                    try {
                        Field field = WebView.class.getDeclaredField("mDefaultScale");
                        field.setAccessible(true);
                        field.setFloat(mRechargeWebView, 0.5f);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 0: loading started, show the progress dialog; 1: loading finished, hide it
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                case 0:
                    // The dialog is null between onPause and the next onResume, so messages
                    // handled then change nothing.
                    if (mProgressDialog != null) {
                        mProgressDialog.show();
                    }
                    break;
                case 1:
                    if (mProgressDialog != null) {
                        mProgressDialog.hide();
                    }
                    break;
                default:
                    break;
                }

            }
            super.handleMessage(msg);
        }
    };

    public void loadUri(WebView view, String url) {
        webUrl = url;
        loaded = false;
        // Message 0 is posted before loadUrl so the dialog is queued to show while the page loads.
        mHandler.sendEmptyMessage(0);
        view.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Only the close layout registers this listener, so any other id is ignored.
        if (v.getId() == ReflectResourceId.getViewId(this, "bjmgf_sdk_closeLlId")) {
            RechargeWebViewActivity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new dialog is created on each resume because onPause dismisses and nulls the old one.
        mProgressDialog = Util.createTransparentProgressDialog(
                this,
                getResources().getString(
                        ReflectResourceId.getStringId(this, "bjmgf_sdk_http_laoding")));
        // Example: pausing after progress reached 100 leaves loaded true, so no reload; pausing
        // mid-load leaves it false, and webUrl is loaded again.
        if (!loaded && !Util.stringIsEmpty(webUrl)) {
            loadUri(mRechargeWebView, webUrl);
        }
    }

    @Override
    protected void onPause() {
        // Dismissed and nulled here so handler messages arriving while paused skip the dialog.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        mProgressDialog = null;
        super.onPause();
    }
}
