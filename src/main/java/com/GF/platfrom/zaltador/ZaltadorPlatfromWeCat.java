/*
 * Shares text, images or web pages to WeChat through an IWXAPI created and registered in the
 * constructor. setShareDate checks the keys in a fixed order (text, bitmap, image path or URL,
 * page URL) and shares only the first one present. Each path builds a WXMediaMessage and calls
 * api.sendReq. The isfriends flag, set on every call, sends to the timeline when true and to a
 * chat session otherwise. Remote images are loaded on a thread by ZaltadorPlatfromRunnable and
 * handed to a Handler that resumes the share.
 */
package com.GF.platfrom.zaltador;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.GF.platfrom.api.IShare;
import com.GF.platfrom.api.IShareCallBack;
import com.GF.platfrom.https.ZaltadorPlatfromRunnable;
import com.GF.platfrom.uikit.ZaltadorUtils;
import com.GF.platfrom.uikit.Util;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.Map;

public class ZaltadorPlatfromWeCat implements IShare {

	private IWXAPI api;
	private Context context;
	/**
	 * Set by each setShareDate call from the platform number (1 means true) and read by every send
	 * method.
	 */
	private boolean isfriends;
	
	/**
	 * A null app_id leaves api and context null.
	 */
	public ZaltadorPlatfromWeCat(Context context, String app_id) {
		if(app_id == null) ZaltadorUtils.showToast(context, "您输入的APPID非法");
		else{
			this.context = context;
			this.api= WXAPIFactory.createWXAPI(context, app_id,false);
			this.api.registerApp(app_id);
		}
		
	}

	public void setShareDate(Map<String, Object> map, int platfrom,
			IShareCallBack shareCallback) 
	{
        
    	isfriends = platfrom==1? true:false;
		// Precedence matters: a map holding both "bojoytext" and "bojoyimage" shares only the
		// text.
		if (map.get("bojoytext") != null) {
			String text = (String) map.get("bojoytext");
			ShareTextToFriend(text);
		} else if (map.get("bojoybitmap") != null
				&& map.get("bojoybitmap") instanceof Bitmap) {
			Bitmap bmp = (Bitmap) map.get("bojoybitmap");
			ShareImage(bmp);
		} else if (map.get("bojoyimage") != null) {
			String url = (String) map.get("bojoyimage");
			ShareImage(url);
			
		}else if (map.get("bojoyhtmlurl") != null) {
				String htmlTitle = (String)map.get("bojoyhtmltitle") == null ? "" : (String) map.get("bojoyhtmltitle");
				String htmlSummary = (String)map.get("bojoyhtmlsummary") == null ? "" : (String) map.get("bojoyhtmlsummary");
				String htmlUrl = (String) map.get("bojoyhtmlurl");
				// A thumbnail Bitmap takes priority over the image URL; the cast fails if this
				// value is not a Bitmap.
				Bitmap thum  = (Bitmap)map.get("bojoyhtmlthumbmp");
				String htmlImageUrl=(String) (map.get("bojoyhtmlimageurl") == null ? "" : map.get("bojoyhtmlimageurl"));
			    if(thum!= null) ShareHtml(htmlUrl, htmlTitle, htmlSummary, thum);
			    else {
			    	Log.i("setsharedate function", "share html >>>>>htmlImageurl");
			    	// With no image URL the empty string is neither a web address nor an existing
			    	// file, so the user only sees the not-found toast.
			    	ShareHtml(htmlUrl, htmlTitle, htmlSummary, htmlImageUrl);
			    }
		}else{
			 ZaltadorUtils.showToast(context, "分享参数非法");
		}
	}

	private void ShareTextToFriend(String text) 
	{
		// Null or empty text returns without sharing or any message.
		if(text== null || text.length() == 0 ) return;
		else{ 
			WXTextObject wxtext = new WXTextObject();                            
		    wxtext.text = text;                           
		    WXMediaMessage wxmsg = new WXMediaMessage(wxtext);                               
		    wxmsg.description = text;                                                                   
		    SendMessageToWX.Req req = new SendMessageToWX.Req();    
		    req.message = wxmsg; 
		    req.scene =isfriends? SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;                                
		    api.sendReq(req);                                                         
		}
	}

	private void ShareImage(Bitmap bmp) {
			ShareImageForBitmap(bmp);
	}

