package org.zaltador.gamefriendsdk.app.communication.listener;

import org.zaltador.gamefriendsdk.app.model.RespondData;

/**
 * 请求响应通知
 */
public interface ICommRespondNotify {
	/**
	 * 请求响应通知
	 * 
	 * @param respondData
	 */
	public void commRespondNotify(RespondData respondData);
}
