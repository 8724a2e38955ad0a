/*
 * Shares to QQ friends (platform 2) or QZone (platform 3) through the Tencent SDK. setShareDate
 * reads the share type and the string fields from the map and validates them per type. It then
 * hands a Bundle to ShareQQFriends or ShareQZone. The callback is kept in a field, and
 * BaseUiListener forwards the SDK's complete, error or cancel result to it. A Tencent instance is
 * created per share from the stored app id and context, and that context must be an Activity
 * because it is cast.
 */
package com.GF.platfrom.zaltador;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.GF.platfrom.api.IShare;
import com.GF.platfrom.api.IShareCallBack;
import com.GF.platfrom.uikit.ZaltadorUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Map;

public class ZaltadorPlatfromQq implements IShare {

	private Context context;
	private String appid;
	private IShareCallBack shareCallback;
	public final static int SHARE_TYPE_TO_QQ = 0;
	public final static int SHARE_TYPE_TO_QZNOE = 1;
	/**
	 * Placeholder title used when none is given; text shares compare against it to reject a
	 * missing title.
	 */
	private final String None_Title = "  ";

	/**
	 * On a null appid, both context and appid stay null.
	 */
	public ZaltadorPlatfromQq(Context ct, String appid) {
		if (appid == null)
			ZaltadorUtils.showToast(ct, "QQ Appid非法");
		else {
			this.context = ct;
			this.appid = appid;
		}
	}

	public void setShareDate(Map<String, Object> map, int platfrom,
			IShareCallBack shareCallback) 
	{
		Log.i("QQ setsharedate function ", 
					"map:" + map.toString()+   
					 "        Type:" + map.get("type"));
		this.shareCallback = shareCallback;
		String title;
		// The map itself must be non-null, since toString is called on it above.
		if (map.size() == 0 || map.get("type") == null) {
			ZaltadorUtils.showToast(context,
					"分享参数有误或者分享类型没有指明.请仔细查阅API");
		} else {
			// The type must be stored as an Integer; any other boxed type throws
			// ClassCastException here.
			int shareType = (Integer) map.get("type");
			// A missing or empty title becomes the placeholder, and the other fields fall back to
			// "" when absent.
			title = TextUtils.isEmpty((String)map.get("bojoyqqtitle")) ? None_Title: (String) map.get("bojoyqqtitle");
			String summary = (String)map.get("bojoyqqsummary") == null ? "" : (String) map.get("bojoyqqsummary");
		    String targetUrl = (String)map.get("bojoyqqtargeturl") == null ? "" : (String)map.get("bojoyqqtargeturl");
		    String imgUrl = (String)map.get("bojoyqqimageurl") == null ? "" : (String)map.get("bojoyqqimageurl");
		    String appName = (String)map.get("bojoyappname") == null ? "" : (String)map.get("bojoyappname");
		    // Any platform number other than 2 or 3 does nothing, with no toast and no callback.
		    if (platfrom == 2) {
				switch (shareType) {
				// Text goes out as req_type 6 with only the title set.
				case 1:// text
					if(title.equals("  ")){ 
						ZaltadorUtils.showToast(context,"分享参数有误, at ZaltadorPlatfrom setShareDate()");
					}else //标题为必填字段
					ShareQQFriends(6, title, "", "", "", "");
					break;
				case 2:// image
					if(imgUrl.equals("")){ 
						ZaltadorUtils.showToast(context,"分享参数有误, at ZaltadorPlatfrom setShareDate()");
					}else
					ShareQQFriends(6, title,
								summary,   targetUrl, imgUrl, appName);
					break;
				// Types 3, 5 and 6 all share as req_type 1 and require a target URL.
				case 3: // app
				case 5: // video
				case 6: { // music
					Log.i("QQ setdate function", "case html");
					if(TextUtils.isEmpty(targetUrl)){ 
						ZaltadorUtils.showToast(context,"分享参数有误, at ZaltadorPlatfrom setShareDate()");
					}else
					ShareQQFriends(1, title,
							summary, targetUrl, imgUrl, appName);
					break;
				}
				// The title is never empty here because the placeholder replaced it, so only the
				// image URL decides this branch.
				case 4: //text image json
					if(!TextUtils.isEmpty(imgUrl)&&!TextUtils.isEmpty(title))
					{
					ShareQQFriends(6,title,summary,targetUrl,imgUrl,appName);
					}else{
						ZaltadorUtils.showToast(context,"分享参数有误, at ZaltadorPlatfrom setShareDate()");
					}
					break;
				default:
					ZaltadorUtils.showToast(context,"未能识别的分享类型!请仔细查阅API");
					break;
				}
			} else if (platfrom == 3) {
				// For QZone the map's share type is not consulted: no target URL gives req_type 6,
				// otherwise req_type 1.
				if(targetUrl.equals("")){
						ShareQZone(6, title, summary, targetUrl, imgUrl);
				}else{
					Log.i("Qzone setdata type image text", "qzone");
						ShareQZone(1, title, summary, targetUrl, imgUrl);
				}
			}
		}
	}

