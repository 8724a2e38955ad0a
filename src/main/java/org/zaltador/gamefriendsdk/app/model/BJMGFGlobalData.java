/*
 * Keeps the SDK's process-wide state in one lazily created singleton: login and token checks,
 * wish, feedback, message, recharge and followed-user data, plus values pushed into BJMGFCommon's
 * static setters. Data arrives as JSON text, either from files or from BJMGFCommon strings, and
 * fastjson parses it into list fields that are cached and reused, so callers get shared lists that
 * a later call may clear or replace. Paged lists depend on their page-index fields being set
 * before parsing: page 1 clears, later pages append. Preference-backed methods read the static
 * store opened by createPref, which must run first.
 */
package org.zaltador.gamefriendsdk.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.LogProxy;
import org.zaltador.core.utils.ReflectResourceId;
import org.zaltador.core.utils.SavePreferences;
import org.zaltador.core.utils.Util;
import org.zaltador.gamefriendsdk.app.screen.page.BaseDialogPage;
import org.zaltador.gamefriendsdk.app.utils.GFHelpler;

/**
 * 
 * <pre>
 * <b>功能：</b>游戏通用数据
 * </pre>
 */
public class BJMGFGlobalData {
	
	/**
	 * Lock object used only by getDefault's synchronized block, so that a single instance is
	 * created even when two threads arrive before it exists.
	 */
	private static final Object block = new Object();

	public static final int BJMGF_Screen_Orientation_Landscape = 0;
	
	public static final int BJMGF_Screen_Orientation_Portrait = 1;
	
	private final String TAG = BJMGFGlobalData.class.getSimpleName();
	
	private boolean isPlatform;
	
	public boolean needShowTryChangePageDialog = false;
	
	public boolean isRegister = false;
	
	public Map<String, String> localAccounts = null;
	
	public boolean isNeedSetAccount = false;
	
	public boolean isByRegister = false;
	
	public BaseDialogPage baseDialogPage = null;
	
	public boolean isNeedQuit = false;
	
	public boolean isShowSendEmailDialog = false;
	
	public boolean isGetVip = false;
	
	public boolean isNeedExit = false;
	
	/** 支付宝充值,单位:元 */
	public static final int MAX_ALIPAY_MONEY = 5000;
	
	/** 唯一实例对象 */
	private static BJMGFGlobalData instance;
	
	/** 问题反馈 */
	private QuestionData questionData = new QuestionData();
	
	/**
	 * Resource array names indexed by question type: type 0 uses the first entry and type 8 the
	 * last. getQuestionSubTypes rejects any index outside 0 to 8.
	 */
	private final String[] Question_SubType_Names = {
			"bjmgf_sdk_question_1_subType",
			"bjmgf_sdk_question_2_subType",
			"bjmgf_sdk_question_3_subType",
			"bjmgf_sdk_question_4_subType",
			"bjmgf_sdk_question_5_subType",
			"bjmgf_sdk_question_6_subType",
			"bjmgf_sdk_question_7_subType",
			"bjmgf_sdk_question_8_subType",
			"bjmgf_sdk_question_9_subType", };
	
	
	/** 缓存常见问题文件存在时间 */
	private final long Query_FAQ_File_Duration = 1000*60*60*24;
	
	/** 我有愿望发起页面 愿望商品的标识id，传递给自己服务器的id */
	private String wishGoodsId;

	/** 我有愿望发起页面 是否对好友可见 */
	private int wishSquareFlag;
	
	/** 我有愿望商品说明，以便于传给自己服务器 */
	private String wishDes;

	/** 我有愿望发起页面 通知好友的已选中的好友id */
	private String wishToUsers;
	
	/** 游戏传来的物品额外信息 */
	private String wishExt;
	
	/** 游戏传来的物品投递标识 */
	private String wishDelivery;
	
	/** 已经验证了的愿望商品 */
	private WishGoodsDetailData wishGoodsDetailData;
	
	/** 我有愿望-可选愿望商品 */
	private ArrayList<WishGoodsDetailData> wishGoodsDetailDataList;

	/** 我有愿望-实际愿望商品，指能够愿望成功的列表 */
	private ArrayList<WishGoodsDetailData> myWishGoodsDetailDataList;

	private ArrayList<MyQuestionData> myQuestionData;

	private String projectId;
	
	/** 查询反馈返回的问题详情 */
	private ArrayList<QuestionDetailData> questionDetailData;

	/** 我的愿望列表 */
	private ArrayList<MyWishDetailData> myWishDetailList;
	
	/** 查询我有愿望返回的愿望详情 */
	private MyWishDetailData myWishDetailData;
	
	/**
	 * Page counter for my-wish requests. When it is 1, getMyWishListData clears the accumulated
	 * list before appending, and clearMyWishListData resets it to 1.
	 */
	private int myWishCurrentRequestPageIndex = 1;
	
	private int myWishCurrentRequestPerPageCount = 18;
	
	private ArrayList<FAQData> faqData;
	
	private ArrayList<RechargeCardDetailData> rechargeCardsInfo;
	
	private RechargeData rechargeData;
	
	/**
	 * Starts as an empty UserData so it is non-null before paresUserData runs.
	 */
	private UserData userPersonalData = new UserData();
	
	private String AttentUidListStr = null;
	
	/**我关注的人的数据信息**/
	private ArrayList<UserData> otherUserDataSet = null;
	
	/**
	 * Lookup by uid over the same UserData objects held in otherUserDataSet. parseOtherUsersData
	 * fills both together and resetOtherUserData drops both.
	 */
	private Map<Long,UserData> otherUserDataMap = null;
	
	/**
	 * Attention-list page counter. parseOtherUsersData clears earlier pages only when this is 1,
	 * and clearPublishData resets it to 1.
	 */
	private int myAttentCurrentRequestPageIndex = 1;
	
	private int myAttentCurrentRequestPerPageCount = 18;
	
	/**
	 * Holds the parsed, time-sorted messages of the last getMessageDetailData call. Each call
	 * clears or replaces it.
	 */
	private ArrayList<MessageNotifyData>  messageDetailDataList;
	
	/**
	 * Reused result list returned by getMessageDetailData. The next call clears it, so a caller
	 * still holding the previous result sees it emptied.
	 */
	private ArrayList<MessageNotifyData>  resultMessageList;
	
	private boolean testEnv=false;
	
	/**
	 * Mode holder that setType writes and that getType and the is...Type predicates read.
	 */
	private DockSdkType type = new DockSdkType();
	
	private PayOrderData payOrderData;
	
	private RechargeOrderDetail rechargeOrderDetail;
	
	
	/** 是否是wap充值的标志 */
	private boolean wapRechargeFlag = true;
	/**
	 * 支付的信息
	 */
	private String payInfo = "";
	public static final String BJMGF_Server_Invalid_Token = "10001";
	
