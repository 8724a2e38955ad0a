/*
 * Java front for a native library: init() loads the library, init(Context) hands over the Android
 * context, and each public method forwards to a private native method. Most requests take no
 * arguments, so the Java side only triggers them. The few that take values pass them on, turn int
 * ids into decimal strings, or, as PFModifyInfoSDK does, store values in BJMGFCommon first and
 * pass only a flag. Only getSdkVersion, getOSSImagePath and getPFFaceUrl return a value.
 */
package org.zaltador.gamefriendsdk.app.utils;

import android.content.Context;
import android.util.Log;

import org.zaltador.BJMGFCommon;
import org.zaltador.core.utils.Util;

/**
 * Use JNI interface functions
 * 
 */
public class GFHelpler 
{
	/**
	 * Must run before any native method below is called; until the library is loaded, each such
	 * call throws UnsatisfiedLinkError.
	 */
	public static  void  init(){
		Log.d("GFHelper", "load so");
		// The catch covers Exception only. UnsatisfiedLinkError and other Errors from loadLibrary
		// reach the caller, and then the second log line is not written.
		try{
			// On Android this loads libbjmgfsdk.so; a repeated call in the same class loader has
			// no further effect.
			System.loadLibrary("bjmgfsdk");
		}catch(Exception e){
		    e.printStackTrace();
		}
		Log.d("GFHelper", "load so over");
	}
	
	
	/**
	 * Passes the context to native code, so init() must already have loaded the library.
	 */
	public static void init(Context pContext){
		nativeSetContext(pContext);
	}
	
	// setting ip-port
	public static void setupServer(String strAppID) {
		// The app id string is handed to native code unchanged.
		nativeSetupServer(strAppID);
	}

	// close ip-port if not need
	public static void closeServer() {
		nativeCloseServer();
	}

	// initSDK
	public static void initSDK() {
		nativeInitSDK();
	}

	// appCheckSDK
	public static void appCheckSDK() {
		nativeAppCheckSDK();
	}

	// registerSDK
	public static void registerSDK() {
		nativeRegisterSDK();
	}

	// sendInfoSDK
	public static void sendInfoSDK() {
		nativeSendInfoSDK();
	}

	// onekeyCheckSDK
	public static void onekeyCheckSDK() {
		nativeOnekeyCheckSDK();
	}

	// receiveCheckCodeSDK
	public static void receiveCheckCodeSDK() {
		nativeReceiveCheckCodeSDK();
	}

	// mobileRegCheckSDK
	public static void mobileRegCheckSDK() {
		nativeMobileRegCheckSDK();
	}

	// mobileRegisterSDK
	public static void mobileRegisterSDK() {
		nativeMobileRegisterSDK();
	}

	// loginSDK
	public static void loginSDK() {
		nativeLoginSDK();
	}

	// autoLoginSDK
	public static void autoLoginSDK() {
		nativeAutoLoginSDK();
	}

	// mobileFindPwdSDK
	public static void mobileFindPwdSDK() {
		nativeMobileFindPwdSDK();
	}

	// mobileResetCheckSDK
	public static void mobileResetCheckSDK() {
		nativeMobileResetCheckSDK();
	}

	// mobileResetPwdSDK
	public static void mobileResetPwdSDK() {
		nativeMobileResetPwdSDK();
	}

	// logoutSDK
	public static void logoutSDK() {
		nativeLogoutSDK();
	}

	// rechargeSDK
	public static void rechargeSDK() {
		nativeRechargeSDK();
	}

