package org.zaltador.gamefriendsdk.app.communication.listener;

import org.zaltador.gamefriendsdk.app.model.RespondData;

/**
 * 请求服务器的响应
 */
public interface IRespondCallback {
	/**
	 * 请求服务器的响应
	 * 
	 * @param respondData
	 */
	public void respondNotify(RespondData respondData);
}
