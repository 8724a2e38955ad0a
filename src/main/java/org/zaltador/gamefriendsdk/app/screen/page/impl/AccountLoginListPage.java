/*
 * The rows are built once from the saved-account map when the page is set up. Picking a passport
 * makes it current, sets its token and waits on request 9; only a successful auto-login reply
 * saves the account and closes the dialog. The extra row pushes the login form over this page, so
 * back returns to the list.
 */
package org.zaltador.gamefriendsdk.app.screen.page.impl;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.AutoLoginRevEvent;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;
import org.zaltador.gamefriendsdk.app.utils.AccountUtil;

/**
 * The saved accounts: picking one logs in with its saved token (request 9); the last row leads to
 * the passport and password form.
 */
public class AccountLoginListPage extends BaseDialogPage {

	public AccountLoginListPage(Context context, PageManager manager, BJMGFDialog dialog) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_account_login_list_page"), context, manager, dialog);
	}

	@Override
	public void setView() {
		// The key order is copied once, so row positions stay matched to this list.
		final ArrayList<String> passports = new ArrayList<String>(bjmgfData.localAccounts.keySet());
		ArrayList<String> rows = new ArrayList<String>(passports);
		rows.add(getString("bjmgf_sdk_login_list_other"));
		ListView list = (ListView) pageView.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_login_list_lv"));
		list.setAdapter(new ArrayAdapter<String>(context, ReflectResourceId.getLayoutId(context, "bjmgf_sdk_account_login_list_item"),
				ReflectResourceId.getViewId(context, "bjmgf_sdk_login_list_item_account"), rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The extra row comes after the passports, so its position equals their count, for
				// example 2 with two saved accounts.
				if (position == passports.size()) {
					manager.addPage(new AccountLoginPage(context, manager, dialog));
					return;
				}
				String passport = passports.get(position);
				BJMGFCommon.setPassport(passport);
				// The token is the part before the first comma; for a saved value "abc,1" it is
				// "abc".
				BJMGFCommon.setToken(bjmgfData.localAccounts.get(passport).split(",")[0]);
				showProgressDialog();
				communicator.sendRequest(9);
			}
		});
	}

	@Override
	public void createdSendHttp() {
	}

	public void onEventMainThread(AutoLoginRevEvent event) {
		dismissProgressDialog();
		// A failure only hides progress, so the list stays for another pick.
		if (event.isSuccess()) {
			AccountUtil.saveAccount(context);
			openWelcomePage();
		}
	}
}
