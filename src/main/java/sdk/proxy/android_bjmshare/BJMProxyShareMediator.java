/*
 * Passes share requests to the platform api returned by ZaltadorPlatfrom.getdefault().
 * getBJMShareSdkSocialsdk creates the single instance. Its constructor fetches the api once and
 * builds a Handler on the current activity's main looper. ShareInfo stores the content in static
 * fields and posts message 1. share() then runs on the main thread and chooses one share call
 * based on which fields are non-empty.
 */
package sdk.proxy.android_bjmshare;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import base.proxy.mediator.BJMProxyMediator;

import com.GF.platfrom.ZaltadorPlatfrom;
import com.GF.platfrom.api.IZaltador;

public class BJMProxyShareMediator extends BJMProxyMediator {

	private static IZaltador api = null;
	private static String title;
	private static String summary;
	private static String imgurl;
	private static String htmlurl;
	private static String wxFlag;
	private static BJMProxyShareMediator instance = null;
	private static Handler handler = null;
	private static Object block = new Object();
	public BJMProxyShareMediator(){
		if(api == null){
			api = ZaltadorPlatfrom.getdefault();
		}
		InitHandler();
	}
	
	 @Override
	 public void InitHandler()
	 {
		 if(handler == null)
		 {
			 // Created only once, and message 1 runs share() on the main looper's thread.
			 handler = new Handler(sCurActivity.getMainLooper()){
				 @Override
				    public void handleMessage(Message msg) {
					 switch(msg.what)
					  {
					  case 1:
				    	 share();
				    	 break;
					  default:
						  break;
					  }
			        }
			 };
			 // Once the handler exists, this wakes one thread waiting on block, if there is one.
			 synchronized(block)
		      {
		    	 block.notify();
		      }
		 }
	 }
	public static Object getBJMShareSdkSocialsdk(){
		if (instance == null) {
			instance = new BJMProxyShareMediator();
		}
		BJMProxyMediator.setInstance(instance);		
		return instance;
	}
	
	public static void RegisterPlatfrom(String qqAppid,String wechatAppid){
		Log.i("BJMEngine>>>>>register","Bjmproxycontext>>>>>>>>"+sCurActivity+">>>>>>>wechatAppid"+wechatAppid+">>>>>>>qqAppid"+qqAppid);		
		// Each id is registered on its own; an empty id is skipped.
		if(!TextUtils.isEmpty(wechatAppid))
		api.registerPlatfrom(sCurActivity, null, wechatAppid);
		if(!TextUtils.isEmpty(qqAppid))
	    api.registerPlatfrom(sCurActivity, qqAppid, null);
	}
	public static void ShareInfo(final String stitle,final String ssummary,final String simgurl,final String shtmlurl,final String wxflag){
		title=stitle;
		summary=ssummary;
		imgurl=simgurl;
		htmlurl=shtmlurl;
		wxFlag=wxflag;				
		Log.i("BJMProxyshareMediator shareInfo function",title+">>>>>>"+summary+">>>>>>>"+imgurl+">>>>>>"+htmlurl+">>>>>>"+wxFlag);
		// The handler is only created by the constructor, so getBJMShareSdkSocialsdk must have run
		// first. If ShareInfo is called twice before the message is handled, both messages read
		// the second set of fields.
		handler.sendEmptyMessage(1);
	}
	
	private void share(){
		Log.i("BJMProxyshareMediator share function",title+">>>>>>"+summary+">>>>>>>"+imgurl+">>>>>>"+htmlurl+">>>>>>"+wxFlag);
		// flag whether the image is a network address
		if(imgurl.indexOf("http://")>=0||imgurl.indexOf("https://")>=0)
		    api.setPlatfromFlag(wxFlag,true);
		else
			api.setPlatfromFlag(wxFlag,false);
						
				// The first non-empty case wins, in this order: html link, image with text, image
				// alone, title, then summary. When all are empty, nothing is shared. For example,
				// htmlurl empty, imgurl "a.png", title "T" and summary empty gives
				// shareImageText("a.png", "T"). When both texts are present, the summary is used
				// instead of the title.
				if(!TextUtils.isEmpty(htmlurl)) {				
					api.shareHtml(htmlurl, title, summary, imgurl);
				}
				else if((!TextUtils.isEmpty(imgurl)&&!TextUtils.isEmpty(title))||(!TextUtils.isEmpty(imgurl)&&!TextUtils.isEmpty(summary))){					
					if(TextUtils.isEmpty(summary))
					api.shareImageText(imgurl, title);
					else
					api.shareImageText(imgurl, summary);
				}else if(!TextUtils.isEmpty(imgurl)){
					api.shareImage(imgurl);
				}else if(!TextUtils.isEmpty(title)){
					api.shareText(title);
				}else if(!TextUtils.isEmpty(summary)){
					api.shareText(summary);
				}
			
	}
	
}
