/*
 * Plain public fields: msgType is a string code, not a number, and time is an int.
 */
package org.zaltador.gamefriendsdk.app.model;

/**
 * An offline message: msgType "0" friend, "1" special, "2" system; time in seconds.
 */
public class MessageNotifyData {
	public long uid;
	public int time;
	public String msgType;
}
