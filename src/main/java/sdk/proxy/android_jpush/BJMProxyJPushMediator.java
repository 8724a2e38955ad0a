/*
 * Bridges the host to the JPush SDK and makes sure every SDK call runs on the main looper. The
 * constructor registers the instance and builds a Handler. The static Send methods post INIT or
 * SET_CONFIG messages to it, which run Init or SetConfig. A caller that arrives before the Handler
 * exists waits on block until InitHandler notifies it. SetConfig reads alias, enable and clear
 * from a JSON string. It relies on the inherited sCurActivity being set before construction.
 */
package sdk.proxy.android_jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import base.proxy.mediator.BJMProxyMediator;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BJMProxyJPushMediator extends BJMProxyMediator {
	private static String TAG = "BJMProxyJPush";
	/**
	 * volatile lets the unlocked null check in the Send methods see the handler as soon as
	 * InitHandler publishes it.
	 */
	private static volatile Handler mJPushSDKHander;
	private static NotificationManager mNotificationManager;

	private static final int INIT = 0x1;
	private static final int SET_CONFIG = 0x2;

	private static final String SWITCH_ON = "1";
	private static final String SWITCH_OFF = "0";

	private static Object block = new Object();

	// override

	@Override
	public void onExitGame() {

	}

	public BJMProxyJPushMediator() {
		BJMProxyMediator.setInstance(this);
		InitHandler();
	}

	@Override
	public void InitHandler() {
		// The handler and manager are created once; later calls leave them unchanged.
		if (mJPushSDKHander == null) {
			if (mNotificationManager == null) {
				mNotificationManager = (NotificationManager) sCurActivity
						.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			}

			// Binding to the main looper makes Init and SetConfig run on the UI thread, whichever
			// thread sent the message.
			mJPushSDKHander = new Handler(sCurActivity.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case INIT:
						BJMProxyJPushMediator.Init();
						break;
					case SET_CONFIG:
						BJMProxyJPushMediator.SetConfig((String) msg.obj);
						break;
					default:
						break;

					}
				};
			};
			// wake up callers waiting for the handler
			synchronized (block) {
				// Releases every thread blocked in SendInitMessageToHandler or
				// SendSetConfigMessageToHandler.
				block.notifyAll();
			}
		}
	}

	public static void SendInitMessageToHandler() {
		if (mJPushSDKHander == null) {
			synchronized (block) {
				try {
					// The loop rechecks the field after each wake, since wait can return without
					// the handler being set.
					while (mJPushSDKHander == null) {
						block.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		Bundle bundle = new Bundle();
		Message msg = new Message();
		msg.what = INIT;
		msg.setData(bundle);
		mJPushSDKHander.sendMessage(msg);
	}

	public static void SendSetConfigMessageToHandler(String strConfig) {
		if (mJPushSDKHander == null) {
			synchronized (block) {
				try {
					while (mJPushSDKHander == null) {
						block.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		Bundle bundle = new Bundle();
		Message msg = new Message();
		msg.what = SET_CONFIG;
		// The config string travels in msg.obj; the attached Bundle is empty.
		msg.obj = strConfig;
		msg.setData(bundle);
		mJPushSDKHander.sendMessage(msg);
	}
	
	public static void clearAllPushMessage()
	{
		// mNotificationManager is set only by InitHandler, so this needs the handler to have been
		// initialised first.
		mNotificationManager.cancelAll();
		
		BJMProxyJPushReceiver.jsonList = null;
	}

	public static void Init() {
		// JPush
		JPushInterface.setDebugMode(true);
		JPushInterface.init(sCurActivity);
		JPushInterface.clearLocalNotifications(sCurActivity);
	}

	public static void SetConfig(String strConfig) {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(strConfig);
			// If alias is missing, the exception skips tag setup, but jsonObj is already non-null,
			// so enable and clear are still applied.
			String alias = jsonObj.getString("alias");
			// Prepare Tag and Alias for SDK
			String[] tagArray = alias.split(",");
			Set<String> tagSet = new LinkedHashSet<String>();
			for (String i : tagArray) {
				tagSet.add(i);
			}
			JPushInterface.setAliasAndTags(
					sCurActivity.getApplicationContext(), alias, tagSet,
					mTagAliasCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObj == null) {
			return;
		}

		// enable
		{
			// When enable is absent, push is resumed; values other than "0" and "1" change nothing
			// in pushImpl.
			String enable = SWITCH_ON;
			try {
				enable = jsonObj.getString("enable");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			pushImpl(enable);
		}
		
		
		// clear
		{
			String clear = SWITCH_ON;
			try {
				// Only the value "1" clears notifications; an absent key throws and nothing is
				// cleared.
				clear = jsonObj.getString("clear");
				
				if(clear.equals(SWITCH_ON))
				{
					clearAllPushMessage();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private static void pushImpl(String enable) {
		if (SWITCH_OFF.equals(enable)) {
			JPushInterface.stopPush(sCurActivity.getApplicationContext());
		} else if (SWITCH_ON.equals(enable)) {
			JPushInterface.resumePush(sCurActivity.getApplicationContext());
			// set ring type
			// 0：表示不用声音提示、1：表示开启声音提示
			setNotify(1, 2);
		}
	}

	/**
	 * Set notification type. 0：表示不用声音提示、1：表示开启声音提示
	 */
	private static void setNotify(int soundWay, int vibrateWay) {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				sCurActivity);
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
		// Notification.DEFAULT_ALL has every bit set, so OR-ing in 1|2=3 still yields DEFAULT_ALL
		// whatever the arguments.
		builder.notificationDefaults = soundWay | vibrateWay
				| Notification.DEFAULT_ALL;
		// The builder is registered under id 1.
		JPushInterface.setPushNotificationBuilder(1, builder);
	}

	private static final TagAliasCallback mTagAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			// Code 0 means success; any other code is only logged, with no retry.
			switch (code) {
			case 0:
				Log.d(TAG, "Set tag and alias success");
				break;
			default:
				Log.d(TAG, "Set tag and alias failed, code:" + code);
				break;
			}
		}
	};
}
