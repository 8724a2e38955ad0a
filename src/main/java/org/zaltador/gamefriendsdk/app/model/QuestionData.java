package org.zaltador.gamefriendsdk.app.model;

/**
 * A question for customer service, as the send-question request reads it.
 */
public class QuestionData {
	public int type;
	public int subType;
	public String title;
	public String content;
	public String fileName;
	public String filePath;
	public String serverID;
	public String roleID;
	public String serverName;
	public String roleName;
}
