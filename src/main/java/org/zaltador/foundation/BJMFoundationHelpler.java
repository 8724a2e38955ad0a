/*
 * Keeps the host activity set by init, reads the app's version name through it, and sends ordered
 * broadcasts. It also declares the native hook that receives the startup URL.
 */
package org.zaltador.foundation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

public class BJMFoundationHelpler {

	/** The data URI the app was launched with, handed to the game once its library is loaded. */
	public static String startupUrl = null;

	/**
	 * Held weakly so this static field never keeps a finished activity alive; get() then returns
	 * null.
	 */
	private static WeakReference<Activity> sActivity = null;

	public static void init(Activity activity) {
		sActivity = new WeakReference<Activity>(activity);
	}

	public static native void nativeSetStartupUrl(String url);

	/**
	 * Sends an ordered broadcast with the given action, carrying method under the extra key.
	 */
	public static void sendOrderedBroadcast(Context context, String method, String key, String action) {
		Intent intent = new Intent(action);
		intent.putExtra(key, method);
		// A null permission means receivers need no permission. Ordered delivery hands the intent
		// to receivers one at a time.
		context.sendOrderedBroadcast(intent, null);
	}

	/**
	 * The app's version name, or null before init or when the package cannot be read.
	 */
	public static String getVersionName() {
		// A missing init and an activity that has been collected both give null here, the same
		// result as an unreadable package.
		Activity activity = sActivity == null ? null : sActivity.get();
		if (activity == null) {
			return null;
		}
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
