/*
 * Builds a FrameLayout and a PageManager in the constructor, so both exist before onCreate sizes
 * the window and adds the first page. An unknown type adds no page and leaves the dialog empty.
 * Back and dismissal both go through the manager, so the pages are torn down before the window
 * goes.
 */
package org.zaltador.gamefriendsdk.app.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.screen.page.impl.FindPasswordPage;
import org.zaltador.gamefriendsdk.app.screen.page.impl.LoginOutPage;
import org.zaltador.gamefriendsdk.app.screen.page.impl.LoginPage;

/**
 * The SDK's dialog: its pages (login and the pages it leads to) take turns in one container. The
 * type picks the first page when the dialog is first shown (TYPE_LOGIN: the login page, TYPE_LOGOUT:
 * leaving the game, TYPE_FIND_PASSWORD: finding the password). Back goes
 * to the current page; closing the dialog detaches every page.
 */
public class BJMGFDialog extends com.jalvivel.foundation.widget.dialog.BJMGFDialog {

	public static final int TYPE_LOGIN = 1;
	public static final int TYPE_LOGOUT = 2;
	public static final int TYPE_FIND_PASSWORD = 9;

	protected PageManager manager;
	protected final Activity activity;
	protected final int type;

	public BJMGFDialog(Context context, Activity activity, int type) {
		this(context, ReflectResourceId.getStyleId(context, "bjmgf_sdk_Dialog"), activity, type);
	}

	public BJMGFDialog(Context context, int theme, Activity activity, int type) {
		super(context, theme);
		this.activity = activity;
		this.type = type;
		FrameLayout container = new FrameLayout(context);
		setContentView(container);
		manager = new PageManager(container);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fitScreenMode();
		createPage();
	}

	protected void createPage() {
		if (type == TYPE_LOGIN) {
			manager.addPage(new LoginPage(getContext(), manager, this));
		} else if (type == TYPE_LOGOUT) {
			manager.addPage(new LoginOutPage(getContext(), manager, this));
		} else if (type == TYPE_FIND_PASSWORD) {
			manager.addPage(new FindPasswordPage(getContext(), manager, this));
		}
	}

	protected void fitScreenMode() {
		fitScreen(true);
	}

	/** Fills the screen, or wraps the page. */
	protected void fitScreen(boolean full) {
		// One value serves both sides, so the window either fills the screen in both directions or
		// wraps in both.
		int size = full ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setLayout(size, size);
	}

	@Override
	public void onBackPressed() {
		// The manager returns true only when the current page allows back and there is no page
		// below it. The dialog therefore closes only from its first page; otherwise back moves one
		// page down or does nothing.
		if (manager.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public void dismiss() {
		// Pages are detached first, which takes them off the event bus before the window closes.
		manager.clear();
		super.dismiss();
	}
}