	private void ShareQZone(int type, String title, String summary, String targetUrl, String imgurl) {
		
		Log.i("Qzone share", 
				"title:" + title +
				 ">>>>>>>>" + 
				 "summary:" + summary +
				 ">>>>>>>" +
				 "targetUrl:" + targetUrl +
				 ">>>>>>>>" + 
				 "imgurl:" +imgurl);
		final Bundle params = new Bundle();                                   
		params.putInt("req_type",type);            
		params.putString("title", title);                
		params.putString("summary", summary);                          
		// The target URL is added only for non-6 request types.
		if(type!=6) 
			params.putString("targetUrl", targetUrl);           
		// QQ空间只支持网络图片
		if(imgurl.indexOf("http://") < 0 && imgurl.indexOf("https://") < 0) 
		{
			ZaltadorUtils.showToast(context, "QZone 分享不支持 本地图片");
			return;
		}else{
			ArrayList<String> imageUrls = new ArrayList<String>();
		    imageUrls.add(imgurl);
		    // The single image goes in as a one-element list under "imageUrl".
		    params.putStringArrayList("imageUrl", imageUrls); 
		}
		Log.i("Qzone shareBundle", params.toString());
		Tencent mTencent = Tencent.createInstance(appid, context);                                                                            
		mTencent.shareToQzone((Activity)context, params, new BaseUiListener());                            
	}

	private void ShareQQFriends(int type, String title, String summary, String targetUrl, String imgUrl, String appname){
        Bundle params = new Bundle();                                                                                                         
        Log.i("QQ share", 
			"title:" + title +
			 ">>>>>>>>" + 
			 "summary:" + summary +
			 ">>>>>>>" +
			 "targetUrl:" + targetUrl +
			 ">>>>>>>>" + 
			 "imgurl:" +imgUrl);
        params.putString("title", title);                   
        params.putString("summary", summary);                                   
        params.putString("targetUrl", targetUrl);                                  
        params.putString("imageUrl", imgUrl);
        params.putString("appName", appname);
        params.putInt("req_type", type);                                           
        // Every field is passed, including empty strings, with the req_type chosen by
        // setShareDate.
        Tencent mt = Tencent.createInstance(appid, context);                                                              
        mt.shareToQQ((Activity)context, params, new BaseUiListener());                                      
    }

	/**
	 * Each SDK result is forwarded to the callback stored by the latest setShareDate call, skipped
	 * when that callback is null.
	 */
	private class BaseUiListener implements IUiListener {
		public void onComplete(Object response) {
			if(shareCallback != null ) shareCallback.userShareComplete();
			// 分享完成
		}

		public void onError(UiError e) {
			// 分享失败
			if(shareCallback != null ) shareCallback.userShareError();
		}

		public void onCancel() {
			// 取消分享
			if(shareCallback != null ) shareCallback.userShareCancel();
		}
	}

}
