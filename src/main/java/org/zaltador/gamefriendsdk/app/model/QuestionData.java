/*
 * A mutable record the question pages fill in step by step. The setters turn list picks into the
 * stored numbers, and setServerAndRole copies the game's current server and role.
 */
package org.zaltador.gamefriendsdk.app.model;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.Util;

import java.io.File;

/**
 * A question for customer service, as the send-question request reads it. Types and subtypes are
 * the 1-based numbers of the question-type lists; typeIndex is the chosen type's place (-1: none).
 * Server and role come from the game; those it knows are fixed (haveServer, haveRole).
 */
public class QuestionData {
	public int type;
	public int subType;
	public int typeIndex = -1;
	public String title;
	public String content;
	public String fileName;
	public String filePath;
	public String serverID;
	public String roleID;
	public String serverName;
	public String roleName;
	public boolean haveServer;
	public boolean haveRole;

	public void setServerAndRole() {
		serverID = BJMGFCommon.getServerID();
		roleID = BJMGFCommon.getRoleID();
		serverName = BJMGFCommon.getServerName();
		roleName = BJMGFCommon.getRoleName();
		// The flags follow the names, not the ids: an id with an empty name counts as not known.
		haveServer = !Util.stringIsEmpty(serverName);
		haveRole = !Util.stringIsEmpty(roleName);
	}

	public void setType(int index) {
		typeIndex = index;
		// For example, index 2 gives typeIndex 2 and type 3.
		type = index + 1;
	}

	public void setSubType(int index, String name) {
		// The name is not stored; only the number is kept.
		subType = index + 1;
	}

	/** The picture to attach: its path and file name (none for an empty path). */
	public void setFilaPath(String path) {
		filePath = path;
		fileName = Util.stringIsEmpty(path) ? "" : new File(path).getName();
	}
}
