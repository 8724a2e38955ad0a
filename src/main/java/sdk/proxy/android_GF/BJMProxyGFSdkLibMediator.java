/*
 * Bridges native game code to the GF SDK through a message queue. Static Send methods store their
 * arguments in static fields and post a message code to a Handler on the current activity's main
 * looper. The handler then calls the matching SDK method, which reads those fields. SDK events
 * come back through a listener that updates the login flag and queues native callbacks onto the GL
 * view. The mediator must be constructed first, with sApplication and sCurActivity already set,
 * because the constructor builds the handler. When m_platformFlag is 1, login, logout and
 * switch-account messages are skipped and SET_EXTEND messages are acted on.
 */
package sdk.proxy.android_GF;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import base.proxy.BJMProxyJniMethod;
import base.proxy.mediator.BJMProxyMediator;
import base.proxy.utils.BJMProxyUtils;

import org.zaltador.BJMGFCommon;
import org.zaltador.gamefriendsdk.app.BJMGFSdk;
import org.zaltador.gamefriendsdk.app.BJMGFSdkListener;
import org.zaltador.publish.BJMPublishLoader;

import sdk.proxy.android_conversion.BJMProxyConversionMediator;

public class BJMProxyGFSdkLibMediator extends BJMProxyMediator {
	/**
	 * Latest constructed instance. It is attached as msg.obj to every posted message, although the
	 * handler below never reads obj.
	 */
	private static BJMProxyGFSdkLibMediator mMediator;

    /**
     * Message codes read by the handler's switch. A code that reaches the handler with no case is
     * silently ignored.
     */
    private static final int INIT = 1;
    private static final int LOGIN = 2;
    private static final int SWITCH_ACCOUNT = 3;
    private static final int LOGOUT = 4;
    private static final int PAY_FOR_PRODUCT = 5;
    private static final int SHOW_QA = 6;
    private static final int SHOW_SEND_QA = 7;
    private static final int SET_EXTEND = 8;
    private static final int SET_CALLBACK_PUBLISH_WISH = 9;
    private static final int SET_SHARESDK_PARAM = 10;
    private static final int SET_GOOGLE_CONVERSION = 11;
    private static final int SET_USE_APP_CHECK = 12;
    
    
    
    /**
     * Any value above zero turns app check on when SET_USE_APP_CHECK is handled. Zero or a
     * negative value turns it off.
     */
    private static int m_useAppCheck;
    private static String m_strAppKey = "";
    private static String m_strAppId = "";
    /**
     * Stays 1 until SendInitMessageToHandler overwrites it. Init passes it to initSdk unchanged.
     */
    private static int m_nOrientation = 1;
    private static String m_channel = "";
    private static String m_gameDomain = "";

    /**
     * Payment fields hold only the most recent request. PayForProduct reads them when the message
     * is handled, not when it is sent, so two pay calls before the handler runs both charge with
     * the second call's values.
     */
    private static String m_strProductID = "";
    private static String m_strProductName = "";
    private static String m_strServerID = "";
    private static String m_strRoleID = "";
    private static String m_strRoleName = "";
    private static String m_strOrderSerial = "";
    private static int m_netWork;
    private static int m_nCount;
    private static float m_fMoney;
    
    /**
     * Created once by InitHandler. It must exist before any Send method other than
     * SendInitMessageToHandler is called, since those call it directly and do not wait.
     */
    private static Handler sGFSdkHandler;

    /**
     * Read only by setExtend, which runs only in platform mode.
     */
    private static String extendToken;
    private static String extendPassport;
    private static String extendUUID;
    private static String extendUid;
    private static int m_UserInner = 0;
    /**
     * These flags are forwarded to initSdk as they are. m_platformFlag also selects platform mode
     * through isPlatformFlag.
     */
    private static int m_IsInReviewState = 0;
    private static int m_platformFlag = 0;
    private static int m_sdkType = 0;
    private static int m_wapRecharge = 0;
    /**
     * Held until the SET_CALLBACK_PUBLISH_WISH message runs callbackPublishWish.
     */
    private static String m_wishOrderId;
    private static String m_wishDelivery;
    private static String m_wishExt;
    /**
     * Held until the SET_SHARESDK_PARAM message runs setShareSdkParam.
     */
    private static String m_shareKey;
    private static String m_qqId;
    private static String m_qqKey;
    private static String m_wechatId;
    private static String m_wechatSecret;

