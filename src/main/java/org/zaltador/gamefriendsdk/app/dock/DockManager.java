/*
 * Holds the activity weakly, so a closed activity can be collected and getActivity then returns
 * null.
 */
package org.zaltador.gamefriendsdk.app.dock;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity the dock's dialogs open on: the dock's activity last opened. */
public class DockManager {

	private WeakReference<Activity> activity = new WeakReference<Activity>(null);

	public void setActivity(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}

	public Activity getActivity() {
		return activity.get();
	}
}
