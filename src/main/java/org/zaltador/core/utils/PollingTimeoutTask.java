package org.zaltador.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Calls onExecute every period (the first time after delay) on the main thread until suspended;
 * once max has passed since the start it stops and calls onTimeout instead.
 */
public class PollingTimeoutTask {

	public interface PollingListener {
		void onExecute();

		void onTimeout();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int period;
	private final int delay;
	private final int max;
	private final PollingListener listener;
	private long startTime;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (SystemClock.uptimeMillis() - startTime >= max) {
				suspendPolling();
				listener.onTimeout();
				return;
			}
			listener.onExecute();
			handler.postDelayed(this, period);
		}
	};

	public PollingTimeoutTask(int period, int delay, int max, PollingListener listener) {
		this.period = period;
		this.delay = delay;
		this.max = max;
		this.listener = listener;
	}

	public void startPolling() {
		suspendPolling();
		startTime = SystemClock.uptimeMillis();
		handler.postDelayed(tick, delay);
	}

	public void suspendPolling() {
		handler.removeCallbacks(tick);
	}
}
