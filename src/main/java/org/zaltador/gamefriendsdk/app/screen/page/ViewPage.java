/*
 * The base of every page. It inflates the layout once in the constructor and keeps it as pageView.
 * It registers itself on the default EventBus when attached and unregisters when covered or
 * detached, so only the page being shown gets events.
 */
package org.zaltador.gamefriendsdk.app.screen.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * A page that a PageManager shows: its view is inflated when it is built; while it is the shown
 * page it receives the SDK's events (onEvent* methods).
 */
public abstract class ViewPage {

	protected final Context context;
	protected final PageManager manager;
	protected final View pageView;
	protected EventBus eventBus = EventBus.getDefault();

	public ViewPage(int layout, Context context, PageManager manager) {
		this.context = context;
		this.manager = manager;
		// Inflated with no parent, so the layout root's own params are dropped; the manager later
		// adds the view to its container.
		this.pageView = LayoutInflater.from(context).inflate(layout, null);
	}

	/** Called once, when the manager first shows the page. */
	public void onCreateView(View view) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/** Whether the manager may go back from this page itself. */
	public boolean canBack() {
		return true;
	}

	/** Called when the page leaves the manager. */
	public void onDetach() {
		eventBus.unregister(this);
	}

	void onAttach() {
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}

	/** Another page is shown over this one. */
	void onCovered() {
		eventBus.unregister(this);
	}
}
