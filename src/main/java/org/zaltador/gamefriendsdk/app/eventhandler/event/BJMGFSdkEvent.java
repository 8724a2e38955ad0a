/*
 * A subclass that adds no state: its constructor only passes the event code up to the foundation
 * library's event it extends.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event;

/**
 * The game-friend SDK's event (3 login OK, 4/8 logout, 5 exit, 7 login failed, 9/11 server and role
 * wanted, 10 register, 15 init done, 17/18 token refreshed, 19/20 pay OK/failed, 44 login dialog
 * closed), posted on the SDK's event bus; the foundation library's event of the same name carries it.
 */
public class BJMGFSdkEvent extends com.jalvivel.foundation.event.BJMGFSdkEvent {

	public BJMGFSdkEvent(int eventCode) {
		super(eventCode);
	}
}
