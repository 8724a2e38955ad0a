/*
 * Binds a page to the dialog that hosts it: the header buttons, going back and quitting all end in
 * the dialog, whose dismiss clears the page manager. It also holds the code check and the welcome
 * that the login-type pages share.
 */
package org.zaltador.gamefriendsdk.app.screen.page;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;

/**
 * A page of the SDK's dialog: the back button of its layout (id bjmgf_sdk_back) goes to the page
 * under it, the close button (bjmgf_sdk_close_button) closes the dialog.
 */
public abstract class BaseDialogPage extends BasePage {

	protected BJMGFDialog dialog;

	public BaseDialogPage(int layout, Context context, PageManager manager, BJMGFDialog dialog) {
		super(layout, context, manager);
		this.dialog = dialog;
	}

	@Override
	protected void setTitle() {
		// Both lookups allow a layout without the button, so pages with no header still build.
		View back = findOptional("bjmgf_sdk_back");
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBack();
				}
			});
		}
		View close = findOptional("bjmgf_sdk_close_button");
		if (close != null) {
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					quit();
				}
			});
		}
	}

	/** The view of that id name, if the page's layout has one. */
	private View findOptional(String idName) {
		int id = ReflectResourceId.getViewId(context, idName);
		// An id of 0 is taken as no such resource, so no view lookup is made.
		return id == 0 ? null : pageView.findViewById(id);
	}

	@Override
	public void hideInput() {
		dialog.hideInputWindow();
	}

	/** Back to the page under this one; on the first page back closes the dialog. */
	@Override
	public void goBack() {
		// previousPage returns false on an empty stack. Back on the first page, for example the
		// one the dialog opened with, therefore closes the dialog.
		if (!manager.previousPage()) {
			quit();
		}
	}

	@Override
	public void quit() {
		dialog.dismiss();
	}

	/** A 6-digit code and a valid password were typed; else the page says what is wrong. */
	protected boolean checkCodeAndPassword(String code, String password) {
		if (!checkVerifyCodeLength(code)) {
			showToastCenter(getString("bjmgf_sdk_register_dialog_checkVerifyCode_length_ErrorStr"));
			return false;
		}
		// Reached only when the code passes, so the player sees at most one message, the code's
		// before the password's.
		return checkPasswordValid(password);
	}

	/** Logged in: welcomes the player and closes the dialog. */
	public void openWelcomePage() {
		Toast.makeText(context, getString("bjmgf_sdk_login_successful") + " " + BJMGFCommon.getPassport(), Toast.LENGTH_SHORT).show();
		quit();
	}
}
