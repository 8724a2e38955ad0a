/*
 * init registers one receiver per call for the "BjmProxyMediator" action, at the lowest priority.
 * The receiver keeps the activity as a weak reference. On a param of "onExitGame" it asks the
 * proxy utilities to exit the game with that activity.
 */
package org.zaltador.publish;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import base.proxy.utils.BJMProxyUtils;

import java.lang.ref.WeakReference;

import org.zaltador.foundation.BJMFoundationDefine;

/**
 * Last receiver of the host activity's ordered lifecycle broadcasts. An "onExitGame" that no
 * mediator has taken over (one whose SDK ends the game aborts the broadcast) exits the game here.
 */
public class PublishReceiver extends BroadcastReceiver {

	private final WeakReference<Activity> mActivity;

	private PublishReceiver(Activity activity) {
		mActivity = new WeakReference<Activity>(activity);
	}

	public static void init(Activity activity) {
		IntentFilter filter = new IntentFilter("BjmProxyMediator");
		// The lowest priority places this receiver last in an ordered broadcast, so any receiver
		// ahead of it that aborts the broadcast stops this one from running.
		filter.setPriority(IntentFilter.SYSTEM_LOW_PRIORITY);
		// From API 33 a receiver has to declare whether it is exported; a receiver that is not
		// exported does not get broadcasts sent by other apps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(new PublishReceiver(activity), filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(new PublishReceiver(activity), filter);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other param is ignored, and calling equals on the constant also handles a missing
		// extra.
		if ("onExitGame".equals(intent.getStringExtra("param"))) {
			BJMFoundationDefine.LogD("exit game");
			BJMProxyUtils.ExitGame(mActivity.get());
		}
	}
}
