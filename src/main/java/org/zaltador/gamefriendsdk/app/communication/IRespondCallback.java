/*
 * Receives a RespondData along with an Android Service in one call.
 */
package org.zaltador.gamefriendsdk.app.communication;

import android.app.Service;

import org.zaltador.gamefriendsdk.app.model.RespondData;

public interface IRespondCallback {
	public void respondNotify(RespondData respondData, Service service);
}