	public static final String BJMGF_Server_Invalid_Domains_Msg = "unresolved domains";
	
	public static final String Login_Status = "1";
	
	public static final String Un_Login_Status = "0";
	
	public static final String BJM_GF_GAMECOLLECTION_SMS_SEND_CANCEL = "512"; //短信支付取消
	
	public static final String BJM_GF_GAMECOLLECTION_SMS_SEND_FAIL = "513"; //短信支付失败
	
	public static final String BJM_GF_GAMECOLLECTION_ONEKEY_LOGIN_FAIL = "515"; //一键登陆失败
	
	public static final String BJM_GF_GAMECOLLECTION_ONEKEY_REGISTER_FAIL = "516"; //一键注册失败
	
	/**
	 * The three card codes 111, 112 and 113 match the keys parseRechargeCardInfoList expects at
	 * array positions 0, 1 and 2.
	 */
	public static final String CM_CARD_PAY_TYPE="111";
	public static final String CU_CARD_PAY_TYPE="112";
	public static final String CT_CARD_PAY_TYPE="113";
	public static final String ALIPAY_TYPE="115";
	public static final String SMSPAY_TYPE="116";
	public static final String UNIONPAY_TYPE="117";  
	
	
	
	/**
	 * getOrderType maps ORDER_TYPE_RECHARGE to "1" and every other value, ORDER_TYPE_RECHARGE_PAY
	 * included, to "2".
	 */
	public static final int ORDER_TYPE_RECHARGE=1;
	public static final int ORDER_TYPE_RECHARGE_PAY=2;	
	
	public static final int PAY_SMS_RATIO = 5;
	
	/**
	 * Multiplier from money to amount in recharge: money 6.0 gives amount "60.0".
	 */
	public static final double PAY_RATIO = 10;
	
	public static final String BJMGF_Server_Call_Frequency = "10007";
	/**
	 * Created once by createPref; until then getSharePref returns null.
	 */
	private static SavePreferences savePref;
	
	private static final String Pref_Name = "bjmgfsdk_shared";
	
	public static final String MIUI_WARN_SAVED = "miui_warn_saved";	
	
	
	private BJMGFGlobalData() {
	}
	
	/** 
	 * <pre>
	 * 单例模式
	 * </pre>
	 * 
	 * @return
	 */
	public static BJMGFGlobalData getDefault() {
		// Double-checked creation: the unsynchronized test skips locking once the instance exists.
		// The second test inside the lock stops a thread that waited on the lock from creating
		// another object.
		if (instance == null) {
			synchronized (block) {
				if (instance == null) {
					instance = new BJMGFGlobalData();
				}
			}
		}
		return instance;
	}
	
	/** 愿望发布时间的存储键 */
	public static final String Pref_Key_Wish_Pubish_Time = "wish_publish_time";
	
 	private boolean online;
	
 	public static final String Pref_Key_TryLogin = "try_login";
 	
	public void setOnline(boolean online) {
		this.online = online;
	}
	
	public boolean isOnline() {
		return online;
	}
	
 	public static final int Wish_Status_Unrealize = 0;
 	
 	public static final int Wish_Status_Can_Receive = 1;
 	
 	public static final int Wish_Status_Has_Receive = 2;
 	
 	public static final String[] VIP_LEVEL_NAMES = new String[]{"普通会员","一星会员","二星会员","三星会员","黄金会员","钻石会员","至尊会员"};
 	
	private int screenOrientation;

	public void setScreenOrientation(int orientation) {
		this.screenOrientation = orientation;
	}
	
	public int getScreenOrientation() {
		return screenOrientation;
	}
	
	public boolean isLogin() {
	    LogProxy.i(TAG,"BJMGFCommon.getLoginStatus() = "+BJMGFCommon.getLoginStatus());
        // Only "1", the value of Login_Status, counts as logged in. logout and switchAccount set
        // Un_Login_Status, so this returns false after either.
        return "1".equals(BJMGFCommon.getLoginStatus());
    }
	
	public boolean hasToken() {
		// A token counts only when it is non-empty and not "0". switchAccount writes "0", so
		// hasToken is false afterwards.
		return !Util.stringIsEmpty(BJMGFCommon.getToken()) && !"0".equals(BJMGFCommon.getToken());
	}

