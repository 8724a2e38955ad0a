/*
 * Wraps one server response: the request name it answered, a success flag and the content (both
 * kept as strings), and a message. From the request name it derives a numeric request type that
 * callers read through getRequestType. The type is set only in the constructor: setConnName
 * changes the name but not the type, and no setter exists for it. The class implements
 * Serializable with a fixed serialVersionUID.
 */
package org.zaltador.gamefriendsdk.app.model;

import java.io.Serializable;

public class RespondData implements Serializable {

	private static final long serialVersionUID = 783541437408073792L;
	private String connName;
	private String success;
	private String content;
	private String msg;
	private int requestType;

	/**
	 * connName and msg must be non-null, since both are dereferenced here. Each of the 47
	 * recognised names maps to its own number from 1 to 47, not in listing order: init.do gives 1,
	 * login.do gives 8 and autoLogin.do gives 9. Matching is exact and case-sensitive, and a name
	 * that matches no branch leaves requestType at its default of 0. A new request therefore needs
	 * its own branch with an unused number.
	 */
	public RespondData(String connName, String success, String content,
			String msg) {
		super();
		this.connName = connName;
		this.success = success;
		this.content = content;
		// A message equal to network exception in any letter case is replaced by its Chinese
		// equivalent, and any other message is kept as given.
		if (msg.equalsIgnoreCase("network exception")) {
			this.msg = "网络异常";
		} else {
			this.msg = msg;
		}

		// map the request name to its numeric request type
		if (this.connName.equals("init.do"))
			requestType = 1;
		else if (this.connName.equals("appCheck.do"))
			requestType = 2;
		else if (this.connName.equals("autoLogin.do"))
			requestType = 9;
		else if (this.connName.equals("login.do"))
			requestType = 8;
		else if (this.connName.equals("info.do"))
			requestType = 4;
		else if (this.connName.equals("oneKeyCheck.do"))
			requestType = 5;
		else if (this.connName.equals("register.do"))
			requestType = 3;
		else if (this.connName.equals("sendCheckCode.do"))
			requestType = 6;
		else if (this.connName.equals("mobileRegCheck.do"))
			requestType = 7;
		else if (this.connName.equals("mobileRegister.do"))
			requestType = 13;
		else if (this.connName.equals("mobileFindPwd.do"))
			requestType = 10;
		else if (this.connName.equals("mobileResetCheck.do"))
			requestType = 14;
		else if (this.connName.equals("mobileResetPwd.do"))
			requestType = 11;
		else if (this.connName.equals("logout.do"))
			requestType = 12;
		else if (this.connName.equals("changePwd.do"))
			requestType = 15;
		else if (this.connName.equals("passportInfo.do"))
			requestType = 16;
		else if (this.connName.equals("mobileBindKey.do"))
			requestType = 17;
		else if (this.connName.equals("mobileBindCheck.do"))
			requestType = 18;
		else if (this.connName.equals("mobileUnBindKey.do"))
			requestType = 19;
		else if (this.connName.equals("mobileUnBindCheck.do"))
			requestType = 20;
		else if (this.connName.equals("sendQuestion.do"))
			requestType = 21;
		else if (this.connName.equals("questionDetail.do"))
			requestType = 22;
		else if (this.connName.equals("myQuestionList.do"))
			requestType = 23;
		else if (this.connName.equals("evaluate.do"))
			requestType = 24;
		else if (this.connName.equals("readQuestion.do"))
			requestType = 25;
		else if (this.connName.equals("addQuestion.do"))
			requestType = 26;
		else if (this.connName.equals("submitWishOrder.do"))
			requestType = 27;
		else if (this.connName.equals("myWishList.do"))
			requestType = 28;
		else if (this.connName.equals("pfOfflineMsgDetail.do"))
			requestType = 35;
		else if (this.connName.equals("pfOfflineMsg.do"))
			requestType = 36;
		else if (this.connName.equals("focusList.do"))
			requestType = 30;
		else if (this.connName.equals("pfUserInfo.do"))
			requestType = 29;
		else if (this.connName.equals("pfOtherUsersInfo.do"))
			requestType = 31;
		else if (this.connName.equals("pfModifyInfo.do"))
			requestType = 32;
		else if (this.connName.equals("pfRegister.do"))
			requestType = 33;
		else if (this.connName.equals("pfUploadHeadImage.do"))
			requestType = 34;
		else if (this.connName.equals("firstDeploy.do"))
			requestType = 37;
		else if (this.connName.equals("canPublishWish.do"))
			requestType = 38;
		else if (this.connName.equals("userBalance.do"))
			requestType = 39;
		else if (this.connName.equals("payOrder.do"))
			requestType = 40;
		else if (this.connName.equals("rechargeOrder.do"))
			requestType = 41;
		else if (this.connName.equals("vipLevel.do"))
			requestType = 42;
		else if (this.connName.equals("tryLogin.do"))
			requestType = 43;
		else if (this.connName.equals("tryChange.do"))
			requestType = 44;
		else if (this.connName.equals("emailbind.do"))
			requestType = 45;
		else if (this.connName.equals("emailfindpwd.do"))
			requestType = 46;
		else if (this.connName.equals("smsRechargeOrder.do"))
			requestType = 47;

	}

	public String getConnName() {
		return connName;
	}

	/**
	 * Only the name changes; requestType keeps the value derived from the name given to the
	 * constructor.
	 */
	public void setConnName(String connName) {
		this.connName = connName;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 0 means the name given at construction matched none of the known requests.
	 */
	public int getRequestType() {
		return requestType;
	}

	@Override
	public String toString() {
		// Appends Object's default toString, the class name and hash code, after the formatted
		// fields.
		return String
				.format("requestType:%d|connName:%s|success:%s|content:%s|msg:%s  ",
						requestType, connName, success, content, msg)
				+ super.toString();
	}

}
