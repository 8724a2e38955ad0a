/*
 * A Handler bound to the main looper, so every posted message and Runnable runs on the UI thread,
 * whichever thread posts it.
 */
package base.proxy;

import android.os.Handler;
import android.os.Looper;

/**
 * The proxy's handler on the main thread. The mediators and the game's native side post their UI
 * work to it.
 */
public class BJMProxyHandler extends Handler {

	public BJMProxyHandler() {
		super(Looper.getMainLooper());
	}
}
