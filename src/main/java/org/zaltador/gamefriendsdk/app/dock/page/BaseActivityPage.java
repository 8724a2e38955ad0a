/*
 * Extends BasePage with the dock's header handling and with id lookups by resource name through
 * ReflectResourceId. setTitle wires the header's back button to goBack, which steps the
 * PageManager back one page and ends the activity when no page is left. Each header helper first
 * checks that its view exists. A layout without the header, or without its right button, makes
 * them do nothing.
 */
package org.zaltador.gamefriendsdk.app.dock.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.screen.page.BasePage;
import org.zaltador.gamefriendsdk.app.screen.page.PageManager;

/**
 * A page of the dock's activity. Its layout includes the dock header (bjmgf_sdk_dock_header): back
 * (to the page under it, or out of the dock), the topic, and a right button the page may use.
 */
public abstract class BaseActivityPage extends BasePage {

	protected BJMGFActivity activity;
	/**
	 * A main-looper handler that pages can use to post work to the UI thread.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper());

	public BaseActivityPage(int layoutId, Context context, PageManager manager, BJMGFActivity activity) {
		super(layoutId, context, manager);
		this.activity = activity;
	}

	/** The view of that id name in this page. */
	public <E extends View> E getView(String idName) {
		// Searches the page's inflated view. A name the layout lacks gives null, and a wrong E
		// fails at the caller's assignment.
		return getView(idName, pageView);
	}

	@SuppressWarnings("unchecked")
	public <E extends View> E getView(String idName, View view) {
		return (E) view.findViewById(ReflectResourceId.getViewId(context, idName));
	}

	@Override
	protected void setTitle() {
		setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	public void setTopicStr(String topic) {
		TextView title = getView("bjmgf_sdk_dock_header_title");
		if (title != null) {
			title.setText(topic);
		}
	}

	public void hideRightBtn() {
		View right = getView("bjmgf_sdk_dock_header_right");
		if (right != null) {
			right.setVisibility(View.GONE);
		}
	}

	public void setRightButtonStr(String text) {
		TextView right = getView("bjmgf_sdk_dock_header_right");
		if (right != null) {
			right.setText(text);
			// Setting text also makes the button visible again after hideRightBtn.
			right.setVisibility(View.VISIBLE);
		}
	}

	public void setRightButtonClick(View.OnClickListener listener) {
		View right = getView("bjmgf_sdk_dock_header_right");
		if (right != null) {
			right.setOnClickListener(listener);
		}
	}

	public void setBackListener(View.OnClickListener listener) {
		View back = getView("bjmgf_sdk_dock_header_back");
		if (back != null) {
			back.setOnClickListener(listener);
		}
	}

	/** The view that the soft keyboard must not cover, if the page has one. */
	public View getKeyboardView() {
		// Null by default; a page with a field to keep in view overrides this.
		return null;
	}

	@Override
	public void hideInput() {
		// Nothing happens when no view has focus, because the keyboard is hidden through the
		// focused view's window token.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	@Override
	public void goBack() {
		if (!manager.previousPage()) {
			quit();
		}
	}

	@Override
	public void quit() {
		activity.finish();
	}
}
