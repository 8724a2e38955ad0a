/*
 * Abstract page shown inside a PageManager. The constructor inflates the layout. When the page is
 * added, PageManager calls onCreateView and then onResume, and it calls onResume again when the
 * page comes back from the stack. Subclasses supply the title, view setup, input hiding and
 * navigation.
 */
package com.jalvivel.foundation.ui.page;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvivel.foundation.utils.Utility;

import org.greenrobot.eventbus.EventBus;

/**
 * A page shown by a PageManager: its view is inflated from layoutId when it is built, and
 * onCreateView sets it up when the page is first shown.
 */
public abstract class BasePage {
    protected final Context context;
    protected final PageManager manager;
    protected final int layoutId;
    protected final View pageView;
    /**
     * Defaults to the process-wide EventBus instance.
     */
    protected EventBus eventBus = EventBus.getDefault();
    protected Dialog mProgressDialog;

    public BasePage(int layoutId, Context context, PageManager manager) {
        this.layoutId = layoutId;
        this.context = context;
        this.manager = manager;
        // Inflated with a null root, so the layout root's own layout params are dropped and the
        // container decides the page view's size.
        this.pageView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void onCreateView(View view) {
        setView();
    }

    public void onResume() {
    }

    protected abstract void setTitle();

    public abstract void setView();

    public abstract void hideInput();

    public abstract void goBack();

    public abstract void quit();

    public String getString(String name) {
        return Utility.getString(name, context);
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
