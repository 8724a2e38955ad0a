/*
 * One lazily made instance links the game to the SDK. It is registered on the EventBus from the
 * moment it is built. initSdk fills the shared BJMGFGlobalData and BJMGFCommon, creates the
 * Communicator once and starts the pump. The two onEventMainThread handlers then drive the init
 * chain, the dock's button and the events passed on to the game. Most other public calls store
 * values or open BJMGFActivity on one of its pages. onDestroy stops the pump and closes the
 * server.
 */
package org.zaltador.gamefriendsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.Properties;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.communication.Communicator;
import org.zaltador.gamefriendsdk.app.dock.DockManager;
import org.zaltador.gamefriendsdk.app.dock.activity.BJMGFActivity;
import org.zaltador.gamefriendsdk.app.eventhandler.EventHandler;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BJMGFSdkEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.BaseReceiveEvent;
import org.zaltador.gamefriendsdk.app.eventhandler.event.impl.AppCheckRevEvent;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.PayOrderData;
import org.zaltador.gamefriendsdk.app.screen.BJMGFDialog;
import org.zaltador.gamefriendsdk.app.screen.web.RechargeWebViewActivity;
import org.zaltador.gamefriendsdk.app.utils.DispatchHelper;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;
import org.zaltador.gamefriendsdk.app.utils.ShareSDKUtil;

/**
 * The game-friend SDK's front; it loads the native part. initSdk points that at the SDK server (the
 * game's domain, else "server" in the asset bjmgfsdk.properties) and sends first-deploy, init and,
 * if wanted, app-check; event 15 then tells the game that init is done. Responses the native part
 * queues are dispatched on the main thread every PUMP_MS. SDK events go to the game's listener.
 * Once the player is logged in, an SDK with a dock (type 1 or 2) shows the dock's button over the
 * game; it opens the dock's menu.
 */
public class BJMGFSdk {

	private static final String TAG = BJMGFSdk.class.getSimpleName();
	private static final String SETTINGS = "bjmgfsdk.properties";
	/**
	 * Delay between pump runs, so a queued response waits about this long at most before it is
	 * dispatched.
	 */
	private static final long PUMP_MS = 100;
	/**
	 * Made on the first getDefault and never cleared.
	 */
	private static BJMGFSdk instance;

	/**
	 * The shared global data; initSdk, the recharge call and the wish calls write into it.
	 */
	private final BJMGFGlobalData data = BJMGFGlobalData.getDefault();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final DockManager dockManager = new DockManager();
	/**
	 * The activity given to initSdk, or the one given to logoutSdk if that ran first. showDock
	 * adds its button to this activity's window.
	 */
	private Activity gameActivity;
	/**
	 * The dock's button while it sits in a window, else null.
	 */
	private View dockButton;
	private Communicator communicator;
	private BJMGFSdkListener listener;
	private Context context;
	private boolean debug;

	/**
	 * Reposts itself after every run, so it keeps running until onDestroy removes it.
	 */
	private final Runnable pump = new Runnable() {
		@Override
		public void run() {
			GFHelpler.processAllNotifications();
			handler.postDelayed(this, PUMP_MS);
		}
	};

	private BJMGFSdk() {
		GFHelpler.init();
		// Registering in the constructor means getDefault alone is enough for the SDK to receive
		// events.
		EventBus.getDefault().register(this); // events before init too: the leave dialog's exit (5)
	}

	/**
	 * Synchronized so that two threads calling at once still get one instance.
	 */
	public static synchronized BJMGFSdk getDefault() {
		if (instance == null) {
			instance = new BJMGFSdk();
		}
		return instance;
	}

	public void setDebugMode(boolean debug) {
		this.debug = debug;
	}

	public void setUseAppCheck(boolean useAppCheck) {
		data.setUseAppCheck(useAppCheck);
	}

	public Communicator getCommunicator() {
		return communicator;
	}

	public DockManager getDockManager() {
		return dockManager;
	}

