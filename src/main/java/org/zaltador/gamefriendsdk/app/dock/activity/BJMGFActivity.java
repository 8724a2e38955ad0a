package org.zaltador.gamefriendsdk.app.dock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.gamefriendsdk.app.screen.page.BasePage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/**
 * The dock's activity: its pages (pay centre, customer service, account) take turns in one
 * container; the intent's "page" extra picks the first one. Back goes to the current page.
 */
public class BJMGFActivity extends Activity {

	public static final String EXTRA_PAGE = "page";
	public static final int PAGE_PAY_CENTER = 1;
	public static final int PAGE_CUSTOMER_SERVICE = 2;
	public static final int PAGE_SEND_QUESTION = 3;

	protected PageManager manager;

	public static void open(Activity from, int page) {
		from.startActivity(new Intent(from, BJMGFActivity.class).putExtra(EXTRA_PAGE, page));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		setContentView(container);
		manager = new PageManager(container);
		BasePage page = createPage(getIntent().getIntExtra(EXTRA_PAGE, 0));
		if (page == null) {
			LogProxy.e("BJMGFActivity", "dock page " + getIntent().getIntExtra(EXTRA_PAGE, 0) + " is not built");
			finish();
			return;
		}
		manager.addPage(page);
	}

	/** The first page for a PAGE_* number; the dock pages are not in the build yet. */
	protected BasePage createPage(int page) {
		return null;
	}

	@Override
	public void onBackPressed() {
		if (manager.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		manager.clear();
		super.onDestroy();
	}
}