	/**
	 * Native failures that surface as Java exceptions are printed and swallowed here, so the
	 * caller keeps running; Errors are not caught.
	 */
	public static void processAllNotifications() {
		try {
		nativeProcessAllNotifications();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//getSdkVersion
	public static String getSdkVersion(){
		// The version string comes straight from native code; nothing is cached on the Java side.
		return nativeGetSdkVersion();
	}
	

	public static void changePWDSDK(String newPwd) {
		nativeChangePWDSDK(newPwd);
	}

	// passportInfoSDK
	public static void passportInfoSDK() {
		nativePassportInfoSDK();
	}

	// bindMobileVerifyCodeSDK
	public static void bindMobileVerifyCodeSDK() {
		nativeBindMobileVerifyCodeSDK();
	}

	// bindMobileCheckCodeSDK
	public static void bindMobileCheckCodeSDK() {
		nativeBindMobileCheckCodeSDK();
	}

	// unBindMobileVerifyCodeSDK
	public static void unBindMobileVerifyCodeSDK() {
		nativeUnBindMobileVerifyCodeSDK();
	}

	// unBindMobileCheckCodeSDK
	public static void unBindMobileCheckCodeSDK() {
		nativeUnBindMobileCheckCodeSDK();
	}

	// myQuestionListSDK
	public static void myQuestionListSDK() {
		nativeMyQuestionListSDK();
	}

	// questionDetailSDK
	public static void questionDetailSDK(int questionID) {
		// The int id is sent in decimal form, so 42 becomes "42".
		nativeQuestionDetailSDK(String.valueOf(questionID));
	}

	// questionEvaluateSDK
	public static void questionEvaluateSDK(int questionID, int score,
			String content) {
		// Both ints become decimal strings, while content is passed as given.
		nativeQuestionEvaluateSDK(String.valueOf(questionID),
				String.valueOf(score), content);
	}

	// questionReadSDK
	public static void questionReadSDK(int questionID) {
		nativeQuestionReadSDK(String.valueOf(questionID));
	}

	// questionReadSDK, ids joined with ','
	public static void questionReadSDK(int[] questionIDs) {
		// Joins the ids with commas: {3, 7} builds "3,7," and the deleteCharAt drops the last
		// comma to give "3,7". A null array throws NullPointerException in the loop.
		StringBuffer str = new StringBuffer();
		for (int questionID : questionIDs) {
			str.append(questionID);
			str.append(',');
		}
		// Needs at least one id: for an empty array the buffer is empty, and deleteCharAt(-1)
		// throws StringIndexOutOfBoundsException.
		str.deleteCharAt(str.length() - 1);
		nativeQuestionReadSDK(str.toString());
	}

	// sendQuestionSDK
	public static void sendQuestionSDK() {
		nativeSendQuestionSDK();
	}

	// appendQuestionSDK
	public static void appendQuestionSDK(int questionID) {
		// Forwards to nativeAddQuestionSDK with the id as a decimal string.
		nativeAddQuestionSDK(String.valueOf(questionID));
	}

	// setServerEnv
	public static void setServerEnv(int servEnv, int isInReview, int isPlatform) {
		// The three ints reach native code unchanged; no range is checked here.
		nativeSetServerEnv(servEnv, isInReview, isPlatform);
	}

	// getMyWishListSDK
	public static void getMyWishListSDK(int pageIndex, int amountInPage) {
		// Paging values are passed as ints without bounds checks.
		nativeMyWishListSDK(pageIndex, amountInPage);
	}
	
	// submitWishOrderSDK
	public static void submitWishOrderSDK(String strOrder, String strGoodsID,
			String strDes, String strDelivery, String strExt,String strToUserIDs,
			int squareFlag,String wishGameID) {
		// All eight values are passed in declared order, so this order and these types must match
		// the native side, the int squareFlag included.
		nativeSubmitWishOrderSDK(strOrder, strGoodsID, strDes, strDelivery,
				strExt,strToUserIDs, squareFlag, wishGameID);
	}

	// focusListSDK
	public static void focusListSDK(int pageIndex, int amountInPage) {
		nativeFocusListSDK(pageIndex, amountInPage);
	}

	// PFUserInfoSDK
	public static void PFUserInfoSDK() {
		nativePFUserInfoSDK();
	}
	// PF other users info
	public static void PFOtherUsersInfoSDK(String userIDs) {
		nativePFOtherUsersInfoSDK(userIDs);
	}
	// PF modify user info
	public static void PFModifyInfoSDK(String nickName, String sex,
			String birthday) {
		// The flag starts at 0 and becomes 1 only when a sex value is given.
		int modifySexFlag = 0;
		// Nickname and birthday are stored exactly as given; only sex is normalised.
		BJMGFCommon.setPFNickName(nickName);
		// When Util.stringIsEmpty(sex) is true, "" is stored and 0 is sent; otherwise sex is
		// stored and 1 is sent.
		if (!Util.stringIsEmpty(sex)) {
			modifySexFlag = 1;
			BJMGFCommon.setPFSex(sex);
		} else {
			BJMGFCommon.setPFSex("");
		}
		BJMGFCommon.setPFBirthday(birthday);
		// The BJMGFCommon values are all set before this native call, which receives only the
		// flag.
		nativePFModifyInfoSDK(modifySexFlag);
	}

	// offlineMsgSDK
	public static void offlineMsgSDK() {
		nativeOfflineMsgSDK();
	}

	// offlineMsgDetailSDK
	public static void offlineMsgDetailSDK() {
		nativeOfflineMsgDetailSDK();
	}

	// uploadHeadImageSDK
	public static void uploadHeadImageSDK(String imagePath) {
		nativeUploadHeadImageSDK(imagePath);
	}

	// getOSSImagePath
	public static String getOSSImagePath(String imageName) {
		// Returns the native result for the image name unchanged.
		return nativeGetOSSImagePath(imageName);
	}

	// PFRegisterSDK
	public static void PFRegisterSDK(String nickName, String sex, String birth) {
		// Unlike PFModifyInfoSDK, this passes nickname, sex and birth straight to native code
		// without writing BJMGFCommon.
		nativePFRegisterSDK(nickName, sex, birth);
	}

	// getPFFaceUrl
	public static String getPFFaceUrl() {
		return nativeGetPFFaceUrl();
	}

	public static void firstDeploySDK() {
		nativeFirstDeploySDK();
	}

	public static void canPublishWishSDK() {
		// Forwards to nativeCanPlublishWishSDK, spelled as declared; a rename has to change the
		// declaration and the native side too.
		nativeCanPlublishWishSDK();
	}

	public static void getUserBalanceSDK() {
		nativeGetUserBalanceSDK();
	}

	public static void payOrderSDK() {
		nativePayOrderSDK();
	}

	public static void rechargeOrderSDK() {
		nativeRechargeOrderSDK();
	}

	//sms pay
	public static void smsRechargeOrderSDK() {
		nativeSMSRechargeOrderSDK();
	}

	public static void combineVipInfoUrl() {
		nativeCombineVIPInfoUrl();
	}

	public static void vipLevelSDK() {
		nativeVIPLevelSDK();
	}



	public static void tryLogin() {
		nativeTryLogin();
	}

	public static void tryChange(String passport,String pwd) {
		// Passport and password go to native code unchanged and in this order.
		nativeTryChange(passport,pwd);
	}

	//doGameCollection
	public static void doGameCollection( String strState ){
		// The state string is passed through unchanged.
		nativeDoGameCollection(strState);
	}
	
	//doCrashCollection
	public static void crashCollection( String strCrashInfo ){
		nativeCrashCollection(strCrashInfo);
	}
	
	//setGameDomain
	public static void setGameDomain( String strGameDomain ){
		nativeSetGameDomain(strGameDomain);
	}
	
	//bind email
	public static void bindEmail(String email){
		nativeBindEmailSDK(email);
	}
	
	//email find pwd
	public static void emailFindPwd(String email,String passport){
		// Argument order is email first and passport second, the same order as the native
		// declaration.
		nativeEmailFindPwdSDK(email,passport);
	}



    /**
     * JNI finds each native method by this class's fully qualified name, the method name and the
     * parameter types. Moving or renaming the class, or changing a signature, breaks the link with
     * the library.
     */
    private native static String nativeGetSdkVersion();
    
    private native static void nativeSetContext(Context pContext);
    
	// setting ip-port
	private native static void nativeSetupServer(String strAppID);

	// close ip-port if not need
	private native static void nativeCloseServer();

	// initSDK
	private native static void nativeInitSDK();

	// appCheckSDK
	private native static void nativeAppCheckSDK();

	// registerSDK
	private native static void nativeRegisterSDK();

	// sendInfoSDK
	private native static void nativeSendInfoSDK();

	// onekeyCheckSDK
	private native static void nativeOnekeyCheckSDK();

	// receiveCheckCodeSDK
	private native static void nativeReceiveCheckCodeSDK();

	// mobileRegCheckSDK
	private native static void nativeMobileRegCheckSDK();

	// mobileRegisterSDK
	private native static void nativeMobileRegisterSDK();

	// loginSDK
	private native static void nativeLoginSDK();

	// autoLoginSDK
	private native static void nativeAutoLoginSDK();

	// mobileFindPwdSDK
	private native static void nativeMobileFindPwdSDK();

	// mobileResetCheckSDK
	private native static void nativeMobileResetCheckSDK();

	// mobileResetPwdSDK
	private native static void nativeMobileResetPwdSDK();

	// logoutSDK
	private native static void nativeLogoutSDK();

	// rechargeSDK
	private native static void nativeRechargeSDK();

	/**
	 * Exceptions from this call are caught by processAllNotifications, unlike the other wrappers,
	 * which let them propagate.
	 */
	private native static void nativeProcessAllNotifications();

	private native static void nativeChangePWDSDK(String passwd);

	// passportInfoSDK
	private native static void nativePassportInfoSDK();

	// bindMobileVerifyCodeSDK
	private native static void nativeBindMobileVerifyCodeSDK();

	// bindMobileCheckCodeSDK
	private native static void nativeBindMobileCheckCodeSDK();

	// unBindMobileVerifyCodeSDK
	private native static void nativeUnBindMobileVerifyCodeSDK();

	// unBindMobileCheckCodeSDK
	private native static void nativeUnBindMobileCheckCodeSDK();

	// myQuestionListSDK
	private native static void nativeMyQuestionListSDK();

	// questionDetailSDK
	private native static void nativeQuestionDetailSDK(String questionID);

	// questionEvaluateSDK
	private native static void nativeQuestionEvaluateSDK(String questionID,
			String score, String content);

	// questionReadSDK
	private native static void nativeQuestionReadSDK(String questionID);

	// sendQuestionSDK
	private native static void nativeSendQuestionSDK();

	// appendQuestionSDK
	private native static void nativeAddQuestionSDK(String questionID);

	// setServerEnv
	private native static void nativeSetServerEnv(int servEnv, int isInReview,
			int isPlatform);

	// getMyWishListSDK
	private native static void nativeMyWishListSDK(int pageIndex,
			int amountInPage);

	/**
	 * Seven String parameters and one int in seventh position; the native implementation must use
	 * this exact layout.
	 */
	private native static void nativeSubmitWishOrderSDK(String strOrder,
			String strGoodsID, String strDes, String strDelivery,
			String strExt,String strToUserIDs, int squareFlag, String wishGameID);

	// focusListSDK
	private native static void nativeFocusListSDK(int pageIndex,
			int amountInPage);

	// PFUserInfoSDK
	private native static void nativePFUserInfoSDK();

	// PF other users info
	private native static void nativePFOtherUsersInfoSDK(String userIDs);

	// PF modify user info
	private native static void nativePFModifyInfoSDK(int modifySexFlag);

	// offlineMsgSDK
	private native static void nativeOfflineMsgSDK();

	// offlineMsgDetailSDK
	private native static void nativeOfflineMsgDetailSDK();

	// uploadHeadImageSDK
	private native static void nativeUploadHeadImageSDK(String imagePath);

	// getOSSImagePath
	private native static String nativeGetOSSImagePath(String imageName);

	// PFRegisterSDK
	private native static void nativePFRegisterSDK(String nickName, String sex,
			String birth);

	// getPFFaceUrl
	private native static String nativeGetPFFaceUrl();

	private native static void nativeFirstDeploySDK();

	private native static void nativeCanPlublishWishSDK();

	// Get user's balance
	private native static void nativeGetUserBalanceSDK();

	// payOrderSDK
	private native static void nativePayOrderSDK();

	private native static void nativeRechargeOrderSDK();

	private native static void nativeSMSRechargeOrderSDK();

	private native static void nativeCombineVIPInfoUrl();

	private native static void nativeVIPLevelSDK();

	private native static void nativeTryLogin();

	/**
	 * Called only by tryChange.
	 */
	private native static void nativeTryChange(String passport,
			String passwd);
	
	private native static void nativeDoGameCollection(String strState);
	
	private native static void nativeCrashCollection(String strCrashInfo);
	
	private native static void nativeSetGameDomain(String strGameDomain);

	//bind email
	private native static void nativeBindEmailSDK(String email);
	
	//email find pwd
	private native static void nativeEmailFindPwdSDK(String email, String passport);
	

		
}