	public void initSdk(Activity activity, String appId, String appKey, String channel, boolean landscape, int orientation,
			BJMGFSdkListener listener, int userInner, int isInReviewState, int sdkType, int wapRecharge, int platformFlag,
			String gameId, String gameVersion, String gameOperator, String gameDomain) {
		this.listener = listener;
		// The application context is used for the toasts and for starting the update viewer. This
		// is why that viewer needs FLAG_ACTIVITY_NEW_TASK.
		this.context = activity.getApplicationContext();
		this.gameActivity = activity;
		dockManager.setActivity(activity);
		// The native init and the communicator happen only once. A later initSdk just refreshes
		// the settings, the activity and the pump.
		if (communicator == null) {
			GFHelpler.init(context);
			communicator = new Communicator(new EventHandler());
			DispatchHelper.setRespondCallback(communicator);
		}
		// Removing first keeps a single pump loop when initSdk is called again.
		handler.removeCallbacks(pump);
		handler.post(pump);
		BJMGFGlobalData.createPref(activity);
		data.setScreenOrientation(orientation);
		// The int flags count as true only when they equal exactly 1; for example, wapRecharge 2
		// turns WAP recharge off.
		data.setPlatform(platformFlag == 1);
		data.setType(sdkType);
		data.setWapRechargeFlag(wapRecharge == 1);
		// debug comes from setDebugMode, so that call must come before initSdk to reach the test
		// environment.
		data.setTestEnv(debug);
		BJMGFCommon.setAppKey(appKey);
		BJMGFCommon.setChannel(channel);
		BJMGFCommon.setClientProductId(gameId);
		BJMGFCommon.setGameVersion(gameVersion);
		BJMGFCommon.setClientOperator(gameOperator);
		GFHelpler.setServerEnv(userInner, isInReviewState, platformFlag);
		// An empty gameDomain falls back to the asset's "server" key; a missing file or key gives
		// "" instead. The environment and domain are both set before setupServer runs.
		GFHelpler.setGameDomain(Util.stringIsEmpty(gameDomain) ? setting(activity, "server") : gameDomain);
		GFHelpler.setupServer(appId);
		LogProxy.i(TAG, "init sdk " + appId + " " + GFHelpler.getSdkVersion());
		// Request 37 is FirstDeployRequest in Communicator. Its answer arrives in
		// onEventMainThread(BaseReceiveEvent) and starts the rest of the chain.
		communicator.sendRequest(37);
	}

	/**
	 * Reads the asset afresh on every call. A missing or unreadable file is logged, and every key
	 * then reads as "".
	 */
	private static String setting(Context context, String key) {
		Properties settings = new Properties();
		// try-with-resources closes the stream even when load throws.
		try (InputStream in = context.getAssets().open(SETTINGS)) {
			settings.load(in);
		} catch (Exception e) {
			LogProxy.e(TAG, "no " + SETTINGS + ": " + e);
		}
		return settings.getProperty(key, "");
	}

	/**
	 * First-deploy, then init, then app-check (when used) lead to event 15; an update the app check
	 * requires is opened instead.
	 */
	public void onEventMainThread(BaseReceiveEvent event) {
		int type = event.getRequestType();
		// Only the three init steps' answers are handled here; answers to every other request are
		// ignored by this method.
		if (type != 37 && type != 1 && type != 2) {
			return;
		}
		// A failed step ends the chain: its message is shown and event 15 is never posted.
		if (!event.isSuccess()) {
			LogProxy.e(TAG, "init step " + type + " failed: " + event.getRespMsg());
			Toast.makeText(context, event.getRespMsg(), Toast.LENGTH_LONG).show();
		} else if (type == 37) {
			communicator.sendRequest(1);
		} else if (type == 1 && data.isUseAppCheck()) {
			communicator.sendRequest(2);
		} else if (type == 2 && ((AppCheckRevEvent) event).isForceUpdate()) {
			LogProxy.i(TAG, "update required: " + ((AppCheckRevEvent) event).getUpdateUrl());
			// When an update is forced, event 15 is not posted; the update URL is opened instead.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppCheckRevEvent) event).getUpdateUrl()))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			LogProxy.i(TAG, "init finished");
			EventBus.getDefault().post(new BJMGFSdkEvent(15));
		}
	}

	public void onEventMainThread(BJMGFSdkEvent event) {
		int code = event.getEventCode();
		// Event 3 shows the dock only when the SDK type is not 0; events 4 and 8 remove it. After
		// that, the listener still receives the event.
		if (code == 3 && data.getType() != 0) {
			showDock();
		} else if (code == 4 || code == 8) {
			hideDock();
		}
		// When a listener is set, it receives every event and the activity is left alone. Only
		// without one does event 5 finish the game activity.
		if (listener != null) {
			listener.onBJMGFEvent(event.getEventCode());
		} else if (code == 5 && gameActivity != null) {
			gameActivity.finish(); // before init no game listens: the game ends here
		}
	}

