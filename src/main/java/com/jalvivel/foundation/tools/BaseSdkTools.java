/*
 * Keeps the SDK's shared runtime state in one lazily created instance (current passport, online
 * and register flags, order info, token, service domain, callbacks and listeners) and offers
 * helpers that act on that state and on values kept through SpUtil. Account helpers classify the
 * current user by the text after "@" in the passport's getPp() value, and clearSessionInfo resets
 * the passport, the online flag and the stored "CURRENT_USERA_TOKEN" that isAutoLogin checks.
 * Error helpers route a server error code to no UI, a toast or a dialog, then run a caller action.
 * Other helpers read device traits, parse per-language URL strategy strings, copy launch
 * parameters into AppInfoData, gate a storage permission prompt with timestamps kept under
 * "FIRST_ACTIVE_TIME" and "FIRST_START_TIME", and build colored error text from stored templates.
 */
package com.jalvivel.foundation.tools;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.EasyLoginData;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.callback.CommunicatorCallback;
import com.jalvivel.foundation.config.EnvConstants;
import com.jalvivel.foundation.config.NetWorkEnvConstants;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.listener.ErrorCodeAction;
import com.jalvivel.foundation.listener.OnExtraDockClickListener;
import com.jalvivel.foundation.provider.GlobalProvider;
import com.jalvivel.foundation.utils.AccountSDFileUtil;
import com.jalvivel.foundation.utils.BaseDomainUtility;
import com.jalvivel.foundation.utils.DateUtil;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.SpanUtils;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.foundation.utils.Utility;
import com.jalvivel.foundation.widget.DialogCallback;
import com.jalvivel.foundation.widget.dialog.ErrorDialog;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_tipsdialog.TipsDialogUtil;
import com.dratetor.sdkpermission.EasyPermission;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSdkTools {
	
	/**
	 * Log tag built from the fully qualified class name.
	 */
	public static final String TAG = BaseSdkTools.class.getName();
	/**
	 * Created on the first getInstance() call and returned by every later call.
	 */
	private static BaseSdkTools sdkTools;
	private OnExtraDockClickListener onExtraDockClickListener;
	private EasyPermission permission ;
	private String[] sdkFirstRequestUrlsForProduce;
	private String[] sdkFirstRequestUrlsForTest;
	public EasyLoginData mEasyLoginData;
	/**
	 * 忘记密码时自动填充的账号
	 */
	public String accountFromForget = "";
	public boolean isOpenAppCheckUpdate = true;
	public int accountListItemPosition = 0;
	/**
	 * Changed only through setGetFirstRequestSuccess; nothing in this class sets it on its own.
	 */
	private boolean isGetFirstRequestSuccess;
	
	
	/**
	 * Read by every account-type helper through getPp(), and set to null by clearSessionInfo.
	 * getCurrentPassportType and getCurrentPassportTypeCode call getPp() without a null check, so
	 * they need it to be set.
	 */
	public PassPort currentPassPort;
	public boolean isCurrentUserRegister;
	/**
	 * Reset to false by clearSessionInfo.
	 */
	public boolean isCurrUserStatusOnLine;

	/**
	 * Starts as an empty string rather than null.
	 */
	private String orderInfo = "";
	private String token;
	
	private String serviceSdkDomain ;
	
	/**
	 *  用于判断是否启动RN sdk
	 */
	private boolean isRNSdkRunning = false;
	

	/** 
	 *--------设备相关操作
	 **/
	public static BaseSdkTools getInstance(){
		// Builds the instance only when none exists yet. Every later call returns that same
		// object, so all callers share the fields below.
		if (sdkTools == null) {
			synchronized (BaseSdkTools.class) {
				sdkTools = new BaseSdkTools();
			}
		}
		return sdkTools;
	}

	/**
	 * Null until openErrorDialog runs, then holds the most recently built dialog.
	 */
	private ErrorDialog errorDialog;
	public ErrorDialog getErrorDialog(){
		return errorDialog;
	}
	/**
	 * Starts from the framework's config_showNavigationBar boolean, which stays false if the
	 * resource id is not found. The "qemu.hw.mainkeys" system property can then override it: "1"
	 * means no bar and "0" forces one. Any other value keeps the resource result.
	 */
	public static boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		Resources resources = context.getResources();
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) {
			hasNavigationBar = resources.getBoolean(id);
		}
		// SystemProperties is not public API, so it is reached by reflection. Any failure is
		// swallowed, and the resource-based answer is returned.
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {

		}
		return hasNavigationBar;

	}

	/**
	 * 按语言从 "语言|地址||语言|地址" 格式的策略串中解析地址
	 * @return
	 */
	public static String resolveStrategyUrls(String urls , String language){
		// Example: urls "cn|A||us|B" with language "en" splits on "||" into "cn|A" and "us|B",
		// which gives the map cn→A and us→B. There is no "en" key, so the "us" entry B is
		// returned. Language "fr" falls back to "cn" and returns A.
		LogProxy.d(TAG,"urls:"+urls+",language:"+language);
		String url = "";
		try {
			if(TextUtils.isEmpty(urls)){
				return "";
			}
			// A string with no "|" at all counts as a single address and is returned unchanged for
			// every language.
			int index = urls.indexOf("|");
			if(index != -1){
				String [] strategys = urls.split("\\|\\|");
				
				if(strategys == null || strategys.length == 0){
					return "";
				}
				
				List<String> strategyList = new ArrayList<String>();
				for (int i = 0; i < strategys.length; i++) {
					strategyList.add(strategys[i]);
				}
				
				Map<String , String> strategyMap = new HashMap<>();
				for (String strategy : strategyList) {
					// The key is the text before the first "|" of a segment. A segment with no "|"
					// makes substring throw; the catch below then leaves url as "".
					String key = strategy.substring(0 , strategy.indexOf("|"));
					if(key != null){
						String value = strategy.substring(strategy.indexOf("|")+1);
						strategyMap.put(key, value);
					}
				}
				
				url = strategyMap.get(language);
				// If the fallback key is also absent, url stays null and null is returned, not "".
				if(url == null){
					switch (language) {
					case "en":
						url = strategyMap.get("us");
						break;
					default:
						url = strategyMap.get("cn");
						break;
					}
				}
				
			}else{
				url = urls;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return url;
		
	}
	
	/**
	 * 设置网络环境
	 * @param constants
	 */
	public static void setNetWorkProxyEnv(NetWorkEnvConstants constants)
	{
		// Stores the environment statically in AppInfoData, so it affects every later reader of
		// that value.
		AppInfoData.setNetWorkEnvConstants(constants);
	}

	public EasyPermission getPermission() {
		return permission;
	}

	public void setPermission(EasyPermission permission) {
		this.permission = permission;
	}


	public String[] getSdkFirstRequestUrlsForProduce() {
		return sdkFirstRequestUrlsForProduce;
	}

	public void setSdkFirstRequestUrlsForProduce(String[] sdkFirstRequestUrlsForProduce) {
		this.sdkFirstRequestUrlsForProduce = sdkFirstRequestUrlsForProduce;
	}

	public String[] getSdkFirstRequestUrlsForTest() {
		return sdkFirstRequestUrlsForTest;
	}

	public void setSdkFirstRequestUrlsForTest(String[] sdkFirstRequestUrlsForTest) {
		this.sdkFirstRequestUrlsForTest = sdkFirstRequestUrlsForTest;
	}

	public boolean isOpenAppCheckUpdate() {
		return isOpenAppCheckUpdate;
	}

	public void setOpenAppCheckUpdate(boolean isOpenAppCheckUpdate) {
		this.isOpenAppCheckUpdate = isOpenAppCheckUpdate;
	}

	public boolean isGetFirstRequestSuccess() {
		return isGetFirstRequestSuccess;
	}

	public void setGetFirstRequestSuccess(boolean isGetFirstRequestSuccess) {
		this.isGetFirstRequestSuccess = isGetFirstRequestSuccess;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	
	public  String getBJMGFMac(Context context) {
		String tempStr = Utility.getMac(context);
		if(tempStr != ""){
			// Splits the MAC on runs of non-digits and adds up the numeric groups. Example:
			// "02:00:00:00:00:00" yields groups "02","00",… with sum 2, so the MAC is kept. Hex
			// letters act as separators, so "ab:cd:ef:00:00:00" sums to 0.
			String[] strList = tempStr.split("\\D+");
			int mFourth = 0;
			for(String item : strList){
				if(!item.equals("")){
					mFourth += Integer.parseInt(item);
				}
			}
			// A sum of zero counts as a placeholder MAC, and the device IMEI is returned in its
			// place.
			if(mFourth == 0){
				tempStr = Utility.getDeviceIMEI(context);
			}
		}
		
		return tempStr;
	}
	

	/**
	 * 试玩key(MAC 或 UUID)  不使用权限生成
	 * @param context
	 * @return
	 */
	public String getTryKey(Context context) {
		// Below API 21 the MAC is returned. From API 21 on, the cached "uuid" preference is
		// returned, or "" if it was never stored.
		String tempStr = "";
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// Android 5.0以下返回MAC
			tempStr = Utility.getMac(context);
		} else {
			// Android 5.0 及以上返回UUID
			tempStr = (String) SpUtil.getStringValue(context,"uuid", "");
		}
		LogProxy.d(TAG,"tempStr="+tempStr);

		return tempStr;
	}

	/**
	 * Looks up sources in order: the value saved by AccountSDFileUtil under "trykey", then the
	 * cached GAID preference, then dealOldTrykey. The chosen value is written to AccountSDFileUtil
	 * and SpUtil, so later calls stop at the first source. If every source is empty, "" is saved
	 * and the fallback runs again next time.
	 */
	public String getNewTryKey(Context context) {
		String tryKey = AccountSDFileUtil.getInstance().dealSDKInfo(context , "trykey");
		if(TextUtils.isEmpty(tryKey)){
			//本地未存时,优先使用 GAID 缓存,其次使用旧版 trykey
			String trykey4GooglePlay = SpUtil.getStringValue(context, "GET_GAID_TASK_FOR_GOOGLE_PLAY_SERVERICES","");
			if(!TextUtils.isEmpty(trykey4GooglePlay)){
				tryKey = trykey4GooglePlay;
			}else{
				tryKey = dealOldTrykey(context);
			}
			AccountSDFileUtil.getInstance().forceSaveSDKConfigForKey(context ,"trykey", tryKey);
			SpUtil.setStringValue(context, "trykey", tryKey);
		}
		LogProxy.d(TAG,"tryKey="+tryKey);
		return tryKey;
	}

	private String dealOldTrykey(Context context) {
		String tryKey;
		// The MAC is used only for app id "63001" on devices below API 21. AppInfoData.appId must
		// be non-null here because equals is called on it.
		if(AppInfoData.appId.equals("63001") && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			tryKey = Utility.getMac(context) ;
		}else{
			tryKey = (String) SpUtil.getStringValue(context,"uuid", "");
		}
		return tryKey;
	}

	public int getScreenOrientation(){
		return AppInfoData.getScreenOrientation();
	}
	

	/************************************************/
	/************** Dock 账号相关   start *************/
	/************************************************/
	
	public PassPort getCurrentPassPort() {
		return currentPassPort;
	}

	public void setCurrentPassPort(PassPort currentPassPort) {
		this.currentPassPort = currentPassPort;
	}
	
	
	
	public String getServiceSdkDomain() {
		return serviceSdkDomain;
	}

	public void setServiceSdkDomain(String serviceSdkDomain) {
		this.serviceSdkDomain = serviceSdkDomain;
	}

	/**
	 * Both button callbacks are empty and the negative label is "", so this dialog only shows the
	 * message.
	 */
	public void showDialogForNetworkError(final Context context, final String message) {
		TipsDialogUtil.getInstance().showBaseDialog(context, Utility.getString("ft_foundation_wran_title", context), 
				message,Utility.getString("ft_foundation_sdk_dock_dialog_btn_ok_str", context), "");
		TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {
			
			@Override
			public void postiveChoice() {
			}
			
			@Override
			public void negativeChoice() {
			}
		});
	}

	public void dealErrorCodeV2(Context context, CharSequence message, int errorCode ){
		// Same routing as the four-argument overload, with no follow-up action.
		dealErrorCodeV2(context , message ,errorCode,null);
	}
	/**dialog 框模式**/
	public void dealErrorCodeV2(Context context, CharSequence message, int errorCode , final ErrorCodeAction action){
		// Routing: 37000 runs the action with no UI. Codes up to 500000 show a toast and then run
		// the action at once. Larger codes show a dialog and run the action when it is closed.
		if(errorCode == 37000 ){
			if(action != null){
				action.doAction();
			}
			return;
		}
		if(errorCode <= 500000){
			ToastUtil.showMessage(context, String.valueOf(message), true);
			if (action != null) {
				action.doAction();
			}
		}else{
			// Codes 500023 and 500024 always take the ErrorDialog path, even if SpUtil has no
			// entry for them.
			boolean isInReview = errorCode == 500023 || errorCode == 500024 ;
			boolean isContainErrorCode = SpUtil.containsErrorCode(context,String.valueOf(errorCode)) ;

			if(isContainErrorCode || isInReview){
				// Clearing the stored token makes isAutoLogin return false afterwards.
				if(isInReview) SpUtil.setStringValue(context , "CURRENT_USERA_TOKEN" , "");
				openErrorDialog(context, message, new DialogCallback() {
					@Override
					public void onDismiss() {
						if(action != null){
							action.doAction();
						}
						// For those two codes, a BJMGFSdkEvent with id 71 is posted after the
						// dialog is dismissed and after the action has run.
						if(isInReview){
							BJMGFSdkEvent mgfSdkEvent = new BJMGFSdkEvent(71);
							EventBus.getDefault().post(mgfSdkEvent);
						}
					}

					@Override
					public void positiveClick() {

					}

					@Override
					public void negativeClick() {

					}
				});
			}else{
				// Fallback for large codes that are neither registered in SpUtil nor one of the
				// two special codes.
				TipsDialogUtil.getInstance().showBaseDialog(context, Utility.getString("ft_foundation_wran_title", context),
						String.valueOf(message),Utility.getString("ft_foundation_sdk_dock_dialog_btn_ok_str", context), "");
				TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {

					@Override
					public void postiveChoice() {
					}

					@Override
					public void negativeChoice() {
						// Only the negative choice runs the action. postiveChoice does nothing.
						if(action != null){
							action.doAction();
						}
					}
				});
			}
		}
	}
	
	
	/**
	 * 统一处理服务器返回的错误信息, 提示
	 * @param errorCode 错误码
	 * @param message 错误信息
	 * @param errorCodeAction 回调接口
	 */
	private ErrorCodeAction errorCodeAction;
	/**
	 * Stores the action in a shared field and then delegates. The three-argument overload runs
	 * that field and sets it to null, so a stored action fires at most once. A three-argument call
	 * made on its own runs whatever action is still stored.
	 */
	public void dealErrorCode(Context context,String message,int errorCode,ErrorCodeAction errorCodeAction){
		this.errorCodeAction = errorCodeAction;
		dealErrorCode(context, message	,errorCode);
	}

	/**
	 * 不高于50w的错误码统一采用 toast形式,其余弹框提示
	 * @param context
	 * @param message
	 * @param errorCode
	 */
	public void dealErrorCode(Context context, String message, int errorCode ) {
		// Uses the same thresholds as dealErrorCodeV2, but every code above 500000 goes to the
		// plain tips dialog, and there is no registry or special-code check.
		if(errorCode == 37000 ){
			if(this.errorCodeAction != null){
				this.errorCodeAction.doAction();
				this.errorCodeAction = null;
			}
			return;
		}
		if(errorCode <= 500000){
			ToastUtil.showMessage(context, message, true);
			if (errorCodeAction != null) {
				errorCodeAction.doAction();
				errorCodeAction = null;
			}
		}else{
			TipsDialogUtil.getInstance().showBaseDialog(context, Utility.getString("ft_foundation_wran_title", context), 
					message,Utility.getString("ft_foundation_sdk_dock_dialog_btn_ok_str", context), "");
			TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {
				
				@Override
				public void postiveChoice() {
				}
				
				@Override
				public void negativeChoice() {
					// The field is read when the button is clicked, not when the dialog is shown.
					// If another dealErrorCode call stores a new action in between, the new one is
					// what runs.
					if (errorCodeAction != null) {
						errorCodeAction.doAction();
						errorCodeAction = null;
					}
				}
			});
		}
	}
	
	/**
	 * 设置Service环境
	 * @param env 0 表示正式,1表示测试
	 */
	public void setServerEnv(int env) {
		// Only 1 selects TEST. 0, 2 or any other value selects PRODUCE.
		AppInfoData.setGlobalEnv(env == 1 ? EnvConstants.TEST : EnvConstants.PRODUCE);
		LogProxy.d(this.TAG, "App Env = " + AppInfoData.getGlobalEnv().toString() + "language code" +  AppInfoData.getLanguageCode());
	}

	/**
	 * 判断当前平台是不是第三方用户
	 * @return
	 */
	public boolean isCurrUserOtherPlatform() {
		// Compares the last three characters of getPp() with four fixed suffixes, so "abc@fb"
		// returns true and "x@t" (last three "x@t") returns false. A non-empty name needs at least
		// three characters, or substring throws.
		boolean isCurrUserOtherPlatform = false;
		// 用户名后缀: @fb, @gg, @wt, @nv 为第三方账号
		if (BaseSdkTools.getInstance().getCurrentPassPort() != null) {
			String accountName = BaseSdkTools.getInstance().getCurrentPassPort().getPp();
			LogProxy.i(TAG, "accountName = " + accountName);
			if (!StringUtility.isEmpty(accountName)) {
				String postFix = accountName.substring(accountName.length() - 3);
				LogProxy.i(TAG, "postFix= " + postFix);
				if ("@fb".equals(postFix) || "@gg".equals(postFix) || "@wt".equals(postFix) || "@nv".equals(postFix)) {
					isCurrUserOtherPlatform = true;
				}
			}
		}

		return isCurrUserOtherPlatform;
	}
	

	/**
	 * 当前用户是否是试玩用户
	 * @param context
	 * @return
	 */
	public boolean isCurrUserTryPlay(Context context ) {
		// Context is not used. The result is true only when the current name ends with "@t", and
		// false when there is no passport or the name is empty.
		boolean isTryPlay = false;
		// 用户名后缀
		if (getInstance().getCurrentPassPort() != null) {
			String accountName = getInstance().getCurrentPassPort().getPp();
			LogProxy.i(TAG, "isCurrUserTryPlay : accountName = " + accountName);
			if (!StringUtility.isEmpty(accountName)) {
				isTryPlay = accountName.endsWith("@t");
			}
		}
		return isTryPlay;
	}
	
	/**
	 * 判断某用户是否是试玩用户
	 * @return
	 */
	public boolean isUserTryPlay(String accountName) {
		// Same "@t" suffix test as isCurrUserTryPlay, applied to any name given. An empty or null
		// name gives false.
		boolean isUserTryPlay = false;
		if (!StringUtility.isEmpty(accountName)) {
			isUserTryPlay = accountName.endsWith("@t");
		}
		return isUserTryPlay;
	}

	/**
	 * 判断当前用户的账号类型
	 * @param context
	 * @param platform
	 * @return
	 */
	public boolean getCurrUserPlatform(Context context ,String platform) {
		// platform is compared with exactly the last three characters, so it must be a
		// three-character suffix such as "@fb". Passing "@t" never matches, because the tail of
		// "x@t" is "x@t".
		boolean isCurrUserOtherPlatform = false;
		// 比较用户名的三位后缀
		if (getInstance().getCurrentPassPort() != null) {
			String accountName = getInstance().getCurrentPassPort().getPp();
			LogProxy.i(TAG, "isCurrUserTryPlay : accountName = " + accountName);
			if (!StringUtility.isEmpty(accountName)) {
				String postFix = accountName.substring(accountName.length() - 3);
				isCurrUserOtherPlatform = postFix.equals(platform);
			}
		}
		return isCurrUserOtherPlatform;
	}

	
	/**
	 * 获取渠道登录类型
	 * @param context
	 * @return
	 */
	public String getCurrentPassportType(Context context) {
		// The flag is everything from the first "@", so "a@b@fb" yields "@b@fb" and falls to
		// "Self". A name with no "@" gives flag "", which also returns "Self". Only an empty name
		// returns "".
		String passportType = "";

		String accountName = getInstance().getCurrentPassPort().getPp();
		if (TextUtils.isEmpty(accountName)) {
			return passportType;
		}
		int flagIndex = accountName.indexOf("@") ;
		String accountFlag = "" ;
		if(flagIndex > -1){
			accountFlag = accountName.substring(flagIndex);
		}
		LogProxy.d(TAG, "accountFlag:" + accountFlag);
		switch (accountFlag) {
			case "@t":
				// 试玩
				passportType = "Guest";
				break;
			case "@gg":
				// google
				passportType = "Google";
				break;
			case "@fb":
				// fb
				passportType = "Facebook";
				break;
			case "@wt":
				//twitter
				passportType = "Twitter";
				break;
			case "@nv":
				// naver
				passportType = "Naver";
				break;
			default:
				// 自己账号
				passportType = "Self";
				break;
		}
		return passportType;
	}

	/**
	 * Uses the same suffix extraction as getCurrentPassportType but returns a numeric code string.
	 * Unmatched flags, including names with no "@", return "5", and an empty name returns "".
	 */
	public String getCurrentPassportTypeCode(Context context){
		String passportTypeCode = "";
		String accountName = getInstance().getCurrentPassPort().getPp();
		if (TextUtils.isEmpty(accountName)) {
			return passportTypeCode;
		}

		int flagIndex = accountName.indexOf("@") ;
		String accountFlag = "" ;
		if(flagIndex > -1){
			accountFlag = accountName.substring(flagIndex);
		}
		LogProxy.d(TAG, "accountFlag:" + accountFlag);
		switch (accountFlag) {
			case "@t":
				// 试玩
				passportTypeCode = "17";
				break;
			case "@gg":
				// google
				passportTypeCode = "19";
				break;
			case "@fb":
				// fb
				passportTypeCode = "18";
				break;
			case "@wt":
				//twitter
				passportTypeCode = "29";
				break;
			case "@nv":
				// naver
				passportTypeCode = "26";
				break;
			default:
				// 自己账号
				passportTypeCode = "5";
				break;
		}
		return passportTypeCode;
	}

	/**
	 * 清除SDK session 信息
	 */
	public void clearSessionInfo(Context context){
		// Goes through getInstance(), which refers to this same shared object. Clearing the token
		// here makes isAutoLogin false until a new token is stored.
		getInstance().isCurrUserStatusOnLine = false;
		AppGameInfo.getInstance().clearCurrGameInfo();
		getInstance().setCurrentPassPort(null);
		SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "");
	}
	
	/**
	 * 试玩状态下生成账号名
	 * @return
	 */
	public String generateAccount() {
		// Builds three lowercase letters, then four characters of the current milliseconds string,
		// then a four-digit number. For a 13-digit millis string, append(s, 9, 13) takes the last
		// four digits. A result looks like "abc" + "3456" + "1234".
		StringBuilder us = null;
		//生成账号名: 3个英文字符 + 时间戳片段 + 4位随机数
		try {
			us = new StringBuilder();
			int i = 0;
			while (i < 3) {
				// generateNumber(97,122) gives codes for 'a' through 'z'. Codes 105, 108 and 111
				// ('i', 'l', 'o') are skipped without counting toward the three letters.
				int choice = generateNumber(97,122);
				//去除小写i,l,o 
				if ((choice == 105) || (choice == 108) || (choice == 111)) {
					continue;
				}
				i++;
				us.append(((char) choice));
			}
			us.append(System.currentTimeMillis()+"", 9, 13);
			// generateNumber(1000, 9999) computes nextInt(9999) % 9000 + 1000, which always gives
			// four digits.
			us.append(generateNumber(1000, 9999));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}	
		return us.toString();
	}
	
	public int generateNumber(int min,  int max) {
		// nextInt(max) yields 0..max-1; taking that modulo (max-min+1) and adding min keeps the
		// result in min..max. Example (97,122): the value mod 26 falls in 0..25, then adding 97
		// gives 97..122.
		return new Random().nextInt(max) % (max - min + 1) + min;
	}
	
	
	/**
	 * 是否自动登陆
	 * @param context
	 * @return
	 */
	public boolean isAutoLogin(Context context) {
		// True whenever a non-empty token is stored. clearSessionInfo and the 500023/500024 error
		// path both empty it.
		String token = SpUtil.getStringValue(context, "CURRENT_USERA_TOKEN", "");
		if (!token.equals("")) {
			return true;
		} else {
			return false;
		}
	}

	
	private CommunicatorCallback communicatorCallback;

	public CommunicatorCallback getCommunicatorCallback() {
		return communicatorCallback;
	}

	public void setCommunicatorCallback(CommunicatorCallback communicatorCallback) {
		this.communicatorCallback = communicatorCallback;
	}

	/**
	 * Reads the framework dimension "navigation_bar_height" and returns 0 if it is not found. The
	 * value is returned whether or not a bar is actually shown.
	 */
	public int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			int height = resources.getDimensionPixelSize(resourceId);
			Log.v("dbw", "Navi height:" + height);
			return height;
		}
		return 0;

	}
	/**
	 * 处理参数
	 */
	public void initParams(Map<String,Object> paramsMap){
		// Ignores a null or empty map. Otherwise it applies the shared keys first, then splits
		// "p6" on backticks and uses the first two parts as the consumer key and secret. Fewer
		// than two parts are ignored.
		LogProxy.d(TAG,"initParams");
		if(paramsMap != null && paramsMap.size() > 0 ){
			initParamsSame(paramsMap);
			String p6 = "";
			if(paramsMap.get("p6") != null){
				p6 = paramsMap.get("p6").toString() ;
			}
			if(!TextUtils.isEmpty(p6) ){
				String[] p6sp = p6.split("`");
				if(p6sp.length >= 2){
					AppInfoData.setTwitterConsumerKey(p6sp[0]);
					AppInfoData.setTwitterConsumerSecret(p6sp[1]);
				}
			}
		}
	}

	/**
	 * 处理参数Kr版本专有参数
	 */
	public void initParamsKr(Map<String,Object> paramsMap){
		// "p5" must split on backticks into at least four parts (cafe id, then auth client id,
		// secret and name), or none of them are set. "p6" is stored whole as the pay key, or ""
		// when absent.
		LogProxy.d(TAG,"initParamsKr");
		if(paramsMap != null && paramsMap.size() > 0 ){
			initParamsSame(paramsMap);
			String p5 ="";
			if(paramsMap.get("p5") != null){
				p5 = paramsMap.get("p5").toString() ;
			}else{
				p5 = "";
			}
			if(!TextUtils.isEmpty(p5) ){
				String[] p6sp = p5.split("`");
				if(p6sp.length >= 4){
					AppInfoData.setCafeId(p6sp[0]);
					AppInfoData.setNaverAuthClientId(p6sp[1]);
					AppInfoData.setNaverAuthClientSecret(p6sp[2]);
					AppInfoData.setNaverAuthClientName(p6sp[3]);
				}
			}
			String p6 = paramsMap.get("p6") != null ? paramsMap.get("p6").toString() : "";

			AppInfoData.setOneStorePayKey(p6) ;

		}
	}


	/**
	 * String.valueOf turns a missing "p1"–"p3" into the text "null", not null. "p7" must split on
	 * backticks into at least two parts, for the server client id and the pay key.
	 */
	private void initParamsSame ( Map<String,Object> paramsMap){
		LogProxy.d(TAG,"current params:"+ JSON.toJSONString(paramsMap.keySet()));
		AppInfoData.setAppId(String.valueOf(paramsMap.get("p1")));
		AppInfoData.setAppKey(String.valueOf(paramsMap.get("p2")));
		AppInfoData.setFacebookAppId(String.valueOf(paramsMap.get("p3")));
		String p7 = "";
		if(paramsMap.get("p7") != null){
			p7 = paramsMap.get("p7").toString() ;
		}
		if(!TextUtils.isEmpty(p7) ){
			String[] p7sp = p7.split("`");
			if(p7sp.length >= 2){
				AppInfoData.setGoogleServerClientId(p7sp[0]);
				AppInfoData.setGooglePayKey(p7sp[1]);
			}
		}
	}
	
	/**
	 * 获取是否关闭第三方登录
	 * @param context
	 */
	public  boolean getIsCloseOtherLogin(Context context ){
		// Empty means not closed (false) and "1" means open (false). Any other non-empty value
		// such as "0" returns true.
		boolean isCloseOtherLogin = false;
		String isOpenThirdLogin = AppInfoData.getIsOpenThirdLogin();
		LogProxy.d(TAG,"is open third login: "+ isOpenThirdLogin);
		if (TextUtils.isEmpty(isOpenThirdLogin)) return false;
		isCloseOtherLogin = TextUtils.isEmpty(isOpenThirdLogin) || !"1".equals(isOpenThirdLogin) ? true : false;
		return isCloseOtherLogin;
	}

	/**
	 * 检查文件读写权限
	 * @return
	 */
	public boolean checkFilePermissions(Context context) {
		// True only when both read and write external storage are granted. An exception also gives
		// false.
		try {
			int readPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
			int writePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			boolean checkPer = readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
			return checkPer;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isRNSdkRunning() {
		return isRNSdkRunning;
	}

	public void setRNSdkRunning(boolean RNSdkRunning) {
		LogProxy.d(TAG, "setRNSdkRunning = " + RNSdkRunning);
		isRNSdkRunning = RNSdkRunning;
	}

	public OnExtraDockClickListener getOnExtraDockClickListener() {
		return onExtraDockClickListener;
	}

	public void setOnExtraDockClickListener(OnExtraDockClickListener onExtraDockClickListener) {
		this.onExtraDockClickListener = onExtraDockClickListener;
	}

	/**
	 * Calendar.MONTH is zero-based, so January comes back as 0. A string that is not a number
	 * makes Long.valueOf throw, and the default array is returned unchanged.
	 */
	public int[]	getTimeArray(String timeMillisString){
		int[] timeArray = {2020,01,01};
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(Long.valueOf(timeMillisString));
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			timeArray[0] = year ;
			timeArray[1] = month ;
			timeArray[2] = day ;
		}catch (Exception e){
			e.printStackTrace();
		}

		return timeArray ;
	}

	/**
	 * The stored value is parsed later with the pattern "yyyy-MM-dd HH:mm:ss" by
	 * isShowRequestReadAndWritePermissionDialog.
	 */
	public void setActiveTime(Context context) {

		String currentTime = DateUtil.getCurrentTime();
		SpUtil.setStringValue(context, "FIRST_ACTIVE_TIME", currentTime);

	} // Sets the active time

	/**
	 * Stores the day string that the daily checks compare with the pattern "yyyy-MM-dd".
	 */
	private void setStartTime(Context context) {
		SpUtil.setStringValue(context, "FIRST_START_TIME", DateUtil.getCurrentDay());
	}
	/**
	 * 判断是否需要弹出读写权限申请框
	 * @param context
	 */
	public boolean isShowRequestReadAndWritePermissionDialog(Context context) {
		// If a date fails to parse, its variable keeps the new Date() made just before. An empty
		// or date-only "FIRST_ACTIVE_TIME" therefore gives a difference near zero.
		try {
			String currentTime = DateUtil.getCurrentTime();
			String activeTime = SpUtil.getStringValue(context, "FIRST_ACTIVE_TIME", "");
			LogProxy.i(TAG," preActiveTime = "+ activeTime);
			SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			Date now = new Date();
			Date preActiveTime = new Date();
			try {
				preActiveTime = myFmt.parse(activeTime);
				now = myFmt.parse(currentTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long diff = now.getTime() - preActiveTime.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			// Total elapsed hours, whole days included, so 26 hours gives 26 and 24 hours gives 24.
			long hours = diff / (1000 * 60 * 60);

			// Trace: a full timestamp three hours old sets the flag, replaces "FIRST_ACTIVE_TIME"
			// with today's day string and returns true. On the next call that day string fails the
			// full-pattern parse, so hours is 0 and the branch below is taken.
			if (hours >= 2) {
				//超过两小时,这种情况直接赋值为true .如果之前又设置的flag也会被更新掉
				SpUtil.setStringValue(context, "PERMISSION_ACTIVE_FLAG_KEY","1");
				SpUtil.setStringValue(context, "FIRST_ACTIVE_TIME", DateUtil.getCurrentDay());
				return true;
			}else if (activeTime.equals(DateUtil.getCurrentDay()) || TextUtils.isEmpty(SpUtil.getStringValue(context, "PERMISSION_ACTIVE_FLAG_KEY",""))) {
				return false;
			} else {
				//每天的第一次启动SDK时,显示
				String startTime = SpUtil.getStringValue(context, "FIRST_START_TIME", "");
				if(TextUtils.isEmpty(startTime)){
					setStartTime(context);
					return true ;
				}
				try {
					myFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
					preActiveTime = myFmt.parse(startTime);
					now = myFmt.parse(DateUtil.getCurrentDay());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Both dates are parsed to midnight, so this is true only after the calendar day
				// has changed. It then records today so that later calls on the same day return
				// false.
				if(preActiveTime.before(now)){
					setStartTime(context);
					return true;
				}
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
	/**
	 * 每天第一次调用时返回 true
	 */
	public boolean isShowRequestReadAndWritePermissionDialogV2(Context context) {
		// Only the once-per-day gate: true on the very first call and on the first call of each
		// new day, false for the rest of that day. A parse failure returns false.
		try {
			String startTime = SpUtil.getStringValue(context, "FIRST_START_TIME", "");
			if(TextUtils.isEmpty(startTime)){
				setStartTime(context);
				return true ;
			}
			Date now = new Date();
			Date preActiveTime = new Date();
			SimpleDateFormat myFmt = null;
			myFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			preActiveTime = myFmt.parse(startTime);
			now = myFmt.parse(DateUtil.getCurrentDay());
			if(preActiveTime.before(now)){
				setStartTime(context);
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 设置是否开启RN UI
	 */
	public void setOpenRNModeSwitch(Context context,String openRNModeSwitch) {
		// Stores the string as given, with no check of its value.
		SpUtil.setStringValue(context, "IS_OPEN_RN_MODE", openRNModeSwitch);
	}

	/**
	 * 根据错误码获取动态错误文案
	 * @return
	 */
	public String genDynamicErrorMessage(Context context  ,String errorCode){
		// An empty code returns "" without a lookup. Otherwise the text comes from the error-code
		// content stored through SpUtil.
		if(TextUtils.isEmpty(errorCode)){
			return "" ;
		}
		String tips = SpUtil.getErrorCodeContent(context , errorCode);
		return tips ;
	}
	/**
	 * xor 加密
	 *
	 * @return 处理过的字节数组
	 *         加密依赖 key
	 * @param bt   需要加密的字节数组
	 * @param xort 加密用的key
	 */
	public byte[] xorEncrypt(byte[] bt, byte[] xort) {
		// 异或运算加密
		try {
			// Works on bt in place and returns that same array. Block i shifts the key index by i:
			// with key length 3 and 7 bytes there are 3 blocks, using key[0,1,2], then key[1,2,0],
			// then key[2] for the last byte. An empty key divides by zero, and null is returned.
			int s1 = bt.length / xort.length;
			int s2 = bt.length % xort.length;
			int s = s1 + (s2 == 0 ? 0 : 1);
			int temp = bt.length - 1;
			for (int i = 0; i < s; i++) {
				for (int j = i * xort.length; j < xort.length * (i + 1); j++) {
					bt[j] = (byte) (bt[j] ^ xort[(j + i) % xort.length]);
					// Stops at the last byte, so the final block can be shorter than the key.
					if (j >= temp) {
						break;
					}
				}
			}
			return bt;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Runs the same loop and key index as xorEncrypt, in place. XOR with the same key byte at each
	 * position undoes itself, so the same key restores the original bytes.
	 */
	public byte[] xorDecrypt(byte[] bt, byte[] xorDecrypt) {
		try {
			int s1 = bt.length / xorDecrypt.length;
			int s2 = bt.length % xorDecrypt.length;
			int s = s1 + (s2 == 0 ? 0 : 1);
			int temp = bt.length - 1;
			for (int i = 0; i < s; i++) {
				for (int j = i * xorDecrypt.length; j < xorDecrypt.length * (i + 1); j++) {
					bt[j] = (byte) (bt[j] ^ xorDecrypt[(j + i) % xorDecrypt.length]);
					if (j >= temp) {
						break;
					}
				}
			}
			return bt;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	public String stringEncrypt(String value, String key) {
		try {
			StringBuilder builder = new StringBuilder();
			int pos = 0;
			// Adds each character code to the key character at the cycling position pos. Example:
			// "a"(97) with key "b"(98) gives char 195. An empty key makes pos %= 0 throw, and null
			// is returned. An empty value returns "".
			for (int i = 0; i < value.length(); i++) {
				if (pos > key.length() - 1)
					pos %= key.length();
				int unit = (int) value.charAt(i) + (int) key.charAt(pos);
				// Two chars can sum to at most 0x1FFFE, so sums above 0xFFFF are reduced modulo
				// 65535 to fit in one char.
				if (unit > 0xFFFF) {
					unit %= 65535;
				}
				builder.append((char) unit);
				pos++;
			}
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 根据产品ID来判断是否是新版本
	 * @return
	 */
	public boolean isUseNewSdk(){
		// True only when the product id is exactly "38".
		return "38".equals(AppInfoData.getProductId());
	}

	/**
	 * 是否是为AB测试分组,AB测试只对新UI进行
	 */
	public boolean isUseABTestIng(){
		// Checks whether the last character of the unique id is a digit. The unique id must be
		// non-empty, or substring(-1) throws.
		return StringUtility.isDigits(AppInfoData.getUniqueId().substring(AppInfoData.getUniqueId().length() - 1));
	}

	/**
	 * 返回 true 是使用新UI
	 * useNewSdk: 为空或1使用新UI, 0不使用, 2按AB测试分组
	 * @return
	 */
	public boolean isUseNewUI(){
		// Only "0" disables the new UI, and "2" defers to isUseABTestIng. Null, empty, "1" and any
		// other value all enable it.
		if(AppInfoData.useNewSdk == null || TextUtils.isEmpty(AppInfoData.useNewSdk)){
			return true ;
		}else if("1".equals(AppInfoData.useNewSdk)){
			return true ;
		}else if("0".equals(AppInfoData.useNewSdk)){
			return false ;
		}else if("2".equals(AppInfoData.useNewSdk)){
			return isUseABTestIng();
		}else{
			return true ;
		}
	}
	public EasyLoginData getEasyLoginData() {
		return mEasyLoginData;
	}

	public void saveEasyLoginData(EasyLoginData easyLoginData) {
		mEasyLoginData = easyLoginData ;
	}

	public boolean getIsShowEasyLoginSwitch(Context context) {
		// Only the exact string "1" enables it.
		return BaseDomainUtility.getInstance().getIsShowEasyLogin(context).equals("1") ? true : false;
	}


	/**
	 * 设置freeRequest 获取到的领域名
	 * @param context
	 * @param url
	 */
	public void setFreeRequestDomainUrl(Context context,String url){
		// Changes only the "service_sdk_domain" entry of the cached JSON, and does nothing when no
		// JSON is cached. Malformed JSON is logged and left unchanged. The serviceSdkDomain field
		// is not updated.
		String currentJsonStr = SpUtil.getStringValue(context, "BJGMSDK_CDN_JSON", "");;
		if (!currentJsonStr.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(currentJsonStr);
				jsonObject.put("service_sdk_domain",url);
				SpUtil.setStringValue(context,"BJGMSDK_CDN_JSON",jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
				LogProxy.e(TAG,e.getMessage());
			}
		}
	}

	/**
	 * 生成 富文本 根据动态生成的错误信息
	 * @param errorCode
	 * @return
	 */
	public CharSequence createAuthRichText(String errorCode,String value,String defaultText){
		// Delegates with fixed colors: #424242 for the template text and #d25656 for the
		// substituted values.
		return createAuthRichText(errorCode,value, Color.parseColor("#424242"),Color.parseColor("#d25656") ,defaultText);
	}

	/**
	 * Example: template "Wait {0} min, {1} left." with value "5,3" splits into "Wait ", " min, ",
	 * " left.". Each gap is filled with the next value in order, so "5" and "3" appear in the
	 * replace color. The digits inside the braces are ignored.
	 */
	public CharSequence createAuthRichText(String errorCode, String value, int defaultColor, int replaceColor, String defaultText) {
		String errorMessage = genDynamicErrorMessage(GlobalProvider.getApplicationContext() ,errorCode);
		if(TextUtils.isEmpty(errorMessage)){
			return defaultText ;
		}else{
			try {
				String [] messages = errorMessage.split("\\{[\\d]+\\}");
				String [] values = value.split(",");

				SpanUtils spanUtils = new SpanUtils();
				// Needs at least as many comma-separated values as gaps. A template with no
				// placeholders is one part and is shown whole. Anything else returns defaultText.
				if(messages.length > 1 && (messages.length-1) <= values.length ){
					for (int i = 0; i < messages.length-1; i++) {
						spanUtils.append(messages[i]).setForegroundColor(defaultColor).append(values[i]).setForegroundColor(replaceColor);
					}
					spanUtils.append(messages[messages.length-1]).setForegroundColor(defaultColor);
					return spanUtils.create();
				}else if(messages.length == 1){
					spanUtils.append(messages[0]).setForegroundColor(defaultColor);
					return spanUtils.create();
				}else{
					return defaultText ;
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		}
		return defaultText;
	}
	public void openErrorDialog(Context context, CharSequence message, final DialogCallback callback) {
		try {
			// The callback runs only from the negative button. Any exception while building or
			// showing is printed, and no dialog appears.
			errorDialog = new ErrorDialog.Builder(context).setMessage(message).setNegativeButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (callback != null) {
						callback.onDismiss();
					}
				}
			}).create();

			// Not cancelable, so back or outside touches cannot close it. Dismissal goes through
			// the button, which is the only path that runs the callback.
			errorDialog.setCancelable(false);
			errorDialog.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}


}
