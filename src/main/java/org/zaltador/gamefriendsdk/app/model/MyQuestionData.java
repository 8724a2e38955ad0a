/*
 * Holds one submitted support question as plain public fields, filled either one by one after the
 * no-argument constructor or all at once through the full constructor, and printed by toString for
 * logging. Numeric fields start at 0 except state, read and evaluate, which start at -1, so an
 * unset value can be told apart from a real 0. The ID and time strings start empty, while title
 * and content start null.
 */
package org.zaltador.gamefriendsdk.app.model;

public class MyQuestionData {
	public int id = 0;				///< 问题ID
	public String title = null;			///< 问题标题
	public String content = null;		///< 问题内容
	public int type = 0;			///< 问题类型
	public int subType = 0;			///< 问题小类
	public int gameID = 0;			///< 游戏ID
	public String serverID = "";			///< 服务器ID
	public String passport = "";			///< 通行证id
	public String rolename = "";			///< 角色名
	public int state = -1;				///< 问题状态
	public String create = "";			///< 提交问题时间
	public int read = -1;				///< 是否有新回复
	public int evaluate = -1;			///< 是否已经评价
	public String attachment = "";		///< 附件链接

	public MyQuestionData() {
	};

	public MyQuestionData(int id, String title, String content,
			int type, int subType, int gameID, String serverID,
			String passport, String rollname, int state,
			String create, int read, int evaluate, String attachment) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.type = type;
		this.subType = subType;
		this.gameID = gameID;
		this.serverID = serverID;
		this.passport = passport;
		// The parameter spelled rollname is stored in rolename, and toString prints it under the
		// label rollname.
		this.rolename = rollname;
		this.state = state;
		this.create = create;
		this.read = read;
		this.evaluate = evaluate;
		this.attachment = attachment;
	}

	@Override
	public String toString() {
		return "id=" + id + "  title=" + title + " content=" + content
				+ " type=" + type + " subType=" + subType + " gameID="
				+ gameID + " serverID=" + serverID + " passport=" + passport
				+ " rollname=" + rolename + " state=" + state + " create="
				+ create + " read=" + read + " evaluate=" + evaluate
				+ " attachment=" + attachment;
	}
}
