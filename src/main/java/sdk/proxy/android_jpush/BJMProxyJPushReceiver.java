/*
 * Handles pushed custom messages by appending each message's JSON extras to a static list that
 * outlives the call. It then posts one notification per summary item that
 * BJMProxyJPushCustomMediator.parseHWYExtras returns for the whole list. An item's n is the
 * notification id, k the title and v the text, so an item with an n already shown replaces that
 * notification. Tapping any of them opens PublishMainActivity.
 */
package sdk.proxy.android_jpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zaltador.publish.PublishMainActivity;

/**
 * Keeps the extras of every pushed message since the last clear and shows their summary
 * (BJMProxyJPushCustomMediator.parseHWYExtras): one notification per kind, its id the item's n, so
 * a newer summary replaces the older one. A tap opens the game.
 */
public class BJMProxyJPushReceiver extends BroadcastReceiver {
	private static final String CHANNEL = "BJMProxyJPush";

	/**
	 * Created lazily on the first message; being static, it accumulates across receiver instances,
	 * and every call hands the whole list to the mediator.
	 */
	public static ArrayList<JSONObject> jsonList = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Only custom-message broadcasts that carry extras are handled; every other action returns
		// at once.
		if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) || bundle == null) {
			return;
		}
		try {
			// A missing extra becomes the empty string, which fails to parse and lands in the
			// catch, so no notification is posted for it.
			JSONObject extras = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, ""));
			if (jsonList == null) {
				jsonList = new ArrayList<JSONObject>();
			}
			jsonList.add(extras);
		} catch (JSONException e) {
			Log.e("BJMProxyJPush", "extras are not JSON: " + e);
			return;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from API 26, so older devices post without one.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
		}
		// FLAG_IMMUTABLE is only available from API 23, hence the version check;
		// FLAG_UPDATE_CURRENT reuses the one PendingIntent for request code 0.
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, PublishMainActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
		JSONArray items = BJMProxyJPushCustomMediator.parseHWYExtras(context, bundle, jsonList);
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			manager.notify(item.optInt("n"), new NotificationCompat.Builder(context, CHANNEL)
					.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(item.optString("k"))
					.setContentText(item.optString("v")).setAutoCancel(true).setContentIntent(open).build());
		}
	}
}
