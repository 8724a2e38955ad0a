/*
 * Has two buttons that both close the dialog through quit; one of them also logs the player out.
 * Logging out sends request 12 when a communicator exists and clears the local login data. It then
 * closes the dialog and posts BJMGFSdkEvent 5 as its last step.
 */
package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.content.Context;
import android.view.View;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/**
 * Leaving the game: quitting logs the player out (request 12) and ends the game (event 5); the
 * other button goes back to the game.
 */
public class LoginOutPage extends BaseDialogPage {

	public LoginOutPage(Context context, PageManager manager, BJMGFDialog dialog) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_login_out_page"), context, manager, dialog);
	}

	@Override
	public void setView() {
		pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_loginOut_quitButtonId")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quit();
			}
		});
		pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_loginOut_quitGameButtonId")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no communicator the server is not told, but the local logout, the quit and
				// the event still happen.
				if (communicator != null) {
					communicator.sendRequest(12);
				}
				bjmgfData.logout();
				quit();
				// Posted only after logout and quit have run.
				eventBus.post(new BJMGFSdkEvent(5));
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}
}
