package com.GF.platfrom.api;

import java.util.Map;

/**
 * Each share platform implements this; data keys and the meaning of platfrom are read by the
 * implementation.
 */
public interface IShare  {
	
	
	/**
	 * 分享方法
	 * @param data  分享参数Map
	 * @param platfrom 分享平台
	 * @param shareCallback 分享回调接口
	 */
	public abstract void setShareDate(Map<String, Object> data, int platfrom, IShareCallBack shareCallback);
	
}
