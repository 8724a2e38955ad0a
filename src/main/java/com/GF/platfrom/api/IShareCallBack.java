/*
 * Receives the outcome of a share request: completion, failure or cancellation.
 */
package com.GF.platfrom.api;

public interface IShareCallBack 
{
	
	/**
	 * 分享完成
	 */
	public abstract void userShareComplete();
	/**
	 * 分享失败
	 */
	public abstract void userShareError();
	/**
	 * 分享取消
	 */
	public abstract void userShareCancel();

}
