package com.GF.platfrom.api;

/**
 * Callback taking a variable number of string parameters.
 */
public interface IWelcomeCallback {
	
	/**
	 * SDK 回调接口
	 * @param params 回调函数参数
	 */
	public void welcomeCallback(String... params);

}
