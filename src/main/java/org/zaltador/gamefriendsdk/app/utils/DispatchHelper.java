/*
 * Forwards SDK responses to a single registered callback: sendNotification logs the call and the
 * UUID, wraps the four strings in a RespondData and hands it on.
 */
package org.zaltador.gamefriendsdk.app.utils;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.gamefriendsdk.app.communication.listener.IRespondCallback;
import org.zaltador.gamefriendsdk.app.model.RespondData;

public class DispatchHelper {
	
	private static final String TAG = DispatchHelper.class.getSimpleName();
	
	/**
	 * Only one callback is held at a time; setting another replaces it, and passing null stops
	 * delivery.
	 */
	private static IRespondCallback respondCallback = null;
	
	public static void setRespondCallback(IRespondCallback respCallback){
		respondCallback = respCallback;
	}
	
	
	public static void sendNotification(String connName, String success,
			String content, String msg){
		LogProxy.d(TAG, "sendNotification connName: " + connName 
				+ ", success: " + success + ", content: " + content);
		LogProxy.d(TAG, "uuid:" + BJMGFCommon.getUUID());
		RespondData respData = new RespondData(
				connName, success, content, msg);
		// With no callback set, the notification is still logged and built but then dropped.
		if(respondCallback != null){
			respondCallback.respondNotify(respData);
		}
	}
	

}