	private static String m_googleRegisterValue;
	private static String m_googleRegisterCode;
	private static String m_googleDownloadCash;
	private static String m_googleDownloadCode;
	private static String m_inmobiConversionId;
	private static String m_googleConversionId;
	public static String m_mtaRegisterValue;
	public static String m_mtaRegisterCode;
	private static String m_baiduRegisterCode;
	private static String m_baiduRegisterValue;
	private static String m_baiduRegisterChannel;
	private static String m_baiduConversionKey;
	private static String m_mtaConversionKey;
	private static String m_mtaConversionId;

    private static String m_gameId = "";
    private static String m_gameVersion = "";
    private static String m_gameOperator = "";
    /**
     * A value of "0" turns SDK debug mode on in Init, and any other value turns it off. A blank
     * debug argument leaves the current value in place.
     */
    private static String m_debug = "0";
    
    /**
     * Monitor shared by InitHandler's notify and SendInitMessageToHandler's wait.
     */
    private static Object block = new Object();
    
    /**
     * Set true only by listener event 3. Init, Logout and events 4 and 8 reset it to false.
     */
    static boolean isLoginFlag = false;
    
	/**
	 * Construction order matters. sApplication must already be set, or registering the callbacks
	 * fails, and sCurActivity must be non-null, because InitHandler takes its main looper.
	 * setInstance registers this object with the base mediator, and isUseSdkExit routes game exit
	 * to onExitGame.
	 */
	public BJMProxyGFSdkLibMediator() 
	{
		Log.i("BJMProxy", "BJMProxyGFSdkLibMediator create");
		isUseSdkExit = true;
		setInstance(this);
		mMediator = this;
		sApplication.registerActivityLifecycleCallbacks(callback);
		InitHandler();	
	}
	
	@Override
	public void InitHandler() {
		if (sGFSdkHandler == null)
        {
        	// The handler is bound to the main looper, so every SDK call it makes runs on the UI
        	// thread whichever thread posted the message.
        	sGFSdkHandler = new Handler(sCurActivity.getMainLooper()) { 
                @Override 
                public void handleMessage(Message msg) 
                { 
                    switch(msg.what) 
                    { 
                    	case INIT:
                    		Init();
                    		break;
                        case LOGIN:
                        	// In platform mode, login, logout and switch account do nothing here,
                        	// and SET_EXTEND works only in that mode.
                        	if (!isPlatformFlag()) {
                        		Login();
                        	}
                            break;
                        // Switch account and logout run the same Logout, which itself asks the SDK
                        // to switch accounts.
                        case SWITCH_ACCOUNT:
                        	if (!isPlatformFlag()) {
                        		Logout();
                        	}
                            break;
                        case LOGOUT:
                        	if (!isPlatformFlag()) {
                        		Logout();
                        	}
                        	break;
                        case PAY_FOR_PRODUCT:
                        	PayForProduct();
                            break;
                        case SHOW_QA:
                        	showQA();
                        	break;
                        case SHOW_SEND_QA:
                        	showSendQA();
                        	break;
                        case SET_EXTEND:
                        	if (isPlatformFlag())
                        		setExtend();
                        	break;
                        case SET_CALLBACK_PUBLISH_WISH:
                        	callbackPublishWish();
                        	break;
                        case SET_SHARESDK_PARAM:
                        	setShareSdkParam();
                        	break;
                        case SET_GOOGLE_CONVERSION:
                        	// The conversion mediator is given the current activity before each
                        	// call, here and in Init and the listener, because sCurActivity can
                        	// change between calls.
                        	BJMProxyConversionMediator.setActivity(sCurActivity);
                        	BJMProxyConversionMediator.downloadConversion(sCurActivity);
                        	break;
                        case SET_USE_APP_CHECK:
                        	BJMGFSdk.getDefault().setUseAppCheck(m_useAppCheck > 0 ? true : false);
                        	break;
                            
                    } 
                } 
            };
            
            // Wakes a caller blocked in SendInitMessageToHandler waiting for the handler; notify
            // wakes only one waiter.
            synchronized(block)
            {
            	block.notify();
            }
        }
	}
	