	@SuppressLint("HandlerLeak")
	private void ShareImage(String url) {
		if(url.lastIndexOf("http://") > -1 || url.lastIndexOf("https://") > -1)
		{
			Handler ShareImageHandler = new Handler() {
				public void handleMessage(Message msg) 
				{
					// A what of -1 means loading failed and drops the share; any other value
					// shares the Bitmap in msg.obj.
					if(msg.what != -1){
						if(msg.what == 0)
							ShareImageForBitmap((Bitmap)msg.obj);
						else 
							ShareImageForBitmap((Bitmap)msg.obj);
					}
				}
			};  	
			// The no-argument Handler binds to the calling thread's Looper, so this method must be
			// called on a thread that has one, such as the main thread.
			new Thread(new ZaltadorPlatfromRunnable(ShareImageHandler, url, isfriends)).start(); 
		}else	
		{
				File file = new File(url);
				if(!file.exists())
				{
					Toast.makeText(context, "图片:"+url+"不存在",
							Toast.LENGTH_LONG).show();		
					return;
				}else{
					// decodeFile can return null for an unreadable file, in which case nothing
					// is shared.
					Bitmap bmp = BitmapFactory.decodeFile(url);
					if(bmp == null) return;
					ShareImageForBitmap(bmp);
		    }
		}
	}
	private void ShareHtml(String pageurl, String pagetitle, String pagedescription,
			Bitmap bmp) 
	{
		Log.i("htmlShare function Bitmap", "isfriend" + isfriends);
		Log.i("htmlShare function Bitmap", "title:>>>>>>" + pagetitle +">>>>>>>summary:"+pagedescription + ">>>>>>>>>html:"+pageurl+ ">>>>Bitmap" +bmp);
		WXWebpageObject wxweb = new WXWebpageObject();                                      
		wxweb.webpageUrl = pageurl;                                
		WXMediaMessage msg = new WXMediaMessage(wxweb);                                   
		// Timeline posts use the description as title, while chat sessions use the page title.
		if(isfriends) msg.title = pagedescription;
		else msg.title = pagetitle;
		msg.description =  pagedescription ;                                                         
		// WeChat receives a 150x150 scaled copy as the thumbnail.
		Bitmap thumbmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);                   
        Bitmap thumbmp1 = Bitmap.createScaledBitmap(bmp, 150, 150, true);  
        Log.i("Util BmpToByteArray", thumbmp.getByteCount() + "");
        Log.i("byte[]:", Util.bmpToByteArray(thumbmp1, true).toString());
		msg.thumbData = Util.bmpToByteArray(thumbmp, true);                           
		SendMessageToWX.Req req = new SendMessageToWX.Req();                        
		// The transaction tag is "webpage" followed by the current millisecond count.
		req.transaction = buildTransaction("webpage");                   
		req.message = msg;                                
		req.scene = isfriends? SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;                                 
		api.sendReq(req);                                                         
	}
	
	@SuppressLint("HandlerLeak")
	private void ShareHtml(String pageurl, String pagetitle, String pagedescription,
			String url)
	{   
		Log.i("htmlShare function imgurl", "function input");
		if(url.lastIndexOf("http://")>-1  || url.lastIndexOf("https://") > -1)
		{
			Handler htmlShareImageHandler = new Handler() {       	
				
				public void handleMessage(Message msg) {
					// On a load failure nothing is shared and no toast is shown; the failure is
					// only logged.
					if(msg.what == -1){       
						Log.i("htmlShare function imgurl", "image loader error");
					}else {       	  										 
						Log.i("htmlShare function imgurl", "image loader success");
						ShareHtml(pageurl, pagetitle, pagedescription,(Bitmap) msg.obj);
					}  
				}
			};  
     		new Thread(new ZaltadorPlatfromRunnable(htmlShareImageHandler, url, isfriends)).start(); 
		}else{
			// A non-URL string is read as a local path; a missing or undecodable file ends the
			// share.
			File file = new File(url);
			if(!file.exists())
			{
				Toast.makeText(context, "图片:"+url+"不存在",
						Toast.LENGTH_LONG).show();		
				return;
			}else
			{
				Log.i("htmlShare function imgurl", "nativeimage start loader");
				Bitmap bmp = BitmapFactory.decodeFile(url);
				Log.i("htmlShare function imgurl", "nativeimage loader end" + bmp);
				if(bmp == null) return;
				ShareHtml(pageurl, pagetitle, pagedescription,bmp);
			}
		}
	}
	private void ShareImageForBitmap(Bitmap bmp)
	{                             
		 WXImageObject wximg = new WXImageObject(bmp);                                       
		 WXMediaMessage wxmsg = new WXMediaMessage();                                     
		 wxmsg.mediaObject = wximg;                                                                           
		 Bitmap thumbBm = Bitmap.createScaledBitmap(bmp, 150, 150, true);                    
		 // The source Bitmap is recycled once the thumbnail exists, so a Bitmap supplied in the
		 // map cannot be drawn after sharing.
		 bmp.recycle();                                                                                      
		 wxmsg.thumbData = Util.bmpToByteArray(thumbBm, true);                                
		 SendMessageToWX.Req req = new SendMessageToWX.Req();                                   
		 req.transaction = buildTransaction("img");                                                    
		 req.message = wxmsg;                                                                
		 req.scene = isfriends?  SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;                          
		 api.sendReq(req); 
	}
	/**
	 * Prefixes the current time in milliseconds with the type, for example "img12345"; a null type
	 * yields only the number.
	 */
	private String buildTransaction(String type) {
  
		return type == null ? String.valueOf(System.currentTimeMillis()) : type                
					+ System.currentTimeMillis();    
	}

}