	private void showDock() {
		// Returns early when no game activity is known or the button already sits in that same
		// activity. For a different activity, a new button is made.
		if (gameActivity == null || dockButton != null && dockButton.getContext() == gameActivity) {
			return;
		}
		// The button is built in code and added to the decor view, so it floats over the game's
		// own content at the left edge, centred vertically.
		Button button = new Button(gameActivity);
		button.setId(ReflectResourceId.getViewId(gameActivity, "bjmgf_sdk_dock_button"));
		button.setText(Util.getString("bjmgf_sdk_dock_button", gameActivity));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BJMGFActivity.open(gameActivity, BJMGFActivity.PAGE_DRAWER);
			}
		});
		((ViewGroup) gameActivity.getWindow().getDecorView()).addView(button,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		dockButton = button;
	}

	private void hideDock() {
		// The parent is read at removal time, so this works for whichever window the button went
		// into.
		if (dockButton != null) {
			((ViewGroup) dockButton.getParent()).removeView(dockButton);
			dockButton = null;
		}
	}

	public void loginSdk(Activity activity) {
		new BJMGFDialog(activity, activity, BJMGFDialog.TYPE_LOGIN).show();
	}

	/** The player leaves the game: asked first, in the SDK's dialog. */
	public void logoutSdk(Activity activity) {
		// Remembers the activity here if none is known yet, so a leave confirmed before init
		// (event 5) can still finish it.
		if (gameActivity == null) {
			gameActivity = activity;
		}
		new BJMGFDialog(activity, activity, BJMGFDialog.TYPE_LOGOUT).show();
	}

	/**
	 * The session ends and the dock's button goes. Asked from the dock, the game is told (event 8); the game's own
	 * logout (from its activity) tells its native side itself.
	 */
	public void switchAccount(Activity activity) {
		data.switchAccount();
		// Event 8 reaches onEventMainThread, which removes the button there and passes the event
		// on to the listener.
		if (activity == gameActivity) {
			hideDock();
		} else {
			EventBus.getDefault().post(new BJMGFSdkEvent(8));
		}
	}

	public void setServerAndRole(String serverId, String serverName, String roleId, String roleName, String roleLevel) {
		BJMGFCommon.setServerID(serverId);
		BJMGFCommon.setServerName(serverName);
		BJMGFCommon.setRoleID(roleId);
		BJMGFCommon.setRoleName(roleName);
		BJMGFCommon.setRoleLevel(roleLevel);
	}

	/** Platform mode: the host platform's session becomes the SDK's. */
	public void setPlatformExtend(String token, String passport, String uuid, String uid) {
		BJMGFCommon.setToken(token);
		BJMGFCommon.setPassport(passport);
		BJMGFCommon.setUUID(uuid);
		BJMGFCommon.setUid(uid);
		// The status is set last, after all four session values are in place.
		BJMGFCommon.setLoginStatus(BJMGFGlobalData.Login_Status);
	}

	/** The player wishes for a product: the game makes its order and calls callbackPublishWish. */
	public void publishWishCallback(String productId, float price, float itemValue, int weight, String name) {
		// Without a listener, the wish goes nowhere.
		if (listener != null) {
			listener.publishWishCallback(productId, price, itemValue, weight, name);
		}
	}

	/** The game delivered a wish's order: the wish is published. */
	public void callbackPublishWish(String orderId, String delivery, String ext) {
		// The order and delivery details are stored before request 27 (PublishWishRequest) is
		// built, because beforeRequest is handed the global data.
		BJMGFCommon.setApporderno(orderId);
		data.setWishDelivery(delivery);
		data.setWishExt(ext);
		communicator.sendRequest(27);
	}

	public void rechargeProduct(Activity activity, String orderSerial, String productId, String productName, int count,
			float money, String serverId, String roleId) {
		// The order is stored on both paths. The WAP path opens the recharge web page with the URL
		// that the global data gives for it; the other path opens the dock's pay centre.
		data.recharge(orderSerial, productId, productName, count, money, serverId, roleId);
		if (data.isWapRechargeFlag()) {
			activity.startActivity(new Intent(activity, RechargeWebViewActivity.class)
					.putExtra(RechargeWebViewActivity.RECHARGE_PARAM_KEY, data.getRechargeData().getRechargeUrl()));
			return;
		}
		data.setPayOrderData(new PayOrderData(orderSerial, money, roleId, serverId, "", BJMGFCommon.getChannel(), serverId, "",
				data.getOrderType(2), productName));
		BJMGFActivity.open(activity, BJMGFActivity.PAGE_PAY_CENTER);
	}

	public void openCustomService(Activity activity) {
		BJMGFActivity.open(activity, BJMGFActivity.PAGE_CUSTOMER_SERVICE);
	}

	public void sendQuestion(Activity activity) {
		BJMGFActivity.open(activity, BJMGFActivity.PAGE_SEND_QUESTION);
	}

	/** ShareSDK's keys, used by the one-key share. */
	public void shareInit(String shareKey, String qqId, String qqKey, String wechatId, String wechatSecret) {
		ShareSDKUtil.getInstance().initAppDatas(shareKey, qqId, qqKey, wechatId, wechatSecret);
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onDestroy(Activity activity) {
		// Stopping the pump first means no queued response is dispatched after the server closes.
		// closeServer runs only if initSdk created the communicator.
		handler.removeCallbacks(pump);
		if (communicator != null) {
			GFHelpler.closeServer();
		}
	}
}
