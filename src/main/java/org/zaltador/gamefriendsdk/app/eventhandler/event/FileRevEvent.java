/*
 * Immutable holder: the path is set once in the constructor and only read afterwards.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event;

/** A picture the player picked (gallery or camera): its file path. */
public class FileRevEvent {

	private final String filePath;

	public FileRevEvent(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}
}
