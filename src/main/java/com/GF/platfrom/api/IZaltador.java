package com.GF.platfrom.api;

import android.app.Activity;

/**
 * Entry point for registering the platform and sharing text, images and pages through QQ and
 * WeChat.
 */
public interface IZaltador 
{
	/**
	 * @param activity
	 * @param qqAppId
	 * @param wechatAppId
	 * 功能:初始化Bojoy平台 
	 */
	public abstract void registerPlatfrom(Activity activity, String qqAppId, String wechatAppId);
	
	/**
	 * @param qqAppid
	 * @param flag
	 * 功能:设置Qzon分享Flag
	 * if  true 启用QQ空间分享
	 * else 停用QQ空间分享
	 */
	public abstract void setPlatfromFlag(String qqAppid, boolean flag);
	
	/**
	 * @param bmpurl
	 * 功能:分享图片,支持url,本地路径
	 */
	public abstract  void shareImage(String bmpurl);
	
	/**
	 * @param text
	 * 功能:分享文本
	 */
	public abstract  void shareText(String text);
	
	/**
	 * @param bmpurl
	 * @param text
	 * 功能:分享文本,图片
	 */
	public abstract  void shareImageText(String bmpurl, String text);
	
	/**
	 * @param url
	 * @param title
	 * @param summary
	 * @param filepath
	 * 功能:分享页面
	 */
	public abstract   void shareHtml(String url, String title, String summary, String filepath);
	
	/**
	 * @param shareCallback
	 * 功能:设置回调接口
	 */
	public abstract void setShareCallback(IShareCallBack shareCallback);
	

}
