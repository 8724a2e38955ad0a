/*
 * Dialog whose createPage builds a DockSexDialogPage from the page manager, this dialog and
 * lastActPage, and adds it to the manager; both constructors pass null and 4 to BJMGFDialog.
 * lastActPage is read only inside createPage, so setLastActPage must run before then for the page
 * to receive it.
 */
package org.zaltador.gamefriendsdk.app.dock.page.impl.widget;

import android.content.Context;

import org.zaltador.gamefriendsdk.app.dock.page.BaseActivityPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockSexDialogPage;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;

public class SexSelectorDialog extends BJMGFDialog {
	
	private BaseActivityPage lastActPage;

	public SexSelectorDialog(Context context) {
		super(context, null, 4);
	}

	public SexSelectorDialog(Context context, int themeId) {
		super(context, themeId, null, 4);

	}

	@Override
	protected void createPage() {
		DockSexDialogPage dockPage = new DockSexDialogPage(getContext(), manager, this, lastActPage);
		manager.addPage(dockPage);
	}
	
	@Override
	protected void fitScreenMode(){
		fitScreen(false);
	}

	public void setLastActPage(BaseActivityPage actPage) {
		this.lastActPage = actPage;
	}

}
