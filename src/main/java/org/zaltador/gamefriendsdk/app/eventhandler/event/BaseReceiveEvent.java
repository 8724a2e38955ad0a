/*
 * Base receive event: copies the request type, classifies the response success code into one of
 * three flags, picks the message to expose, then calls the beforePostEvent hook that subclasses
 * override to read the response or update shared state.
 */
package org.zaltador.gamefriendsdk.app.eventhandler.event;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.model.BJMGFGlobalData;
import org.zaltador.gamefriendsdk.app.model.RespondData;

public class BaseReceiveEvent {

	/** 响应成功 */
	public final static byte Respond_Success = 0x01;
	/** 响应失败 */
	public final static byte Respond_Fail = 0x02;
	/** 响应错误 */
	public final static byte Respond_Error = 0x03;

	protected int flag;
	protected String respMsg;
	protected int requestType;

	private final String Flag_Success = "1";
	private final String Flag_Fail = "2";

	protected boolean repeat = false;

	public int getFlag() {
		return flag;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public int getRequestType() {
		return requestType;
	}

	public void afterReceive(RespondData respData, BJMGFGlobalData bjmgfData) {

		this.requestType = respData.getRequestType();

		// Comparing from the constant keeps a null code harmless: "1" is success, "2" failure,
		// anything else, null included, is error.
		if (Flag_Success.equals(respData.getSuccess())) {
			this.flag = Respond_Success;
		} else if (Flag_Fail.equals(respData.getSuccess())) {
			this.flag = Respond_Fail;
		} else {
			this.flag = Respond_Error;
		}

		if (this.flag == Respond_Success) {
			this.respMsg = respData.getMsg();
		} else if (this.flag == Respond_Error && Util.stringIsEmpty(respData.getMsg())) {
			this.respMsg = respData.getContent();
		} else
			this.respMsg = respData.getMsg();

		// Runs last, so overrides can rely on isSuccess and may overwrite respMsg.
		beforePostEvent(respData, bjmgfData);
	}

	public boolean isSuccess() {
		return this.flag == Respond_Success;
	}

	/**
	 * 事件分发之前的操作
	 * 
	 * @param respData
	 * @param bjmgfData
	 */
	public void beforePostEvent(RespondData respData, BJMGFGlobalData bjmgfData) {

	}

	/**
	 * 设置登陆状态
	 * 
	 * @param isLogin
	 */
	protected void setLoginStatus(boolean isLogin) {
		BJMGFCommon.setLoginStatus(isLogin ? "1" : "0");
	}

}
