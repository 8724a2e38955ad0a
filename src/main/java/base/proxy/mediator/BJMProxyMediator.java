/*
 * Each mediator registers its own receiver for ACTION on the current activity and turns a
 * broadcast's "param" into one of the on* hooks, which subclasses override. The static fields hold
 * the activity, application, GL view and handler that all mediators share. The plugin list is
 * built in setMainThreadHandler, so setCurActivity must be called before it.
 */
package base.proxy.mediator;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.zaltador.publish.BJMPublishLoader;

/**
 * Base of the SDK plugin mediators. The host activity sends its lifecycle as ordered broadcasts
 * with action "BjmProxyMediator" and extra "param"; every mediator receives them and calls the
 * matching on* method. The plugins named in sdk.xml ("Plugins", class names separated by commas)
 * are created once the activity, GL view and main-thread handler are set.
 */
public class BJMProxyMediator {

	/**
	 * The host's broadcasts must use this action. From API 33 the receiver is registered as not
	 * exported, so only broadcasts from this app reach it.
	 */
	public static final String ACTION = "BjmProxyMediator";

	public static Activity sCurActivity = null;
	public static Application sApplication = null;
	public static GLSurfaceView sGLView = null;
	public static Handler sMainThreadHandler = null;
	public static List<BJMProxyMediator> sMediatorList = new ArrayList<BJMProxyMediator>();
	public static BJMProxyMediator sInstance = null;

	/** A mediator that sets this ends the game through its SDK, so the default exit is skipped. */
	protected boolean isUseSdkExit = false;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing or unknown param matches no branch, and the broadcast is ignored.
			String param = intent.getStringExtra("param");
			if ("onInit".equals(param)) {
				onInit();
			} else if ("onPause".equals(param)) {
				onPause();
			} else if ("onResume".equals(param)) {
				onResume();
			} else if ("onStop".equals(param)) {
				onStop();
			} else if ("onDestroy".equals(param)) {
				onDestroy();
			} else if ("onExitGame".equals(param)) {
				onExitGame();
				if (isUseSdkExit) {
					// abortBroadcast works only on ordered broadcasts; receivers later in the
					// order then never see onExitGame.
					abortBroadcast();
				}
			}
		}
	};

	/**
	 * sCurActivity must already be set, or this throws NullPointerException. Every instance
	 * registers a receiver of its own.
	 */
	public BJMProxyMediator() {
		// TIRAMISU is API 33. The overload that takes the export flag exists only from there, so
		// older versions use the plain call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			sCurActivity.registerReceiver(mReceiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
		} else {
			sCurActivity.registerReceiver(mReceiver, new IntentFilter(ACTION));
		}
	}

	public static void setApplication(Application application) {
		sApplication = application;
	}

	public static void setCurActivity(Activity activity) {
		sCurActivity = activity;
	}

	public static void setGLView(GLSurfaceView view) {
		sGLView = view;
	}

	public static void setMainThreadHandler(Handler handler) {
		sMainThreadHandler = handler;
		// Runs only while no mediator exists, so a second call creates none. If every plugin
		// failed, a later call tries again.
		if (sMediatorList.isEmpty()) {
			createPlugins(BJMPublishLoader.GetPlugins());
		}
	}

	public static void setInstance(BJMProxyMediator mediator) {
		sInstance = mediator;
	}

	/**
	 * Creates each named mediator with its no-argument constructor. A plugin that is not in the
	 * build is logged and skipped.
	 */
	public static void createPlugins(String plugins) {
		// For example, " a.B, ,c.D" gives a.B and c.D; the blank middle entry is skipped after
		// trimming.
		for (String name : plugins.split(",")) {
			name = name.trim();
			if (name.length() == 0) {
				continue;
			}
			try {
				// The class needs a public no-argument constructor. A class that is not a
				// BJMProxyMediator fails the cast, which is caught and logged like a missing
				// class.
				sMediatorList.add((BJMProxyMediator) Class.forName(name).newInstance());
				Log.i("BJMProxy", "plugin " + name + " created");
			} catch (Exception e) {
				Log.e("BJMProxy", "plugin " + name + " not created: " + e);
			}
		}
	}

	public void InitHandler() {
	}

	public void onInit() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		// Overrides must call super, or the receiver stays registered. Unregistering the same
		// receiver twice throws IllegalArgumentException.
		sCurActivity.unregisterReceiver(mReceiver);
	}

	public void onExitGame() {
	}

	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}
}
