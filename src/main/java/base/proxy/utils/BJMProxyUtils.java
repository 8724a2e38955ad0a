/*
 * A single static exit helper: it logs, then finishes the given activity; with a null activity it
 * only logs.
 */
package base.proxy.utils;

import android.app.Activity;
import android.util.Log;

public class BJMProxyUtils {

	/**
	 * Leaves the game: the activity is finished, and its onDestroy ends the process.
	 */
	public static void ExitGame(Activity activity) {
		Log.i("BJMProxy", "exit game");
		if (activity != null) {
			activity.finish();
		}
	}
}
