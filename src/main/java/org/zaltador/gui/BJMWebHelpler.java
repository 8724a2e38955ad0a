/*
 * Shows a WebView, with a loading overlay, inside a host FrameLayout, driven by Handler messages.
 * The constructor stores the activity and frame in weak references, builds the overlay and creates
 * the Handler. Public Invoke methods pack their arguments into a Bundle and post them. The Handler
 * then runs the private setters on the thread that built it. A create message must be handled
 * before any other message, because every setter reads the shared static WebView, and the view
 * only joins the frame on the first size message.
 */
package org.zaltador.gui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.zaltador.foundation.BJMFoundationDefine;

/**
 * Static-only state: one WebView at a time per process, shared by every instance.
 */
public class BJMWebHelpler{//网页浏览界面实现
	/**
	 * Scale in percent, passed to setInitialScale. It starts at 0, bulletin mode sets 100, an
	 * HTML-width size recomputes it, and SetScale only raises it.
	 */
	private static float sScale;//默认的网页缩放比例
	//弱引用保存界面对象
	private static WeakReference<WebView> sWebView = null;
	private static WeakReference<LinearLayout> sLinearLayout = null;
	private static WeakReference<Activity> sActivity = null;
	private static WeakReference<FrameLayout> sFrameLayout = null;
	//在加入FrameLayout之前保持强引用，避免被回收
	private static WebView sHeldWebView = null;
	private static LinearLayout sHeldLinearLayout = null;
	/**
	 * Loading overlay built once in initProgress. It is added to the frame on the first load start
	 * and then only shown or hidden.
	 */
	private static RelativeLayout progress;
	/**
	 * Bound to the looper of the thread that calls the constructor, so the construction thread
	 * decides where all view work runs.
	 */
	private static Handler sWebViewHandler = null;
    /**
     * Message codes. Codes 9 and 10 are posted internally, by JumpToUrl and by page progress.
     */
    public  static final int MSG_CREATE_WEB_VIEW    	  = 0;  
    public  static final int MSG_SET_SIZE    			  = 1;  
    public  static final int MSG_SET_POSITION  			  = 2;  
    public  static final int MSG_JUMP_TO_URL    		  = 3;  
    public  static final int MSG_SET_VISIBLE 			  = 4;  
    public  static final int MSG_REMOVE_WEB_VIEW 		  = 5;  
    public  static final int MSG_SET_BACKGROUND  		  = 6;  
    public  static final int MSG_SET_SCALE    			  = 7;  
    public  static final int MSG_SET_SIZE_HTML_WIDTH      = 8;  
    public  static final int MSG_LOAD_START      = 9;  
    public  static final int MSG_LOAD_COMPLETE      = 10;    
    /**
     * Bundle keys written by the Invoke methods. handleMessage reads the same keys as literal
     * strings, so a change here must be repeated there.
     */
    private static final String PARAM_HEIGHT           = "height";
    private static final String PARAM_HTML_WIDTH       = "htmlwidth";
    private static final String PARAM_POS_X            = "posx";
    private static final String PARAM_POS_Y            = "posy";
    private static final String PARAM_SCALE            = "scale";
    private static final String PARAM_URL              = "url";
    private static final String PARAM_USE_BACKGROUND   = "usebackground";
    private static final String PARAM_VISIBLE          = "visible";
    private static final String PARAM_WIDTH            = "width";
    private static final String PARAR_USE_BULLTINMODE  = "bulltinmode";
    private static final String PARMA_SUPPORT_ZOOM     = "zoom";
    /**
     * Must run before any Invoke call, since those post to the Handler created here.
     */
    public BJMWebHelpler(Activity activity, FrameLayout FrameLayout){
    	BJMWebHelpler.sActivity = new WeakReference<Activity>(activity);
    	BJMWebHelpler.sFrameLayout = new WeakReference<FrameLayout>(FrameLayout);
    	initProgress(activity,"正在加载...");
    	InitHandler();
    }
 /**
  * Builds a new WebView and its wrapping LinearLayout but does not attach them to the frame; the
  * first size message does that.
  */
 private static void CreateWebView(final boolean bUseBulletinMode) {
    	sWebView = new WeakReference<WebView>(sHeldWebView = new WebView(sActivity.get()){
    		@Override
    		public boolean onKeyDown(int keyCode, KeyEvent event) {
    			// The key listener sees a key before onKeyDown does. Any key-down it leaves
    			// unhandled is consumed here, so no key-down reaches the activity.
    			return true;
    		}
    	});
    	
    	//如果是公告板模式，会对网页做一些简化，如屏蔽缩放
    	if (bUseBulletinMode) {
    		System.out.println("公告板模式");
    		sScale = 100;
    		sWebView.get().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		sWebView.get().setHorizontalScrollbarOverlay(true);
    		sWebView.get().getSettings().setJavaScriptEnabled(true);
    		sWebView.get().getSettings().setSupportZoom(false);
    		sWebView.get().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  
    		
    		sWebView.get().setWebViewClient(new WebViewClient() {
    			@Override
    			public boolean shouldOverrideUrlLoading(WebView view, String url) {
    				BJMWebHelpler.OpenBrowser(url);
    				return true;
    			}
    		});
    	}else{
    		// In normal mode a plain WebViewClient keeps navigation inside this view, with
    		// JavaScript, DOM storage, file access and network images enabled.
    		WebSettings webSettings = sWebView.get().getSettings();
    		webSettings.setBlockNetworkImage(false);
    		webSettings.setBlockNetworkLoads(false);
    		webSettings.setAllowFileAccess(true);
    		webSettings.setJavaScriptEnabled(true);
    		//hide the zoom icons
    		webSettings.setBuiltInZoomControls(false);
    		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    		webSettings.setLoadsImagesAutomatically(true);//auto load images
    		webSettings.setDomStorageEnabled(true);
    	    sWebView.get().setWebViewClient(new WebViewClient());
    	    System.out.println("java set bulltin mode");
    	    }
    	sWebView.get().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				boolean ret = false;
				// Back steps through the page history while there is any. Any other key, or back
				// with no history, drops focus and is left unhandled.
				if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && sWebView.get().canGoBack()){
					sWebView.get().goBack();
					ret = true;
				}else{
					sWebView.get().clearFocus();
				}
				
