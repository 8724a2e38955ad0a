/*
 * Immutable: the tag, fixed at construction, is the notice's only content.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event;

/** A tagged notice between pages (e.g. "Go_To_My_Question_Event"). */
public class NormalEvent {

	private final String tag;

	public NormalEvent(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
