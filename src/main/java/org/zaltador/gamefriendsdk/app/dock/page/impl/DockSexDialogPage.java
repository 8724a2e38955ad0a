/*
 * A dialog page with two buttons. Each writes "1" or "0" into the shared profile's sex field,
 * closes the dialog and calls onResume on the page beneath, so that page redraws with the choice.
 * No request is sent from here.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl;

import android.content.Context;
import android.view.View;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/** Male ("1") or female ("0") for the profile being edited; the page under the dialog is redrawn. */
public class DockSexDialogPage extends BaseDialogPage {

	/**
	 * May be null, in which case nothing is redrawn after the choice.
	 */
	private final BaseActivityPage lastPage;

	public DockSexDialogPage(Context context, PageManager manager, BJMGFDialog dialog, BaseActivityPage lastPage) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_sex_selecor"), context, manager, dialog);
		this.lastPage = lastPage;
	}

	@Override
	public void setView() {
		choice("bjmgf_sdk_sex_maleBtnId", "1");
		choice("bjmgf_sdk_sex_femaleBtnId", "0");
	}

	private void choice(String idName, final String sex) {
		pageView.findViewById(ReflectResourceId.getViewId(context, idName)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bjmgfData.getUserPersonalData().sex = sex;
				// The dialog closes before the page beneath is resumed.
				quit();
				if (lastPage != null) {
					lastPage.onResume();
				}
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}
}
