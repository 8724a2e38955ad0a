/*
 * Builds its content in code: a bare FrameLayout handed to a PageManager, which then owns page
 * switching and back handling. The activity registers itself with the SDK's DockManager before its
 * first page is made. Other code reaches any page by number through open. onActivityResult turns a
 * gallery pick or a UnionPay result into EventBus posts, and onDestroy clears the manager.
 */
package org.zaltador.gamefriendsdk.app.dock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.BJMGFSdk;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockAccountPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockCustomerServiceCenter;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockDrawerPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockMessagePage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockMyWishListPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockPayCenterPage;
import org.zaltador.gamefriendsdk.app.dock.page.impl.DockWishGoodsListPage;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.FileRevEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.screen.page.BasePage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/**
 * The dock's activity: its pages (menu, pay centre, customer service, account, wishes, messages)
 * take turns in one container; the intent's "page" extra picks the first one. Back goes to the
 * current page. A picture picked from the gallery is posted as a FileRevEvent; UnionPay's answer ends in event 19 or 20.
 */
public class BJMGFActivity extends Activity {

	/**
	 * The PAGE_* values go under this extra. A 0, or any number not listed, builds no page and
	 * closes the activity.
	 */
	public static final String EXTRA_PAGE = "page";
	public static final int PAGE_PAY_CENTER = 1;
	public static final int PAGE_CUSTOMER_SERVICE = 2;
	public static final int PAGE_SEND_QUESTION = 3;
	public static final int PAGE_DRAWER = 4;
	public static final int PAGE_ACCOUNT = 5;
	public static final int PAGE_MY_WISHES = 6;
	public static final int PAGE_WISH_GOODS = 7;
	public static final int PAGE_MESSAGES = 8;

	protected PageManager manager;
	/**
	 * True until setNeedOpenDock sets it otherwise.
	 */
	private boolean needOpenDock = true;

	public static void open(Activity from, int page) {
		from.startActivity(new Intent(from, BJMGFActivity.class).putExtra(EXTRA_PAGE, page));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		setContentView(container);
		manager = new PageManager(container);
		// Set before the page is built, so the DockManager already returns this activity while the
		// page is being created.
		BJMGFSdk.getDefault().getDockManager().setActivity(this);
		BasePage page = createPage(getIntent().getIntExtra(EXTRA_PAGE, 0));
		// An unknown number, or a missing extra read as 0, ends the activity before anything is
		// shown.
		if (page == null) {
			LogProxy.e("BJMGFActivity", "dock page " + getIntent().getIntExtra(EXTRA_PAGE, 0) + " is not built");
			finish();
			return;
		}
		manager.addPage(page);
	}

	/** The first page for a PAGE_* number. */
	public BasePage createPage(int page) {
		switch (page) {
		case PAGE_PAY_CENTER:
			return new DockPayCenterPage(this, manager, this);
		case PAGE_CUSTOMER_SERVICE:
			return new DockCustomerServiceCenter(this, manager, this);
		case PAGE_SEND_QUESTION:
			// Send-question is the customer service page with the send-question button's id set as
			// its current one.
			DockCustomerServiceCenter center = new DockCustomerServiceCenter(this, manager, this);
			center.setCurrentId(ReflectResourceId.getViewId(this, "bjmgf_sdk_sendQuestionBtnId"));
			return center;
		case PAGE_DRAWER:
			return new DockDrawerPage(this, manager, this);
		case PAGE_ACCOUNT:
			return new DockAccountPage(this, manager, this);
		case PAGE_MY_WISHES:
			return new DockMyWishListPage(this, manager, this);
		case PAGE_WISH_GOODS:
			return new DockWishGoodsListPage(this, manager, this);
		case PAGE_MESSAGES:
			return new DockMessagePage(this, manager, this);
		default:
			return null;
		}
	}

	/** Whether the dock shows again when the player leaves this activity (not after switching account). */
	public void setNeedOpenDock(boolean needOpenDock) {
		this.needOpenDock = needOpenDock;
	}

	public boolean isNeedOpenDock() {
		return needOpenDock;
	}

	public int getThemeId() {
		return ReflectResourceId.getStyleId(this, "bjmgf_sdk_Dialog");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picture case needs RESULT_OK and a data URI, so a cancelled pick posts nothing.
		if (requestCode == Util.REQUEST_PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			EventBus.getDefault().post(new FileRevEvent(path(data.getData())));
		} else if (data != null && data.hasExtra("pay_result")) {
			// UnionPay's answer goes the way Alipay's does: the player is told, the game gets event 19 or 20
			boolean paid = "success".equalsIgnoreCase(data.getStringExtra("pay_result"));
			Toast toast = Toast.makeText(this, Util.getString(paid ? "bjmgf_sdk_dock_recharge_ali_pay_order_success"
					: "bjmgf_sdk_dock_recharge_ali_pay_order_fail", this), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// Pay data is cleared whatever the outcome, then the activity closes.
			BJMGFGlobalData.getDefault().clearPayDatas();
			EventBus.getDefault().post(new BJMGFSdkEvent(paid ? 19 : 20));
			finish();
		}
	}

	/** The file of a picked picture: a file URI's path, else the media store's. */
	private String path(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		try (Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			// Any other URI is looked up for its DATA column. A null cursor or no row gives an
			// empty path, which is still posted.
			return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
		}
	}

	@Override
	public void onBackPressed() {
		// Only when the manager returns true does the activity handle back itself and close.
		if (manager.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// The pages are cleared before the activity itself is torn down.
		manager.clear();
		super.onDestroy();
	}
}