				return ret;
			}
		});
    	// Downloads are not handled in-app; the URL goes to the system chooser.
    	sWebView.get().setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				BJMWebHelpler.OpenBrowser(url);
			}
		});
    	sWebView.get().setWebChromeClient(new WebChromeClient() {
    	        @Override
    	        public void onProgressChanged(WebView view, int newProgress) {
    	            // Reaching 100 percent posts a completion message, which hides the overlay on
    	            // the Handler thread.
    	            if (newProgress == 100) {
    	            	sWebViewHandler.sendEmptyMessage(MSG_LOAD_COMPLETE);
    	            }
    	            super.onProgressChanged(view, newProgress);
    	        }
    	    });
    	// Adding the WebView here gives it LinearLayout.LayoutParams, which the size, position and
    	// overlay code later cast to.
    	sLinearLayout = new WeakReference<LinearLayout>(sHeldLinearLayout = new LinearLayout(sActivity.get()));//create new sLinearLayout
    	sLinearLayout.get().addView(sWebView.get());
    }
 	//初始化消息循环Handler
    private static void InitHandler(){
    	sWebViewHandler = new Handler(){
    		@Override
    		public void handleMessage(Message message){
    			// Every case assumes the create message was handled earlier, except the two
    			// progress cases, which also need the frame and the WebView.
    			synchronized(this){
	    			switch(message.what){
		    			case MSG_CREATE_WEB_VIEW:
		    				System.out.println("create");
	           				BJMWebHelpler.CreateWebView(message.getData().getBoolean("bulltinmode"));
				            break;
		    			case MSG_SET_SIZE:
		    				BJMWebHelpler.SetSize(message.getData().getFloat("width"), message.getData().getFloat("height"));
		    				break;
		    			case MSG_SET_POSITION:
		    				BJMWebHelpler.SetPosition(message.getData().getFloat("posx"), message.getData().getFloat("posy"));
		    				break;
		    			case MSG_JUMP_TO_URL:
		    				BJMWebHelpler.JumpToUrl(message.getData().getString("url"));
		    				System.out.println("url");
		    				break;
		    			case MSG_SET_VISIBLE:
		    				BJMWebHelpler.SetVisible(message.getData().getBoolean("visible"));
		    				break;
		    			case MSG_REMOVE_WEB_VIEW:
		    				BJMWebHelpler.RemoveWebView();
		    				break;
		    			case MSG_SET_BACKGROUND:
		    				BJMWebHelpler.SetUseBackground(message.getData().getBoolean("usebackground"));
		    				break;
		    			case MSG_SET_SCALE:
		    				BJMWebHelpler.SetScale(message.getData().getFloat("scale"));
		    				break;
		    			case MSG_SET_SIZE_HTML_WIDTH:
		    				BJMWebHelpler.SetSizeHtmlWidth(message.getData().getFloat("width"),message.getData().getFloat("height"),message.getData().getFloat("htmlwidth"));
		    				break;
		    			case MSG_LOAD_START:
		    				showProgress();
	    					break;
	    				case MSG_LOAD_COMPLETE:
	    					dismissProgress();
	    					break;
	    				default: break;
	    			}
    			}
    		}
    	};
    }
    /**
     * Posts the create request; the other messages must be sent after it.
     */
    public static void InvokeCreateWebViewMessage(boolean bUseBulletinMode){
    	Message msg = new Message();
    	msg.what = MSG_CREATE_WEB_VIEW;
    	
    	Bundle bundle = new Bundle();
    	bundle.putBoolean(PARAR_USE_BULLTINMODE, bUseBulletinMode);
    	msg.setData(bundle);
    	
    	sWebViewHandler.sendMessage(msg);
    }
    /**
     * Removal detaches the views but keeps the static references, so later setter messages still
     * act on the detached WebView.
     */
    public static void InvokeRemoveWebViewMessage(){sWebViewHandler.obtainMessage(MSG_REMOVE_WEB_VIEW).sendToTarget();}
    public static void InvokeJumpToUrlMessage(String szUrl){
    	Message msg = new Message();
    	msg.what = MSG_JUMP_TO_URL;//msg类型
    	
    	Bundle bundle = new Bundle();//存放url
    	bundle.putString(PARAM_URL, szUrl);
    	msg.setData(bundle);
    	
    	sWebViewHandler.sendMessage(msg);
    }
    public static void InvokeSetSizeMessage(float nWidth, float nHeight){
    	Message msg = new Message();
    	msg.what = MSG_SET_SIZE;
    	
    	Bundle bundle = new Bundle();
    	bundle.putFloat(PARAM_WIDTH, nWidth);
    	bundle.putFloat(PARAM_HEIGHT, nHeight);
    	msg.setData(bundle);
    	
    	sWebViewHandler.sendMessage(msg);
    }
    //指定HTML窗口的宽度，根据实际网页的宽度计算缩放比例，对于居中显示而又不能居中显示的网页比较有用
    public static void InvokeSetSizeHtmlWidthMessage(float nWidth, float nHeight, float nHtmlWidth){
    	Message msg = new Message();
    	msg.what = MSG_SET_SIZE_HTML_WIDTH;
    	
    	Bundle bundle = new Bundle();
    	bundle.putFloat(PARAM_WIDTH, nWidth);
    	bundle.putFloat(PARAM_HEIGHT, nHeight);
    	bundle.putFloat(PARAM_HTML_WIDTH, nHtmlWidth);
    	msg.setData(bundle);
    	
    	sWebViewHandler.sendMessage(msg);
    }
    public static void InvokeSetPositionMessage(float nPosX, float nPosY){
    	Message msg = new Message();
    	msg.what = MSG_SET_POSITION;
    	
    	Bundle bundle = new Bundle();
    	bundle.putFloat(PARAM_POS_X, nPosX);
    	bundle.putFloat(PARAM_POS_Y, nPosY);
    	msg.setData(bundle);
    	
    	sWebViewHandler.sendMessage(msg);
    }
    public static void InvokeSetVisibleMessage(boolean bVisible) {    	
    	Message msg = new Message();
    	msg.what = MSG_SET_VISIBLE;
    	
    	Bundle bundle = new Bundle();
    	bundle.putBoolean(PARAM_VISIBLE, bVisible);
    	msg.setData(bundle);
    	
    	sWebViewHandler.sendMessage(msg);
    }
    public static void InvokeSetBackgroundMessage(boolean bTransparent) {    	
    	Message msg = new Message();
    	msg.what = MSG_SET_BACKGROUND;
    	
    	Bundle bundle = new Bundle();
    	bundle.putBoolean(PARAM_USE_BACKGROUND, bTransparent);
    	msg.setData(bundle);
    	
    	sWebViewHandler.sendMessage(msg);
    }
    /**
     * The load starts first, then a start message is queued so the overlay appears once the
     * Handler runs it.
     */
    private static void JumpToUrl(String url){
    	sWebView.get().loadUrl(url);
    	sWebViewHandler.sendEmptyMessage(MSG_LOAD_START);
    }
    /**
     * Resizes, then reapplies the stored scale. Passing sScale to SetScale leaves it unchanged.
     */
    private static void SetSize(float nWidth, float nHeight) {
    	SetSizeOriginal(nWidth, nHeight);
    	SetScale(sScale);//使用默认的缩放比例
    }
    private static void SetSizeHtmlWidth(float nWidth, float nHeight, float nHtmlWidth) {
    	if (nHtmlWidth == 0) {//不支持
    		SetSize(nWidth, nHeight);
    	}else{//支持指定html窗口的大小，根据当前窗口的大小计算出缩放比例
    		SetSizeOriginal(nWidth, nHeight);
    		// The scale is assigned directly, before SetScale, so this is the one path that can
    		// lower it. With 720 over 960 it becomes 75 even if it was 100.
    		sScale = (nWidth / nHtmlWidth) * 100;
    		BJMFoundationDefine.LogD("html scal " + sScale);
        	SetScale(sScale);
    	}
    }
    //设置窗口的大小，不修改缩放比例
    private static void SetSizeOriginal(float nWidth, float nHeight) {//在屏幕显示窗口
    	// The first size call attaches the layout to the frame. After that the frame owns the
    	// views, so the strong holders are released.
    	if (sFrameLayout != null) {//如果存在layout
    		if( sLinearLayout.get().getParent() == null) {
    			sFrameLayout.get().addView(sLinearLayout.get());
    			sHeldWebView = null;
    			sHeldLinearLayout = null;
    		}
    	}
    	// Width and height are truncated to whole pixels by the int cast.
    	LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)sWebView.get().getLayoutParams();
    	if (layoutParams != null) {
    		layoutParams.width = (int)nWidth;
    		layoutParams.height = (int)nHeight;
    		sWebView.get().setLayoutParams(layoutParams);
    	}
    }
    private static void SetPosition(float nPosX, float nPosY) {
    	// Position is expressed as left and top margins inside the wrapping LinearLayout,
    	// truncated to whole pixels.
    	LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)sWebView.get().getLayoutParams();
    	if (layoutParams != null) {
    		layoutParams.leftMargin = (int)nPosX;
    		layoutParams.topMargin = (int)nPosY;
    		sWebView.get().setLayoutParams(layoutParams);
    	}
    }
    private static void SetVisible(boolean bVisible) {
    	if (bVisible) {
    		sWebView.get().setVisibility(View.VISIBLE);
    	}else{
    		// INVISIBLE keeps the view's space in the layout, unlike GONE.
    		sWebView.get().setVisibility(View.INVISIBLE);
    	} 	
    }
    /**
     * Wraps the view intent in a chooser titled 打开页面 and starts it from the stored activity.
     */
    public static final void OpenBrowser(String szUrl){
    	 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(szUrl));
    	
    	intent = Intent.createChooser(intent,  "打开页面");
    	sActivity.get().startActivity(intent);
    }
    private static void RemoveWebView() {
    	if ((sFrameLayout != null) && (sLinearLayout != null)) {
    		// The WebView is removed from its layout, the layout from the frame, and the overlay
    		// too if it was ever added.
    		sLinearLayout.get().removeView(sWebView.get());
	    	sFrameLayout.get().removeView(sLinearLayout.get());
	    	
	    	if(sFrameLayout.get().indexOfChild(progress)>=0){
	    		BJMFoundationDefine.LogD("remove pogress");
	    		sFrameLayout.get().removeView(progress);
			}
    	} 	
    }
    public static void SetUseBackground(boolean bTransparent) {
    	if (bTransparent) {
    		// true paints the view opaque white; false sets a fully transparent colour so content
    		// behind the frame shows through.
    		sWebView.get().setBackgroundColor(0xFFFFFFFF);
    	}else{
    		sWebView.get().setBackgroundColor(0x00000000);
    	}
    }
    public static void SetScale(float scale){
    	// Keeps the larger of the stored and the requested scale. With a stored 150, a request of
    	// 120 keeps 150 and one of 180 stores 180.
    	sScale = scale < sScale ? sScale : scale;
    	BJMFoundationDefine.LogD("SetScale " + scale + ", scale " + sScale);
    	sWebView.get().setInitialScale((int)sScale);//设置缩放比例，小数部分被舍去
    } 
    private static void dismissProgress() {
    	// Hides rather than removes, so a later load start only needs to make the overlay visible
    	// again.
    	if(sFrameLayout.get().indexOfChild(progress)>=0 && progress.getVisibility() == View.VISIBLE){
    		BJMFoundationDefine.LogD("dismiss pogress");
    		progress.setVisibility(View.GONE);
    	}
    }
    private static void showProgress() {
    	if(sFrameLayout.get().indexOfChild(progress)<0){//未添加
    		// The overlay copies the WebView's size and margins, so it covers the same area of the
    		// frame. Those values are read once, when the overlay is first added, and later size
    		// changes do not move it.
    		LinearLayout.LayoutParams layoutparm = (LinearLayout.LayoutParams) sWebView.get().getLayoutParams();
    		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
    				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    		params.width = layoutparm.width;
    		params.height = layoutparm.height;
    		params.leftMargin = layoutparm.leftMargin;
    		params.topMargin = layoutparm.topMargin;
    		sFrameLayout.get().addView(progress, params);
    		BJMFoundationDefine.LogD("show pogress");
    	}
    	if(progress.getVisibility() != View.VISIBLE){
    		progress.setVisibility(View.VISIBLE);
    	}
	}
    private static void initProgress(Context context, String theme) {
		// Builds a RelativeLayout that centres a horizontal row of a spinner and a white label on
		// a faint translucent background.
		progress = new RelativeLayout(context);
		LinearLayout myDialogView = new LinearLayout(context);
		LinearLayout.LayoutParams mylayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		myDialogView.setBackgroundColor(0x10000000);
		myDialogView.setLayoutParams(mylayoutParams);
		myDialogView.setPadding(10, 10, 20, 10);
		myDialogView.setOrientation(LinearLayout.HORIZONTAL);

		ProgressBar mProgressBar = new ProgressBar(context);
		TextView mTextView = new TextView(context);
		mTextView.setTextColor(0xffffffff);
		mTextView.setText(theme);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		myDialogView.addView(mProgressBar, mylayoutParams);
		// The same params object is reused: the progress bar keeps wrap content, then the text
		// gets full height and a 10 pixel left gap.
		mylayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		mylayoutParams.leftMargin = 10;
		myDialogView.addView(mTextView, mylayoutParams);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		progress.addView(myDialogView, params);
		// This listener returns false, so it consumes no touch.
		progress.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}
}