	public ArrayList<FAQData> getFAQData(Context context) {
		try{
			// A non-empty cached list is returned without touching the file. An empty parsed list
			// leaves the cache looking empty, so the next call reads the file again.
			if (faqData != null && faqData.size() > 0) {
				return faqData;
			}else{
				String path = BJMGFCommon.getFAQFilePath();
				LogProxy.i(TAG, "FAQFilePath = "+path);
				// A missing path or a file absent from disk yields null, not an empty list.
				if(path == null)
					return null;
				File file = new File(path);
				if (file.exists()) {
					FileInputStream inStream = new FileInputStream(file);
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len = -1;
					// Copies the whole file into memory in 1024-byte chunks so the JSON text is
					// parsed in one piece; the file must hold a JSON array of FAQ entries.
					while ((len = inStream.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
					outStream.close();

					faqData = parseFAQList(outStream.toString());

					inStream.close();
				} else {
					return null;
				}
			}
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			// On a read failure the method returns the current cache value without parsing
			// anything new.
			return faqData;
		}
		return faqData;
	}
	
	public ArrayList<RechargeCardDetailData> getRechargeCardInfoData(Context context, boolean flag) {
		try{
			// Same caching rule as getFAQData: a non-empty cached list short-circuits both the
			// file and the flag.
			if (rechargeCardsInfo != null && rechargeCardsInfo.size() > 0) {
				return rechargeCardsInfo;
			}else{
				String path = BJMGFCommon.getRechargeCardDesFilePath();
				LogProxy.i(TAG, "RechargeCardDesFilePath = "+path);
				if(path == null)
					return null;
				File file = new File(path);
				if (file.exists()) {
					FileInputStream inStream = new FileInputStream(file);
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len = -1;
					while ((len = inStream.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
					outStream.close();
					// Built-in card description used instead of the file content when flag is
					// true. Its three array elements are keyed "111", "112" and "113" in that
					// order, which is what parseRechargeCardInfoList requires.
					String localstr="{rechargecard: [{111: {text: \"移动充值卡支付\",tip: \"移动充值卡\",ct: [{id: \"CMJFK00010001\",name: \"全国移动充值卡\",cardNumberLength: 17,cardPwdLength: 18,rule: [10, 20, 30, 50, 100, 200, 300, 500]},{id: \"CMJFK00010112\", name: \"浙江移动缴费券\", cardNumberLength: 10, cardPwdLength: 8, rule: [10, 20, 30, 50, 100, 200]}, {id: \"CMJFK00010014\", name: \"福建呱呱通充值卡\", cardNumberLength: 16, cardPwdLength: 17, rule: [10, 20, 30, 50, 100]}]}}, {112: {text: \"联通充值卡支付\", tip: \"联通充值卡\", ct: [{id: \"LTJFK00020000\", name: \"全国联通一卡充\", cardNumberLength: 15, cardPwdLength: 19, rule: [10,20,30,50,100,200,300,500]}]}}, {113: { text: \"电信充值卡支付\", tip: \"电信充值卡\", ct: [{id : \"DXJFK00010001\", name: \"全国电信卡\", cardNumberLength: 19, cardPwdLength: 18, rule: [10, 20, 30, 50, 100, 200]}]}}]}";
					// The file must still exist for flag true to take effect, because a missing
					// file returns null before this choice is made.
					if(flag)//使用本地字符串
						rechargeCardsInfo = parseRechargeCardInfoList(localstr);
					else
						rechargeCardsInfo = parseRechargeCardInfoList(outStream.toString());

					inStream.close();
				} else {
					return null;
				}
			}
		}catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (IOException e1) {
		return rechargeCardsInfo;
	}
		return rechargeCardsInfo;
	}
	
	public WishGoodsDetailData getCurrentWishDetailData() {
		return wishGoodsDetailData;
	}

	public void setCurrentWishDetailData(String goodId) {
		// Selects the first entry whose goodid equals goodId. With no match or no list, the
		// previous selection stays in place until clearWishGoodsDetailData resets it.
		if(wishGoodsDetailDataList != null && wishGoodsDetailDataList.size() > 0) {
			for(WishGoodsDetailData detailData : wishGoodsDetailDataList) {
				if(detailData.goodid.equals(goodId)) {
					wishGoodsDetailData = detailData;
					break;
				}
			}
		}
	}
	
	public boolean canPublishWish() {
	    
	    UserData userData = getUserPersonalData();
	    // Publishing needs user data that does not report missing profile details. paresUserData
	    // never leaves this value null, but setUserPersonalData can.
	    return (userData!=null && !userData.isNeedPerfectInfo());
	}
	
	public int canPublishWishByTime(String project_uid) throws Exception{
		// Returns the minutes still to wait before the next wish, or 0 when publishing is allowed.
		int publishLastTime = 0;
		long lastPublishTime = getWishPublishTime(project_uid); /* turn to millisecond */
		long duration = 1 * 60 * 60 * 1000; /* 1 hour */
		// Publishing is allowed at once when nothing was ever published (stored 0) or when more
		// than an hour has passed since the last publish.
		if(lastPublishTime == 0 || (System.currentTimeMillis() -lastPublishTime) > duration)
			return publishLastTime;
		// Elapsed minutes are rounded down. For example, 25 min 30 s elapsed gives 60 - 25 = 35.
		// Exactly 60 min elapsed is not over the limit and gives 0, which is raised to 1 below, so
		// a caller that must wait never sees 0. A stored time later than now gives more than 60.
		publishLastTime = (int) (60 - (System.currentTimeMillis() -lastPublishTime) / (1000*60));
		if(publishLastTime < 0)
			throw new Exception("last pulish Time is Error!");
		if(publishLastTime == 0)
			publishLastTime = 1;
		return publishLastTime;
	}
	
	public boolean canPublishWishByLevel(int outLevel){
		int myLevel = 0;
		try {
			// The role level comes from BJMGFCommon as text. A missing or non-numeric value leaves
			// myLevel at 0, so only required levels of 0 or less pass. Example: level "15" against
			// outLevel 20 returns false.
			myLevel = Integer.parseInt(BJMGFCommon.getRoleLevel());
		}catch (Exception e) {
			//ignore.
		}
		return outLevel <= myLevel;
	}
	
	public long getWishPublishTime(String project_uid){
		// Per-project key: project "p1" reads "p1:wish_publish_time", and the result is 0 when
		// nothing was saved. Preferences must exist here, so createPref has to have run.
		return getSharePref().getLong(project_uid + ":" + Pref_Key_Wish_Pubish_Time, 0);
	}
	
	public boolean saveWishPublishTime(String project_uid) {
		boolean isSuccess = false;
		SharedPreferences prefs = getSharePref();
		// Without preferences nothing is written and false is returned. The value written is the
		// current time in milliseconds, which canPublishWishByTime reads back.
		if (prefs != null) {
			LogProxy.i(TAG,"saveWishPublishTime" + System.currentTimeMillis());
			SharedPreferences.Editor edit = getSharePref().edit();
			edit.putLong(project_uid + ":" +Pref_Key_Wish_Pubish_Time, System.currentTimeMillis());
			edit.commit();
			isSuccess = true;
		}
		return isSuccess;
	}
	
	public boolean saveFirstTryLoginSuccess() {
		boolean isSuccess = false;
		SharedPreferences prefs = getSharePref();
		if(prefs != null) {
			LogProxy.i(TAG,"saveTryLoginSuccess" + System.currentTimeMillis());
			SharedPreferences.Editor edit = getSharePref().edit();
			edit.putBoolean(Pref_Key_TryLogin, true);
			edit.commit();
			isSuccess = true;
		}
		return isSuccess;
	}
	
	public boolean isFirstTryLoginSuccess() {
		boolean isTryLogin = getSharePref().getBoolean(Pref_Key_TryLogin, false);
		// The first call returns false and stores the flag. Once the flag is stored, every later
		// call returns true.
		if(!isTryLogin) {
			saveFirstTryLoginSuccess();
		}
		
		return isTryLogin;
	}
	
	
	public boolean canShowWish(){
		// Wishes need all three role values set, as written by setServerAndRole.
		return !Util.stringIsEmpty(BJMGFCommon.getRoleName()) 
				&& !Util.stringIsEmpty(BJMGFCommon.getRoleLevel()) 
				&& !Util.stringIsEmpty(BJMGFCommon.getRoleID());
	}
		
	/** 当前问题反馈数据 */
	public QuestionData getQuestionData() {
		return questionData;
	}
	
	/** 
	 * <pre>
	 * 创建新的问题反馈
	 * </pre>
	 * 
	 * @return
	 */
	public QuestionData createNewQuestion() {
		// Replaces the current feedback instead of resetting it, so a reference obtained earlier
		// from getQuestionData keeps the old data.
		questionData = new QuestionData();
		return questionData;
	}
	
	/** 当前充值数据 */
	public RechargeData getRechargeData() {
		return rechargeData;
	}
	
	/** 
	 * <pre>
	 * 保存充值数据并发起充值
	 * </pre>
	 */
	public void recharge(String orderSerial, String productId,
			String productName, int count, double money, String serverId,
			String roleId) {
		// The recharge values are pushed into BJMGFCommon before GFHelpler.rechargeSDK runs, and
		// the recharge URL is read back only after that call returns. Amount is money times
		// PAY_RATIO, so 6.0 becomes "60.0". The server id travels in the ext field and the send
		// URL is blanked.
		rechargeData = new RechargeData(orderSerial, productId, productName,
				count, money, serverId, roleId);
				
		BJMGFCommon.setApporderno(rechargeData.getOrderSerial());
		BJMGFCommon.setMoney(String.valueOf(rechargeData.getMoney()));
		BJMGFCommon.setAmount(String.valueOf(rechargeData.getMoney()*PAY_RATIO));
		BJMGFCommon.setPayuserid(rechargeData.getRoleId());
		BJMGFCommon.setExt(rechargeData.getServerId());
		BJMGFCommon.setSendurl("");
		BJMGFCommon.setGoodsname(rechargeData.getProductName());
		
		GFHelpler.rechargeSDK();
		
		rechargeData.setRechargeUrl(BJMGFCommon.getRechargeUrl());
	}
	
	
	
	
	public void switchAccount() {
		// Writing "0" makes hasToken false as well as marking the user logged out. logout below
		// changes only the login status and keeps the token.
		BJMGFCommon.setToken("0");
		BJMGFCommon.setLoginStatus(Un_Login_Status);
	}
	
	public void logout(){
		BJMGFCommon.setLoginStatus(Un_Login_Status);
	}
	
	
	public String getMoblieKey(){
		// Takes the second "|"-separated field: "a|b|c" gives "b", while a value without "|" gives
		// an empty string.
		String[] keys = BJMGFCommon.getMobileKey().split("\\|");
		if(keys.length < 2)
			return "";
		return keys[1];
	}

	public ArrayList<QuestionDetailData> parseQuestionDetailList(String json) {
		// Parses a JSON array straight into beans, then copies them into a new ArrayList so
		// callers get that type.
		ArrayList<QuestionDetailData> detailList = new ArrayList<QuestionDetailData>(
				JSONArray.parseArray(json, QuestionDetailData.class));
		for(int i=0;i<detailList.size();i++){
			LogProxy.d(TAG, "QuestionDetail"+detailList.get(i).toString());
			}
		return detailList;
	}

	public ArrayList<MyWishDetailData> parseMyWishList(String json) {
		ArrayList<MyWishDetailData> detailList = new ArrayList<MyWishDetailData>(
				JSONArray.parseArray(json, MyWishDetailData.class));
		return detailList;
	}

	public ArrayList<WishGoodsDetailData> parseWishDetailList(String json) {
		
		LogProxy.d(TAG, "parseWishDetailList ------1--------"+json);
		// The JSON is an object whose keys are compared with BJMGFCommon.getAppID(), and each key
		// holds an array of goods objects.
		JSONObject declaredArray = JSON.parseObject(json);
		ArrayList<WishGoodsDetailData> detailList = new ArrayList<WishGoodsDetailData>();
		Set<String> set= declaredArray.keySet();
		LogProxy.d(TAG, "keys :"+ set);
		for (String key : set) {
			JSONArray records = null;
			records = JSONArray.parseArray(declaredArray.get(key).toString());
			Iterator<Object> iterator = records.iterator(); 
		     while(iterator.hasNext()) { 
		    	Object object = iterator.next();
		    	LogProxy.d(TAG, "object.toString() :"+ object.toString());
		    	
		    	WishGoodsDetailData wishGoodsDetailData = new WishGoodsDetailData(JSON.parseObject(object.toString()));
		    	LogProxy.d(TAG, "data :"+ wishGoodsDetailData.goodid);
		    	
		    	// Every goods entry lands in the returned list. Only entries under the current app
		    	// id key whose repealt passes isGoodValid also go into myWishGoodsDetailDataList,
		    	// which must already exist; getWishGoodsDetailDataList clears or creates it first.
		    	if(key.equals(BJMGFCommon.getAppID()) && isGoodValid(wishGoodsDetailData.repealt))
		    		myWishGoodsDetailDataList.add(wishGoodsDetailData);
		    	 
		    	detailList.add(wishGoodsDetailData);
		     }
		}
		return detailList;
	}

	public ArrayList<WishGoodsDetailData> getGoodsDetailDataList() {
		return wishGoodsDetailDataList;
	}

	private boolean isGoodValid(String repealt) {
		// An empty repealt rejects the goods outright.
		if(TextUtils.isEmpty(repealt)) {
			LogProxy.d(TAG, "Good is invalid!!");
			return false;
		}
		
		boolean returnValue = true;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1;
		try {
			// Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A time at or before
			// now makes the goods invalid, while an unparseable string leaves the result true.
			d1 = df.parse(repealt);
			if((new Date()).getTime() - d1.getTime() >= 0)
				returnValue = false;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}

	public ArrayList<MyQuestionData> parseMyQuestionList(String json) {
		ArrayList<MyQuestionData> detailList = new ArrayList<MyQuestionData>(
				JSONArray.parseArray(json, MyQuestionData.class));
		return detailList;
	}
	public ArrayList<FAQData> parseFAQList(String json){
		ArrayList<FAQData> detailList = new ArrayList<FAQData>(
				JSONArray.parseArray(json, FAQData.class));
		return detailList;
	}
	public ArrayList<RechargeCardDetailData> parseRechargeCardInfoList(String json){
		// Expects {"rechargecard": [...]} where element i is an object with the single key i+111:
		// element 0 under "111", element 1 under "112" and element 2 under "113". The elements
		// must follow that order.
		JSONObject jbArray = JSONObject.parseObject(json);
		Object ob = jbArray.get("rechargecard");
		JSONArray jArray = JSONArray.parseArray(ob.toString());
		ArrayList<RechargeCardDetailData> detailList = new ArrayList<RechargeCardDetailData>();
		
		for(int i=0;i<jArray.size();i++){
			JSONObject list = jArray.getJSONObject(i);
			Object obj = list.get(String.valueOf(i+111));
			RechargeCardDetailData data = (RechargeCardDetailData) JSONObject.parseObject(obj.toString(), RechargeCardDetailData.class);
			detailList.add(data);
		}
		// Stamps each entry's id with the code it was read under, so the first three ids line up
		// with CM_CARD_PAY_TYPE, CU_CARD_PAY_TYPE and CT_CARD_PAY_TYPE.
		for (int i = 0; i < detailList.size(); i++) {
			detailList.get(i).id = String.valueOf((i+111));
		}
		return detailList;
	}
	
	public ArrayList<MessageNotifyData> parseMessageList(String json){
		LogProxy.i(TAG, "jsonStr="+json);
		JSONArray jArray = JSON.parseArray(json);
		ArrayList<MessageNotifyData> detailList = new ArrayList<MessageNotifyData>();
		
		for(int i=0;i<jArray.size();i++){
			JSONObject list = jArray.getJSONObject(i);
	
			String msgType = null;
			// Each element has a msgType and a content. Type "0" carries an array of messages and
			// types "1" and "2" carry a single message object; other types and missing content are
			// skipped.
			if(list.containsKey("msgType")){
				msgType = list.getString("msgType");
			}
			if ("0".equals(msgType)){
				if (list.containsKey("content")) {
					JSONArray obj = list.getJSONArray("content");
					if (obj != null) {
						ArrayList<MessageNotifyData> tempList = (ArrayList<MessageNotifyData>) JSON.parseArray(obj.toJSONString(), MessageNotifyData.class);
						for (MessageNotifyData data : tempList) {
							// Copies the outer msgType onto each message, because the later
							// sorting and grouping read it from the message itself.
							data.msgType = msgType;
							detailList.add(data);
						}
					}
				}
			}else if("1".equals(msgType) || "2".equals(msgType)){
				if(list.containsKey("content")){
					JSONObject obj = list.getJSONObject("content");
					if(obj != null){
						MessageNotifyData data = (MessageNotifyData) JSON.parseObject(obj.toJSONString(), MessageNotifyData.class);
						data.msgType = msgType;
						if(data != null)
							detailList.add(data);
					}
				}
			}
		}
		for(int i=0;i<detailList.size();i++){
			LogProxy.d(TAG, detailList.get(i).toString());
		}
		return detailList;
	}
	
	/**消息通知的比较器，优先比时间，其次系统比特别*/
	private Comparator<MessageNotifyData>  timeComparator = new Comparator<MessageNotifyData>() {

		/*
		 * int compare(MessageNotifyData time1, MessageNotifyData time2) 返回一个基本类型的整型，
		 * 返回负数表示：time1
		 * 小于time2 返回0 表示：time1和time2相等 返回正数表示：time1大于time2
		 */
		@Override
		public int compare(MessageNotifyData time1, MessageNotifyData time2) {
			// Newer (larger time) comes first, so times 50 and 80 put 80 first. Equal times put
			// the larger msgType string first, so "2" precedes "1", which precedes "0".
			if (time1.time != time2.time) {
				return time2.time - time1.time;
			}
			else {
				return time2.msgType.compareTo(time1.msgType);
			}
		}
	};
	
	/**
	 * 解析消息通知数据，特别消息和系统消息排在普通消息之前
	 * @param jsonStr
	 * @return
	 */
	public ArrayList<MessageNotifyData> getMessageDetailData(String jsonStr) {
		// Both lists are reused and emptied on each call. An empty jsonStr returns the emptied
		// message list.
		if (messageDetailDataList == null)
			messageDetailDataList = new ArrayList<MessageNotifyData>();
		else
			messageDetailDataList.clear();
		
		if(resultMessageList == null)
			resultMessageList = new ArrayList<MessageNotifyData>();
		else
			resultMessageList.clear();
		
		if (!Util.stringIsEmpty(jsonStr)) {
			messageDetailDataList = (ArrayList<MessageNotifyData>) parseMessageList(jsonStr);
			
			MessageNotifyData systemMsg = null;
			MessageNotifyData specilaMsg = null;
			
			// After sorting, the list runs newest first, with ties ordered by msgType as the
			// comparator sets out.
			Collections.sort(messageDetailDataList, timeComparator);
			
			// Each match overwrites the previous one, so only one type-"2" and one type-"1"
			// message survive: the last of each in sorted order, which is the oldest of that type.
			for(MessageNotifyData data : messageDetailDataList){
				LogProxy.i(TAG, data.toString());
				if (data.msgType.equals("2"))
					systemMsg = data;
				else if(data.msgType.equals("1"))
					specilaMsg = data;
			}
			
			int count = 0;
			// The result order is the chosen type-"1" message, then the type-"2" message, then
			// every type-"0" message in sorted order.
			if(specilaMsg != null)
				resultMessageList.add(specilaMsg);
			
			if(systemMsg != null)
				resultMessageList.add(systemMsg);
				
			// index marks where the next search starts, so each type-"0" message is added once,
			// and once none remain further passes add nothing. Example: sorted types 0, 2, 0, 1
			// give 1, 2, then the two 0 entries in their sorted order.
			int index = 0;
			for(int i=0; i < messageDetailDataList.size();i++){
				for(int j=index; j < messageDetailDataList.size();j++){
					MessageNotifyData temp = messageDetailDataList.get(j);
					if(temp.msgType.equals("0")){
						resultMessageList.add(temp);
						index = j+1;
						break;
					}
				}
			}
					
			for(MessageNotifyData data : resultMessageList){
				LogProxy.i(TAG, "resultMessageList---uid:"+Long.toString(data.uid));
			}
			
			return resultMessageList;
			
		} else {
			return messageDetailDataList;
		}

	}
	
	
	/**
	 * 获取愿望商品列表数据
	 * @param jsonStr 愿望商品文件路径
	 * @return
	 */
	public ArrayList<WishGoodsDetailData> getMyWishGoodsListData(Context context, String jsonStr, boolean isLocalData) {
		// jsonStr is passed on as the file path to getWishGoodsDetailDataList. An empty value
		// resets both lists to fresh empty ones without reading anything.
		if (Util.stringIsEmpty(jsonStr)) {
				wishGoodsDetailDataList = new ArrayList<WishGoodsDetailData>();
				myWishGoodsDetailDataList = new ArrayList<WishGoodsDetailData>();
		} else {
			wishGoodsDetailDataList = getWishGoodsDetailDataList(context, jsonStr);
		}
		
		ArrayList<WishGoodsDetailData> list = null;
		// isLocalData selects the filtered list of goods valid for this app; otherwise the full
		// list of all goods is returned.
		if (isLocalData) {
			list = myWishGoodsDetailDataList;
		}else {
			list = wishGoodsDetailDataList;
		}
		
		return list;
		
	}
	
	/**
	 * 从本地获取愿望商品所有数据，并解析数据
	 * @param jsonFilePath
	 * @return
	 */
	public ArrayList<WishGoodsDetailData> getWishGoodsDetailDataList(Context context, String jsonFilePath) {
		try{
			// The filtered list is emptied before parsing because parseWishDetailList appends to
			// it. Without this, goods from earlier loads would repeat.
			if(myWishGoodsDetailDataList != null) {
				myWishGoodsDetailDataList.clear();
			}else
				myWishGoodsDetailDataList = new ArrayList<WishGoodsDetailData>();
			
			// A null path or a missing file returns null, after the filtered list has already been
			// emptied.
			if (jsonFilePath == null) {
				return null;
			}
			File file = new File(jsonFilePath);
			LogProxy.d(TAG, "goods list file size:"+file.length());
			if (file.exists()) {
				FileInputStream inStream = new FileInputStream(file);
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = inStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				outStream.close();
				LogProxy.d(TAG, "parseWishDetailList --------------"+outStream.toString());
				
				wishGoodsDetailDataList = parseWishDetailList(outStream.toString());
				
				inStream.close();
			} else {
				return null;
			}
		}catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (IOException e1) {
		return wishGoodsDetailDataList;
	}
		return wishGoodsDetailDataList;	
	}
	
	/**
	 * 从服务端获取我有愿望列表数据
	 * @param jsonStr
	 * @return
	 */
	public ArrayList<MyWishDetailData> getMyWishListData(String jsonStr) {
		if (myWishDetailList == null)
			myWishDetailList = new ArrayList<MyWishDetailData>();

		if (!Util.stringIsEmpty(jsonStr)) {
			ArrayList<MyWishDetailData> tempList = parseMyWishList(jsonStr);
			// Page 1 starts a fresh list and later pages append to what earlier pages loaded, so
			// setMyWishCurrentRequestPageIndex must be set before this call.
			if(myWishCurrentRequestPageIndex == 1)// 第一页要先清空列表
				myWishDetailList.clear();
			for(MyWishDetailData temp : tempList)
				myWishDetailList.add(temp);
			
			LogProxy.d(TAG, "my wish myWishDetailList:"+ myWishDetailList.size());
		} 
		return myWishDetailList;
	}

	public void clearMyWishListData(){
		// Resets paging to page 1 and drops the list; getMyWishListData recreates it on the next
		// call.
		setMyWishCurrentRequestPageIndex(1);
		if(myWishDetailList != null && myWishDetailList.size() > 0){
			int size = myWishDetailList.size();
			for(int i=0; i < size; i++){
				MyWishDetailData data = myWishDetailList.get(i);
			}
			myWishDetailList.clear();
			myWishDetailList = null;
		}
		
	}
	/**
	 * 解析问题反馈详情数据
	 * @param jsonStr
	 * @return
	 */
	public ArrayList<QuestionDetailData> getQuestionDetailData(String jsonStr) {
		// Empty input yields an empty list, not null. Otherwise the JSON array is parsed into a
		// new list that replaces the old one.
		if (Util.stringIsEmpty(jsonStr)) {
			questionDetailData = new ArrayList<QuestionDetailData>();
		} else {
			questionDetailData = parseQuestionDetailList(jsonStr);
		}
		return questionDetailData;
	}

	/**
	 * 从服务端获取我的问题反馈列表数据
	 * @param jsonStr
	 * @return
	 */
	public ArrayList<MyQuestionData> getMyQuestionListData(String jsonStr) {
		if (Util.stringIsEmpty(jsonStr)) {
			myQuestionData = new ArrayList<MyQuestionData>();
		} else {
			myQuestionData = parseMyQuestionList(jsonStr);
		}

		return myQuestionData;
	}

	public String[] getEvaluateTypes(Context context) {
		Resources res = context.getResources();
		String[] types = res.getStringArray(ReflectResourceId.getArrayId(
				context, "bjmgf_sdk_evaluate_type"));
		return types;
	}
	
	public String[] getQuestionTypes(Context context) {
		Resources res = context.getResources();
		String[] types = res.getStringArray(ReflectResourceId.getArrayId(
				context, "bjmgf_sdk_question_type"));
		return types;
	}
	
	public String[] getQuestionSubTypes(Context context, int questionType) {
		// Valid types are 0 to 8, one per entry in Question_SubType_Names; any other value returns
		// null.
		if (questionType < 0 || questionType >= Question_SubType_Names.length)
			return null;
		else {
			Resources res = context.getResources();
			String[] subTypes = res.getStringArray(ReflectResourceId.getArrayId(
					context, Question_SubType_Names[questionType]));
			return subTypes;
		}
	}
	
	public void setServerAndRole(String serverId, String serverName,
			String roleId, String roleName, String gradeName) {
		
		// gradeName is stored as the role level, which canPublishWishByLevel later parses as an
		// integer and canShowWish requires to be non-empty.
		BJMGFCommon.setServerID(serverId);
		BJMGFCommon.setServerName(serverName);
		BJMGFCommon.setRoleID(roleId);
		BJMGFCommon.setRoleName(roleName);
		BJMGFCommon.setRoleLevel(gradeName);
	}

	public boolean clearServerAndRole(){
		boolean clearSuccess = false;
		// Clears only when no server id is set yet, writing empty strings to all five fields, and
		// returns true only in that case. An existing server id leaves everything as it is.
		if(Util.stringIsEmpty(BJMGFCommon.getServerID())) {
			setServerAndRole("", "", "", "", "");
			clearSuccess = true;
		}
		return clearSuccess;
	}
	
	public boolean isPlatform() {
		return isPlatform;
	}

	public void setPlatform(boolean isPlatform) {
		this.isPlatform = isPlatform;
	}
	
	/** 
	 * <pre>
	 * 保存发起愿望所需基础数据
	 * </pre>
	 * @param price 商品单价
	 * @param productId 商品id
	 * @param count 商品数量
	 * @param productName 商品名称
	 * @param wishDes 商品描述
	 * @param toUserIds 选择告知的好友id
	 * @param squareFlag 好友对该愿望可见度
	 * @param pId 项目id
	 */
	public void publishMyWish(float price, String productId, int count,
			String productName, String wishDes, String toUserIds, int squareFlag,String pId) {
		LogProxy.i(TAG, "price = "+price+", productId = "+productId+", count = "+count+", productName = "+
				productName+", wishDes = "+wishDes+", toUserIds = "+toUserIds+", squareFlag = "+squareFlag);
		
		// Money is price times count divided by 10, and amount is price times count: price 50 and
		// count 2 give money "10.0" and amount "100.0". getWishMoney and getWishIdealMoney read
		// these back.
		BJMGFCommon.setMoney(String.valueOf(price * count/10.0F));//设置支付金额
		BJMGFCommon.setAmount(String.valueOf(price * count));//设置理想货币数额
		
		BJMGFCommon.setGoodsname(productName);
		
		// 设置商品数量
		BJMGFCommon.setGoodsCount(String.valueOf(count));
		
		// The wish fields are kept here until publishing reads them back through the getters
		// below.
		wishGoodsId = productId;
		this.wishDes = wishDes;
		wishToUsers = toUserIds;
		wishSquareFlag = squareFlag;
		this.projectId = pId;
	}

	public String getWishToUsers() {
		return wishToUsers;
	}
	
	public String getWishGoodsId() {
		return wishGoodsId;
	}

	public String getWishDelivery() {
		return wishDelivery;
	}

	public void setWishDelivery(String wishDelivery) {
		this.wishDelivery = wishDelivery;
	}
	
	public String getWishExt() {
		return wishExt;
	}

	public void setWishExt(String wishExt) {
		this.wishExt = wishExt;
	}


	public String getWishDes() {
		return wishDes;
	}

	public int getWishSquareFlag() {
		return wishSquareFlag;
	}
	
	public String getWishGoodsCount() {
		return BJMGFCommon.getGoodsCount();
	}
	
	public String getWishMoney() {
		return BJMGFCommon.getMoney();
	}

	public String getWishIdealMoney(){
		return BJMGFCommon.getAmount();
	}
	
	public String getWishGoodsName(){
		return BJMGFCommon.getGoodsname();
	}
	
	public int getMyWishCurrentRequestPageIndex() {
		return myWishCurrentRequestPageIndex;
	}
	
	public void setMyWishCurrentRequestPageIndex(int index) {
		myWishCurrentRequestPageIndex = index;
	}

	public int getMyWishCurrentRequestPerPageCount() {
		return myWishCurrentRequestPerPageCount;
	}

	public void setMyWishCurrentRequestPerPageCount(int myWishCurrentRequestPerPageCount) {
		this.myWishCurrentRequestPerPageCount = myWishCurrentRequestPerPageCount;
	}

	/** 我有愿望，查询我有愿望详情返回的数据 */
	public MyWishDetailData getMyWishDetailData() {
		return myWishDetailData;
	}
	
	public void setMyWishDetailData(MyWishDetailData myWishDetailData) {
		this.myWishDetailData = myWishDetailData;
	}
	
	/** 清空愿望商品数据 */
	public void clearWishGoodsDetailData() {
		wishGoodsDetailData = null;
	}
	
	/**get set userData*/
	public UserData getUserPersonalData() {
        return userPersonalData;
    }

    public void setUserPersonalData(UserData userData) {
        this.userPersonalData = userData ;
    }
	
	public boolean isPlatformUser(){
	    return (userPersonalData !=null && !userPersonalData.isBaseEmpty());
	}
	
	public void paresUserData(){
	    // Expects {"userInfo": {"baseInfo": {...}, "uid": n}}. A missing userInfo or baseInfo
	    // produces a fresh empty UserData, so this method never leaves userPersonalData null.
	    if(Util.stringIsEmpty(BJMGFCommon.getPFUserInfo())){
	        setUserPersonalData(new UserData());
	    }else{
	        JSONObject rootObject = JSON.parseObject(BJMGFCommon.getPFUserInfo());
	        if(rootObject.containsKey("userInfo")){
	            JSONObject userObject = rootObject.getJSONObject("userInfo");
	            UserData userData =  null;
	            if(userObject.containsKey("baseInfo")){
	                JSONObject baseObjcet = userObject.getJSONObject("baseInfo");
	                userData = JSON.parseObject(baseObjcet.toJSONString(), UserData.class);
	            }
	            
	            // The uid is applied only when baseInfo was present; without baseInfo the uid is
	            // ignored.
	            if(userObject.containsKey("uid") && userData !=null){
	                userData.convert(userObject.getLong("uid"));
	            }
	            
	            if(userData==null){
	                userData = new UserData();
	            }
	            
	            setUserPersonalData(userData);
	            LogProxy.i(TAG, getUserPersonalData().toString());
	        }else{
	            setUserPersonalData(new UserData());
	        }
	    }
	}

	public int getMyAttentCurrentRequestPageIndex() {
		return myAttentCurrentRequestPageIndex;
	}


	public void setMyAttentCurrentRequestPageIndex(int myAttentCurrentRequestPageIndex) {
		this.myAttentCurrentRequestPageIndex = myAttentCurrentRequestPageIndex;
	}

	public int getMyAttentCurrentRequestPerPageCount() {
		return myAttentCurrentRequestPerPageCount;
	}

	public void setMyAttentCurrentRequestPerPageCount(int myAttentCurrentRequestPerPageCount) {
		this.myAttentCurrentRequestPerPageCount = myAttentCurrentRequestPerPageCount;
	}

	public ArrayList<UserData> getOtherUserDataSet() {
	    // Lazily creates an empty list so callers never get null, even after resetOtherUserData.
	    if(otherUserDataSet == null){
	        otherUserDataSet = new ArrayList<UserData>();
	    }
	    return otherUserDataSet;
	}
	
	
	public UserData getOtherUserData(Long uid){
	    if(otherUserDataMap==null){
	        return null;
	    }else{
	        return otherUserDataMap.get(uid);
	    }
	}
	
	public void resetOtherUserData(){
	    if(otherUserDataSet!=null){
	        otherUserDataSet.clear() ;
	        otherUserDataSet = null;
	    }
	    if(otherUserDataMap!=null){
	        otherUserDataMap.clear();
            otherUserDataMap = null;
        }
	}
	
	
	public void parseOtherUsersData(){
	    // First use creates both containers, page 1 of a later request clears them, and other
	    // pages append to them.
	    if ((otherUserDataSet == null) || otherUserDataMap ==null) {
			otherUserDataSet = new ArrayList<UserData>();
			otherUserDataMap = new HashMap<Long, UserData>();
        }else if(myAttentCurrentRequestPageIndex == 1){
            otherUserDataSet.clear();
            otherUserDataMap.clear();
        }
	    
	    JSONObject rootObject = JSON.parseObject(BJMGFCommon.getPFOtherUsersInfo());
	    System.out.println("BJMGFCommon.getPFOtherUsersInfo()="+BJMGFCommon.getPFOtherUsersInfo());
	    if(rootObject.containsKey("userInfos")){
	        JSONArray content = rootObject.getJSONArray("userInfos");
	        for(int i=0;i<content.size();i++){
	            UserData userData =  null;
	            JSONObject userObject = content.getJSONObject(i);
	            // An entry is kept only when it has both baseInfo and uid. The same object goes
	            // into the list and into the map under that uid, so a repeated uid appears twice
	            // in the list but once in the map.
	            if(userObject.containsKey("baseInfo")){
                    JSONObject baseObjcet = userObject.getJSONObject("baseInfo");
                    userData = JSON.parseObject(baseObjcet.toJSONString(), UserData.class);
                }
                if(userObject.containsKey("uid") && userData !=null){
                    Long uid = userObject.getLong("uid");
                    userData.convert(uid);
                    otherUserDataSet.add(userData);
                    otherUserDataMap.put(uid, userData);
                }
	        }
	    }
	}
	
	public String getAttentUidListStr() {
		return AttentUidListStr;
	}


	public void setAttentUidListStr(String attentUidListStr) {
		AttentUidListStr = attentUidListStr;
	}

	public boolean isTestEnv() {
		return testEnv;
	}
	
	public void setTestEnv(boolean testEnv) {
		this.testEnv = testEnv;
	}

	private ArrayList<UserData> publishData = new ArrayList<UserData>();

	public ArrayList<UserData> getPublishData() {
		// Recreated on demand because clearPublishData sets it to null.
		if (publishData == null)
			publishData = new ArrayList<UserData>();
		return publishData;
	}
	
	public void clearPublishData() {
		if (publishData != null) {
			// The attention page index is reset only when there was a list to clear.
			setMyAttentCurrentRequestPageIndex(1);
			publishData.clear();
			publishData = null;
		}
	}
	 
	public String getOrderType(int payType){
	    // Also stores the result in orderType, so that field holds the last mapped value.
	    switch (payType) {
        case ORDER_TYPE_RECHARGE:
            orderType = "1";
            break;
            
        default:
            orderType = "2";
            break;
        }
	    return orderType;
	}
	
	private String orderType="2"; 
	
	public void setType(int myType) {
		type.setSdkValue(myType);
	}

	public int getType() {
		return type.getType();
	}

	public boolean isNormalType() {
		// Type codes 0, 1 and 2 select the three modes tested here; any other code makes all three
		// predicates false.
		return type.getType() == 0;
	}

	public boolean isNormalDockType() {
		return type.getType() == 1;
	}

	public boolean isDockSnsType() {
		return type.getType() == 2;
	}
	
	public boolean isOpenWish(){
		return type.isOpenWish();
	}
	
	public boolean isOpenPollMsg(){
		return type.isOpenPollMsg();
	}

	public PayOrderData getPayOrderData() {
		return payOrderData;
	}

	public void setPayOrderData(PayOrderData payOrderData) {
		this.payOrderData = payOrderData;
	}

	public RechargeOrderDetail getRechargeOrderDetail() {
		return rechargeOrderDetail;
	}

	public void setRechargeOrderDetail(RechargeOrderDetail rechargeOrderDetail) {
		this.rechargeOrderDetail = rechargeOrderDetail;
	}

	public boolean isWapRechargeFlag() {
		return wapRechargeFlag;
	}

	public void setWapRechargeFlag(boolean wapRechargeFlag) {
		this.wapRechargeFlag = wapRechargeFlag;
	}
	public String getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
		// An empty or null value also clears BJMGFCommon's pay info; a non-empty value is kept
		// only in this object.
		if(payInfo == null || payInfo.isEmpty())
			BJMGFCommon.setPayInfo("");
	}
	/**清除支付的保存数据*/
	public void clearPayDatas(){
		setPayOrderData(null);
		setRechargeOrderDetail(null);
		setPayInfo("");
	}

	public ArrayList<RechargeCardDetailData> getRechargeCardsInfo() {
		return rechargeCardsInfo;
	}
	public void setRechargeCardsInfo(
			ArrayList<RechargeCardDetailData> rechargeCardsInfo) {
		this.rechargeCardsInfo = rechargeCardsInfo;
	}
	public static SharedPreferences getSharePref() {
		SharedPreferences prefs = null;
		// Null until createPref has run.
		if (savePref != null) {
			prefs = savePref.getPref();
		}
		return prefs;
	}
	public static void createPref(Context context) {
		// Only the first call creates the store; the contexts passed in later calls are ignored.
		if (savePref == null) {
			savePref = new SavePreferences(context, Pref_Name);
		}
	}
	
	public void recordMiuiInfo(){
		SharedPreferences prefs = getSharePref();
		// Needs createPref to have run first, because prefs is used without a null check.
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(MIUI_WARN_SAVED, true);
		edit.commit();
	}
	public String getProjectId() {
		return projectId;
	}
	
	/**
	 * 获取短信支付方式值
	 * 
	 * @return String 短信支付方式值
	 */
	public String getSmsNotice() {
		String smsNotice = BJMGFCommon.getSmsNotice();
		LogProxy.d(TAG, "getSmsNotice=" + smsNotice);
		// "0" means hidden and maps to null; any other value is returned unchanged.
		if (smsNotice.equals("0")) // 不显示
			return null;
		else
			return smsNotice;
	}
	
	/**
	 * 获取一键登录注册方式值
	 * 
	 * @return String 一键登录注册方式值
	 */
	public String getOnekeyNotice() {
		String onekeyNotice = BJMGFCommon.getOnekeyNotice();
		LogProxy.d(TAG, "getOnekeyNotice=" + onekeyNotice);
		if (onekeyNotice.equals("0")) // 不显示
			return null;
		else
			return onekeyNotice;
	}
	
	public static boolean isOnekeyShow() {
		// Only "0" hides the option; any other value shows it.
		if (BJMGFCommon.isOnekeyShow().equals("0")) {
			return false;
		} else {
			return true;
		}
	}
	
	public static boolean isSmsPayShow() {
		if (BJMGFCommon.isSmsPayShow().equals("0")) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 获取当前账号的最后两位
	 * 
	 * @return
	 */
	public static String getTryPassportPostfix() {
		String ppStr = BJMGFCommon.getPassport();
		// Takes the last two characters, so "abc@t" gives "@t". The passport must have at least
		// two characters.
		String tempStr = ppStr.substring(ppStr.length() - 2, ppStr.length());
		return tempStr;
	}
	
	/**
	 * 临时记录试玩账号
	 */
	private String tempPassport = "";
	
	/**
	 * 临时记录试玩密码
	 */
	private String tempPwd = "";
	
	public String getTempPassport() {
		return tempPassport;
	}

	public void setTempPassport(String tempPassport) {
		this.tempPassport = tempPassport;
	}

	public String getTempPwd() {
		return tempPwd;
	}

	public void setTempPwd(String tempPwd) {
		this.tempPwd = tempPwd;
	}
	
	/**
	 * 试玩账号结尾字段
	 */
	public static final String TRY_LOGIN_PASSPORT_POSTFIX = "@t";
	
	/**
	 * 资源检查标记,默认检测为true
	 */
	private boolean useAppCheck = true;

	public boolean isUseAppCheck() {
		return useAppCheck;
	}

	public void setUseAppCheck(boolean useAppCheck) {
		this.useAppCheck = useAppCheck;
	}
	
	/**
	 * 设置试玩标识
	 * 
	 * @param context
	 */
	public void setTryKey(Context context){
		String tempStr = Util.getLocalMacAddress(context);
		LogProxy.d(TAG, "tempStr="+tempStr);
		// The address counts only as six two-digit hex groups joined by colons; any other form
		// falls back to the UUID.
		if(tempStr.matches("^([0-9a-fA-F]{2})(([:][0-9a-fA-F]{2}){5})$")){
			String[] filter = BJMGFCommon.getAndroidMacFilter().split("\\|");
			if(filter.length>0){
				for(int i=0;i<filter.length;i++){
					// A well-formed address that ends any "|"-separated filter entry is replaced
					// by the UUID. Otherwise the address itself becomes the try key.
					if(filter[i].endsWith(tempStr)){
						tempStr = BJMGFCommon.getUUID();
						break;
					}
				}
			}
		}else{
			tempStr = BJMGFCommon.getUUID();
		}
		BJMGFCommon.setTryKeyParam(tempStr);
		LogProxy.d(TAG, "tryKey="+BJMGFCommon.getTryKeyParam());
	}
}