	/**
	 * Stores the whole init configuration and posts INIT. If the handler does not exist yet, the
	 * caller thread blocks on block until InitHandler builds it. Init reads these fields only when
	 * the message is handled, so a second call made before that replaces the first call's values.
	 */
	public static void SendInitMessageToHandler(String appId, String appKey, String channel, String gameDomain, String debug, final String gameId, String gameVersion, String gameOperator
			, int nOrientation, int netWork, int userInner, int isInReviewState, int platformFlag, int sdkType, int wapRecharge) {
		// If the handler is not built yet, waits for InitHandler to signal; an interrupt only
		// prints a trace, and the wait goes on until the handler exists.
		if (sGFSdkHandler == null)
		{
			synchronized (block) {
				while (sGFSdkHandler == null) {
					try {
						block.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
    	// The message is built before the fields are set. This is harmless because Init reads the
    	// fields only when the message is handled.
    	Message msg = new Message(); 
    	msg.what = INIT;
    	msg.obj = mMediator; 
    	m_strAppId = appId;
    	m_strAppKey = appKey;
    	m_nOrientation = nOrientation;
    	m_channel = channel;
    	m_netWork = netWork;
    	m_UserInner = userInner;
    	m_IsInReviewState = isInReviewState;
    	m_platformFlag = platformFlag;
    	m_sdkType = sdkType;
    	m_wapRecharge = wapRecharge;
    	m_gameDomain = gameDomain;
    	m_gameId = gameId;
    	m_gameVersion = gameVersion;
    	m_gameOperator = gameOperator;
    	// debug must not be null, since trim is called on it. A value such as "  " keeps the
    	// previous m_debug, which is "0" by default.
    	if (debug.trim().length() > 0) {
    		m_debug = debug;
    	}
    	
    	// appKey is left out of this log line.
    	Log.i("BJMEngine", "appId=" + appId + ", " + "channel=" + channel + ", " + "netWork=" + netWork + ", "
    			+ "nOrientation=" + nOrientation + ", " + "userInner=" + userInner + ", " + "isInReviewState=" + isInReviewState + ", " + "platformFlag=" + platformFlag + ", " +
    			"sdkType=" + sdkType + ", " + "wapRecharge=" + wapRecharge);
    	
    	sGFSdkHandler.sendMessage(msg);
	}
	
	/**
	 * obtainMessage takes a message from the pool, and sendToTarget posts it to sGFSdkHandler. It
	 * throws if the handler has not been built yet.
	 */
	public static void SendLoginMessageToHandler() {
		sGFSdkHandler.obtainMessage(LOGIN, mMediator).sendToTarget();
	}
	
	public static void SendLogoutMessageToHandler() {
		sGFSdkHandler.obtainMessage(LOGOUT, mMediator).sendToTarget();
	}
	
	public static void SendSwitchAccountMessageToHandler() {
		sGFSdkHandler.obtainMessage(SWITCH_ACCOUNT, mMediator).sendToTarget();
	}
	
	public static void SendShowQAMessageToHandler() {
		sGFSdkHandler.obtainMessage(SHOW_QA, mMediator).sendToTarget();
	}
	
	public static void SendShowSendQAMessageToHandler() {
		sGFSdkHandler.obtainMessage(SHOW_SEND_QA, mMediator).sendToTarget();
	}
	
	/**
	 * Stores the order details and posts PAY_FOR_PRODUCT. money travels as a float exactly as
	 * given.
	 */
	public static void SendPayForProductMessageToHandler(String orderSerial, String productID, String productName, int count, float money, String ServerID, String roleID) {
    	Message msg = new Message(); 
    	msg.what = PAY_FOR_PRODUCT;
    	msg.obj = mMediator; 
    	m_strProductID = productID;
    	m_strProductName = productName;
    	m_strServerID = ServerID;
    	m_strRoleID = roleID;
    	m_nCount = count;
    	m_fMoney = money;
    	m_strOrderSerial = orderSerial;
    	sGFSdkHandler.sendMessage(msg);
	}
	
	/**
	 * Stores the extend credentials and posts SET_EXTEND. The handler drops that message unless
	 * m_platformFlag is 1.
	 */
	public static void SendSetExtendMessageToHandler(String token, String passport, String uuid, String uid) {
		extendToken = token;
		extendPassport = passport;
		extendUUID = uuid;
		extendUid = uid;
		sGFSdkHandler.obtainMessage(SET_EXTEND, mMediator).sendToTarget();
	}
	
	public static void SendCallbackPublishWishMessageToHandler(String orderId, String delivery, String ext) {
		m_wishOrderId = orderId;
		m_wishDelivery = delivery;
		m_wishExt = ext;
		Log.i("BJMEinge", "order = " + orderId + ", delivery = " + delivery + ", ext = " + ext);
		sGFSdkHandler.obtainMessage(SET_CALLBACK_PUBLISH_WISH, mMediator).sendToTarget();
	}
	
	public static void SendShareSdkParam(String shareKey, String qqId, String qqKey, String wechatId, String wechatSecret){
		m_shareKey = shareKey;
		m_qqId = qqId;
		m_qqKey = qqKey;
		m_wechatId = wechatId;
		m_wechatSecret = wechatSecret;
		sGFSdkHandler.obtainMessage(SET_SHARESDK_PARAM, mMediator).sendToTarget();
	}

	/**
	 * The flag is stored before posting so the handler reads the new value. For example, 2 enables
	 * app check and 0 disables it.
	 */
	public static void SetUseAppCheck(int flag) {
        m_useAppCheck = flag;
		Log.i("BJMEngine", "SetUseAppCheck " + flag);
        sGFSdkHandler.obtainMessage(SET_USE_APP_CHECK, mMediator).sendToTarget();
	}
    
	/**
	 * Once set, nothing shown clears it. After that, onExitGame returns without calling logoutSdk.
	 */
	private static boolean m_forceUnUseSdkExit = false;
	public static void SetForceUnUseSdkExit() {
		m_forceUnUseSdkExit = true;
	}
	
	@Override
	public void onInit() {
		super.onInit();
	}
	
	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() 	{

		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
	
	@Override
	public void onStop() {
		
		super.onStop();
	}
	
	/**
	 * In platform mode, or after SetForceUnUseSdkExit, exit does nothing here. Otherwise logoutSdk
	 * is called on the current activity.
	 */
	@Override
	public void onExitGame() {
		Log.i("BJMEngine", "hwy exit game");
		if (m_forceUnUseSdkExit || isPlatformFlag())
			return;

		Log.i("BJMEngine", "----onExitGame----");
		BJMGFSdk.getDefault().logoutSdk(sCurActivity);
	}
	
	/**
	 * Runs on the main thread through the INIT message. The login flag is reset first. If m_gameId
	 * is empty, initSdk gets its game id, version and operator from BJMPublishLoader instead. An
	 * exception in that branch is only printed, and conversion setup still runs.
	 */
	public static void Init() {

        isLoginFlag = false;
		if (m_debug.equals("0")) {
			BJMGFSdk.getDefault().setDebugMode(true);
		} else {
			BJMGFSdk.getDefault().setDebugMode(false);
		}
		Log.i("BJMEngine", "m_gameDomain = " + m_gameDomain);
		// An explicit game id takes priority. In that branch, exceptions from initSdk are not
		// caught.
		if(!m_gameId.equals(""))
		{
            Log.i("BJMEngine", "m_gameId = " + m_gameId + ", m_gameVersion = " + m_gameVersion + " , m_gameOperator = " + m_gameOperator);
			BJMGFSdk.getDefault().initSdk(sCurActivity, m_strAppId, m_strAppKey, m_channel, true, m_nOrientation, listener, m_UserInner, m_IsInReviewState,
					m_sdkType, m_wapRecharge, m_platformFlag, m_gameId, m_gameVersion, m_gameOperator, m_gameDomain);
		} else
		{
            try {
                BJMGFSdk.getDefault().initSdk(sCurActivity, m_strAppId, m_strAppKey, m_channel, true, m_nOrientation, listener, m_UserInner, m_IsInReviewState,
                        m_sdkType, m_wapRecharge, m_platformFlag, BJMPublishLoader.GetAppID(), BJMPublishLoader.GetAppVersion(), BJMPublishLoader.GetOperator(), m_gameDomain);
            } catch (Exception ex)
            {
				ex.printStackTrace();
            }
		}
        Log.i("BJMEngine", "init OK");
        BJMProxyConversionMediator.setActivity(sCurActivity);
        BJMProxyConversionMediator.initConversion(sCurActivity);
        
        // In platform mode, native code is told that init has finished as soon as initSdk returns.
        // Otherwise that signal waits for listener event 15.
        if (isPlatformFlag()) {
        	// queueEvent runs the runnable on the GL view's own thread, so native callbacks never
        	// run on the UI thread.
        	BJMProxyGFSdkLibMediator.sGLView.queueEvent(new Runnable(){
	   			  @Override
	   			  public void run() {
	   				  BJMProxyJniMethod.nativeOnInitFinish();
	   			  }
	   			});
        }
	}
	
	private void Login() {
		BJMGFSdk.getDefault().loginSdk(sCurActivity);
	}
	
	public static boolean IsLogin() {
		return isLoginFlag;
	}
	
	/**
	 * The flag is cleared before switchAccount, and native code is told about the logout without
	 * waiting for any SDK event.
	 */
	private void Logout() {
		isLoginFlag = false;
		BJMGFSdk.getDefault().switchAccount(sCurActivity);
		BJMProxyGFSdkLibMediator.sGLView.queueEvent(new Runnable(){
  			  @Override
  			  public void run() {
  				  BJMProxyJniMethod.nativeOnUserLogout();
  			  }
  			});
	}
	
	private void SwitchAccount() {
		
		Logout();
		
	}
	
	/**
	 * Reads the fields set by the latest SendPayForProductMessageToHandler call.
	 */
	private void PayForProduct() {
		Log.i("BJMEngine", "m_fMoney = " + m_fMoney);
		
		BJMGFSdk.getDefault().rechargeProduct(sCurActivity, m_strOrderSerial, m_strProductID, m_strProductName, m_nCount, m_fMoney, m_strServerID, m_strRoleID);
	}
	
	private void showQA() {
		BJMGFSdk.getDefault().openCustomService(sCurActivity);
	}
	
	private void showSendQA() {
		BJMGFSdk.getDefault().sendQuestion(sCurActivity);
	}
	
	private void setExtend() {
		BJMGFSdk.getDefault().setPlatformExtend(extendToken, extendPassport, extendUUID, extendUid);
	}
	
	private void callbackPublishWish() {
		BJMGFSdk.getDefault().callbackPublishWish(m_wishOrderId, m_wishDelivery, m_wishExt);
	}
	
	public static void setShareSdkParam() {
		BJMGFSdk.getDefault().shareInit(m_shareKey, m_qqId, m_qqKey, m_wechatId, m_wechatSecret);
	}
	
	/**
	 * Receives SDK events by number. Numbers with no case are ignored. Work that touches native
	 * login state is queued onto the GL view. Server and role data are fetched directly on the
	 * thread that delivers the event.
	 */
	private static BJMGFSdkListener listener = new BJMGFSdkListener() {
		
		@Override
		public void onBJMGFEvent(int event) {
			switch (event) {
			case 3:
				// 登录成功
				final String strToken = BJMGFCommon.getToken();
				BJMProxyGFSdkLibMediator.sGLView.queueEvent(new Runnable(){
		  			  @Override
		  			  public void run() {
		  				  BJMProxyJniMethod.nativeSetPortAndWord("", strToken);
		  				  BJMProxyJniMethod.nativeOnLoginFinish();
		  			  }
		  			});
				// The flag is set after the native runnable is queued, so IsLogin can return true
				// before nativeOnLoginFinish has run on the GL thread.
				isLoginFlag = true;
				BJMProxyConversionMediator.setActivity(sCurActivity);
		    	BJMProxyConversionMediator.loginConversion(sCurActivity);
				break;
			// Events 4 and 8 are handled the same way: clear the flag and queue a native logout.
			case 4:
				isLoginFlag = false;
				BJMProxyGFSdkLibMediator.sGLView.queueEvent(new Runnable(){
		  			  @Override
		  			  public void run() {
		  				  BJMProxyJniMethod.nativeOnUserLogout();
		  			  }
		  			});
				break;
			case 5:
				Log.i("BJMEngine", "exit game");
				BJMProxyUtils.ExitGame(sCurActivity);
				break;
			case 8:
				isLoginFlag = false;
				BJMProxyGFSdkLibMediator.sGLView.queueEvent(new Runnable(){
		  			  @Override
		  			  public void run() {
		  				  BJMProxyJniMethod.nativeOnUserLogout();
		  			  }
		  			});
				break;
			
			// Events 9 and 11 pull server and role values from native code and pass them straight
			// to the SDK. The native getters run on the event thread, not through queueEvent.
			case 9:
			case 11:
				String serverID = BJMProxyJniMethod.nativeGetServerID();
				String serverName = BJMProxyJniMethod.nativeGetServerName();
				String roleID = BJMProxyJniMethod.nativeGetRoleID();
				String roleName = BJMProxyJniMethod.nativeGetRoleName();
				String roleLevel = BJMProxyJniMethod.nativeGetRoleLevel();
				BJMGFSdk.getDefault().setServerAndRole( serverID, serverName, roleID, roleName, roleLevel);
				Log.i("BJMEngine", String.format("Get server and role (serverID:%s, serverName:%s, roleID:%s, roleName:%s, roleLevel:%s)", serverID, serverName, roleID, roleName, roleLevel));
				break;
				
			// Events 17 and 18 only refresh the native token. Unlike event 3, they do not call
			// nativeOnLoginFinish or change the login flag.
			case 17:
			case 18:
                final String token = BJMGFCommon.getToken();
                BJMProxyGFSdkLibMediator.sGLView.queueEvent(new Runnable(){
                    @Override
                    public void run() {
                        BJMProxyJniMethod.nativeSetPortAndWord("", token);
                    }
                });
                break;
				
			case 10:
				// app注册成功，激活
				Log.i("BJMEngine", "app register success");
				BJMProxyConversionMediator.setActivity(sCurActivity);
    			BJMProxyConversionMediator.registerConversion(sCurActivity);
				break;
			// Signals init-finished to native code only outside platform mode. In platform mode,
			// Init has already sent that signal.
			case 15:
				if (!isPlatformFlag()) {
					BJMProxyGFSdkLibMediator.sGLView.queueEvent(new Runnable() {
					@Override
					public void run() {
						BJMProxyJniMethod.nativeOnInitFinish();
					}
					});
				}
				break;
				
			}
		}

		// Forwards directly to native code on the calling thread, without queueEvent.
		@Override
		public void publishWishCallback(String productId, float price,
				float itemValue, int weight, String productName) {
			BJMProxyJniMethod.nativePublishWishCallback(productId, price, itemValue, weight, productName);
		}
	};
	
	/**
	 * Forwards pause, resume and destroy to the SDK only when the activity equals sCurActivity.
	 * Any other activity is only logged.
	 */
	private static Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        	// equals is called on the activity passed in, so a null sCurActivity just makes the
        	// check false.
        	if (activity.equals(sCurActivity)) {
	        	Log.d("BJMEngine", "onActivityDestroyed");
	            BJMGFSdk.getDefault().onDestroy(sCurActivity);
        	}
        }

        @Override
        public void onActivityPaused(Activity activity) {
        	Log.i("BJMEngine", "pause current = " + activity.getClass().getSimpleName());
        	if (activity.equals(sCurActivity)) {
	        	Log.i("BJMEngine", "onpause acitivity = " + activity.getClass().getSimpleName() + " & curActivity = "
	        			+ sCurActivity.getClass().getSimpleName());
	            Log.d("BJMEngine", "onActivityPaused");
	            BJMGFSdk.getDefault().onPause(sCurActivity);
        	}
        }

        @Override
        public void onActivityResumed(Activity activity) {
        	Log.i("BJMEngine", "resume current = " + activity.getClass().getSimpleName());
        	if (activity.equals(sCurActivity)) {
	        	Log.i("BJMEngine", "onresume acitivity = " + activity.getClass().getSimpleName() + " & curActivity = "
	        			+ sCurActivity.getClass().getSimpleName());
	            Log.d("BJMEngine", "onActivityResumed");
	            BJMGFSdk.getDefault().onResume(sCurActivity);
        	}
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

    };
    
    private static void doGameKillProcessExit() {
    	
        destory();
        
    }
	
	public final static void destory() {
		// 渠道游戏中的释放接口

	}
	
	/**
	 * True only when the flag is exactly 1. For example, 0 or 2 both mean non-platform mode.
	 */
	static boolean isPlatformFlag() {
		return m_platformFlag == 1;
	}
}
