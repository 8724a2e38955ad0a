/*
 * Exposes values held by native code to Java as static string accessors. These cover account,
 * device, payment, game role, support question, wish and profile data, along with four native
 * validators. Nearly every public method is a one-line call to a private static native method with
 * the same stem, so this class keeps no state of its own beyond its regex constants. A few methods
 * do work in Java: getVIPLevel parses an int, isInReivewState, setInReviewState and isOpenCrash
 * turn flags into "1"/"0" strings or booleans, and getWishShareUrl appends a query string. The
 * native library must be loaded before the first call, or the JVM throws UnsatisfiedLinkError.
 */
package org.zaltador;

import android.text.TextUtils;

/**
 * Every pass-through here adds no caching, defaulting or checking in Java, so a null or empty
 * argument reaches native code exactly as the caller gave it.
 */
public class BJMGFCommon
{
	/**
	 * Matches ASCII letters, digits and underscore in any count, including zero, so "" matches as
	 * well as "abc_123".
	 */
	public static final String PASSWROD_REGEX = "[a-zA-Z0-9_]*";
	/**
	 * Matches one or more characters of anything except %, $ and &; for example "ab c!" matches
	 * while "a%b" and "" do not.
	 */
	public static final String PASSWORD_REGEX_OTHER = "[^%$&]{1,}";
	/**
	 * Needs at least one ASCII letter among word characters (letters, digits, underscore in Java's
	 * default \w). For example "user_1" and "123a" match, while "1234" and "a-b" do not; no length
	 * bound applies.
	 */
	public static final String ACCOUNT_REGEX = "^\\w*[a-zA-Z]{1}\\w*$";
	/**
	 * Bounds the length to 4 to 20 word characters with no letter requirement, so "1234" passes
	 * here but fails ACCOUNT_REGEX, and the three-character "abc" fails.
	 */
	public static final String ACCOUNT_REGEX_SIMPLE = "^[0-9a-zA-Z_]{4,20}$";
	/**
	 * One or more digits and nothing else: "0042" matches, "42a" and "" do not.
	 */
	public static final String ACCOUNT_ONLY_NUMBER = "^([0-9]+)$";
	/**
	 * Eleven digits, a leading 1, then 3, 4, 5 or 8. "13800000000" matches, while "17000000000"
	 * fails here but satisfies PHONE_REGEX_SIMPLE.
	 */
	public static final String PHONE_REGEX = "^(1[3458][0-9]{9})$";
	/**
	 * Looser form: any eleven-digit string whose first digit is 1.
	 */
	public static final String PHONE_REGEX_SIMPLE = "^(1[0-9]{10})$";
	/**
	 * The pattern has no case-insensitive flag, so only lowercase letters and digits fit the local
	 * part and labels, and a string containing uppercase letters fails unless the caller
	 * lowercases it first.
	 */
	public static final String EMAIL_REGEX = "^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+.){1,63}[a-z0-9]+$";
	/**
	 * Six two-digit hex groups joined by colons, either case; "0a:1B:2c:3D:4e:5F" matches, while
	 * hyphen-separated groups or twelve bare hex digits do not.
	 */
	public static final String MAC_STR_REGULAR = "^([0-9a-fA-F]{2})(([:][0-9a-fA-F]{2}){5})$";

	/**
	 * Matching happens entirely in native code; nothing here compiles or checks strPattern with
	 * java.util.regex, so an invalid pattern raises no PatternSyntaxException on the Java side.
	 */
	public static boolean validPattern(String strContent, String strPattern)
	{
		return nativeValidPattern(strContent, strPattern);
	}

	/**
	 * validEmail, validPassport and validPassword take no pattern argument, so none of the
	 * constants above reach them from here and their rules are set on the native side.
	 */
	public static boolean validEmail(String strEmail)
	{
		return nativeValidEmail(strEmail);
	}

	public static boolean validPassport(String strPassport)
	{
		return nativeValidPassport(strPassport);
	}

	public static boolean validPassword(String strPassword)
	{
		return nativeValidPassword(strPassword);
	}

	/**
	 * From here most public methods come in getter/setter pairs, each calling the native method of
	 * the same stem; when renaming one, rename its native declaration below to match.
	 */
	public static String getUUID()
	{
		return nativeGetUUID();
	}

	public static void setUUID(String strUUID)
	{
		nativeSetUUID(strUUID);
	}

	public static String getPassport()
	{
		return nativeGetPassport();
	}

	public static void setPassport(String strPassport)
	{
		nativeSetPassport(strPassport);
	}

	public static String getPassword()
	{
		return nativeGetPassword();
	}

	public static void setPassword(String strPassword)
	{
		nativeSetPassword(strPassword);
	}

	public static String getEmail()
	{
		return nativeGetEmail();
	}

	public static void setEmail(String strEmail)
	{
		nativeSetEmail(strEmail);
	}

	public static String getAppID()
	{
		return nativeGetAppID();
	}

	public static void setAppID(String strAppID)
	{
		nativeSetAppID(strAppID);
	}

	public static String getPlatformID()
	{
		return nativeGetPlatformID();
	}

	public static void setPlatformID(String strPlatformID)
	{
		nativeSetPlatformID(strPlatformID);
	}

	public static String getVersion()
	{
		return nativeGetVersion();
	}

	public static void setVersion(String strVersion)
	{
		nativeSetVersion(strVersion);
	}

	public static String getMobile()
	{
		return nativeGetMobile();
	}

	public static void setMobile(String strMobile)
	{
		nativeSetMobile(strMobile);
	}

	public static String getMac()
	{
		return nativeGetMac();
	}

	public static void setMac(String strMac)
	{
		nativeSetMac(strMac);
	}

	public static String getDevice()
	{
		return nativeGetDevice();
	}

	public static void setDevice(String strDevice)
	{
		nativeSetDevice(strDevice);
	}

	public static String getModel()
	{
		return nativeGetModel();
	}

	public static void setModel(String strModel)
	{
		nativeSetModel(strModel);
	}

	/**
	 * The force-update value stays a raw string; unlike the review and crash flags further down,
	 * nothing here turns it into a boolean.
	 */
	public static String getForceUpdate()
	{
		return nativeGetForceUpdate();
	}

	public static void setForceUpdate(String strForceUpdate)
	{
		nativeSetForceUpdate(strForceUpdate);
	}

	public static String getVerifyCode()
	{
		return nativeGetVerifyCode();
	}

	public static void setVerifyCode(String strVerifyCode)
	{
		nativeSetVerifyCode(strVerifyCode);
	}

	public static String getCmd()
	{
		return nativeGetCmd();
	}

	public static void setCmd(String strCmd)
	{
		nativeSetCmd(strCmd);
	}

	public static String getToken()
	{
		return nativeGetToken();
	}

	public static void setToken(String strToken)
	{
		nativeSetToken(strToken);
	}

	public static String getMobileKey()
	{
		return nativeGetMobileKey();
	}

	public static void setMobileKey(String strMobileKey)
	{
		nativeSetMobileKey(strMobileKey);
	}

	public static String getForceUpdateUri()
	{
		return nativeGetForceUpdateUri();
	}

	public static void setForceUpdateUri(String strForceUpdateUri)
	{
		nativeSetForceUpdateUri(strForceUpdateUri);
	}

	/**
	 * Order and payment values (order number, cash, money, amount, payer id, ext, send url) travel
	 * as strings, so no amount is parsed, rounded or range-checked in Java.
	 */
	public static String getApporderno() {
		return nativeGetApporderno();
	}

	public static void setApporderno(String strApporderno) {
		nativeSetApporderno(strApporderno);
	}

	public static String getCash() {
		return nativeGetCash();
	}

	public static void setCash(String strCash) {
		nativeSetCash(strCash);
	}

	public static String getMoney() {
		return nativeGetMoney();
	}

	public static void setMoney(String strMoney) {
		nativeSetMoney(strMoney);
	}

	public static String getAmount() {
		return nativeGetAmount();
	}

	public static void setAmount(String strAmount) {
		nativeSetAmount(strAmount);
	}

	public static String getPayuserid() {
		return nativeGetPayuserid();
	}

	public static void setPayuserid(String strPayuserid) {
		nativeSetPayuserid(strPayuserid);
	}

	public static String getUserid() {
		return nativeGetUserid();
	}

	public static void setUserid(String strUserid) {
		nativeSetUserid(strUserid);
	}

	public static String getExt() {
		return nativeGetExt();
	}

	public static void setExt(String strExt) {
		nativeSetExt(strExt);
	}

	public static String getSendurl() {
		return nativeGetSendurl();
	}

	public static void setSendurl(String strSendurl) {
		nativeSetSendurl(strSendurl);
	}

	public static String getRechargeUrl()
	{
		return nativeGetRechargeUrl();
	}

	/**
	 * setRechargeUrll is the writer for the value getRechargeUrl returns; both use the
	 * nativeGetRechargeUrl/nativeSetRechargeUrl pair, so searching for a setRechargeUrl method
	 * finds nothing.
	 */
	public static void setRechargeUrll(String strRechargeUrl)
	{
		nativeSetRechargeUrl(strRechargeUrl);
	}

	public static String getChannel() {
		return nativeGetChannel();
	}

	public static void setChannel(String strChannel) {
		nativeSetChannel(strChannel);
	}

	public static String getGoodsname() {
		return nativeGetGoodsname();
	}

	public static void setGoodsname(String strGoodsname) {
		nativeSetGoodsname(strGoodsname);
	}

	/**
	 * getLoginStatus and setLoginStatus call nativeGetLoginStat and nativeSetLoginStat, whose
	 * names are shorter than the Java ones; follow that mapping when tracing into native code.
	 */
	public static String getLoginStatus() {
		return nativeGetLoginStat();
	}

	public static void setLoginStatus(String strLoginStatus) {
		nativeSetLoginStat(strLoginStatus);
	}

	public static String getBindMobile() {
		return nativeGetBindMobile();
	}

	public static void setBindMobile(String strBindMobile) {
		nativeSetBindMobile(strBindMobile);
	}

	/**
	 * getUid and getUserid call different native methods (nativeGetUid and nativeGetUserid), so a
	 * value written through one setter is not read back through the other pair.
	 */
	public static String getUid() {
		return nativeGetUid();
	}

	public static void setUid(String strUid) {
		nativeSetUid(strUid);
	}

	public static String getFAQFilePath() {
		return nativeGetFAQFilePath();
	}

	public static void setFAQFilePath(String strFAQFilePath) {
		nativeSetFAQFilePath(strFAQFilePath);
	}

	public static String getSystemVersion() {
		return nativeGetSystemVersion();
	}

	public static void setSystemVersion(String strSystemVersion) {
		nativeSetSystemVersion(strSystemVersion);
	}

	public static String getServerID() {
		return nativeGetServerID();
	}

	public static void setServerID(String strServerID) {
		nativeSetServerID(strServerID);
	}

	public static String getServerName() {
		return nativeGetServerName();
	}

	public static void setServerName(String strServerName) {
		nativeSetServerName(strServerName);
	}

	public static String getRoleID() {
		return nativeGetRoleID();
	}

	public static void setRoleID(String strRoleID) {
		nativeSetRoleID(strRoleID);
	}

	public static String getRoleName() {
		return nativeGetRoleName();
	}

	public static void setRoleName(String strRoleName) {
		nativeSetRoleName(strRoleName);
	}

	public static String getRoleLevel() {
		return nativeGetRoleLevel();
	}

	public static void setRoleLevel(String strRoleLevel) {
		nativeSetRoleLevel(strRoleLevel);
	}

	/**
	 * The question accessors (sort, type, subtype, title, content, list and detail) and the upload
	 * file name and path all move single opaque strings; any list or detail structure inside them
	 * is decoded by callers, not here.
	 */
	public static String getQuestionSort() {
		return nativeGetQuestionSort();
	}

	public static void setQuestionSort(String strQuestionSort) {
		nativeSetQuestionSort(strQuestionSort);
	}

	public static String getQuestionType() {
		return nativeGetQuestionType();
	}

	public static void setQuestionType(String strQuestionType) {
		nativeSetQuestionType(strQuestionType);
	}

	public static String getQuestionSubType() {
		return nativeGetQuestionSubType();
	}

	public static void setQuestionSubType(String strQuestionSubType) {
		nativeSetQuestionSubType(strQuestionSubType);
	}

	public static String getQuestionTitle() {
		return nativeGetQuestionTitle();
	}

	public static void setQuestionTitle(String strQuestionTitle) {
		nativeSetQuestionTitle(strQuestionTitle);
	}

	public static String getQuestionContent() {
		return nativeGetQuestionContent();
	}

	public static void setQuestionContent(String strQuestionContent) {
		nativeSetQuestionContent(strQuestionContent);
	}

	public static String getMyQuestionList() {
		return nativeGetMyQuestionList();
	}

	public static void setMyQuestionList(String strMyQuestionList) {
		nativeSetMyQuestionList(strMyQuestionList);
	}

	public static String getQuestionDetail() {
		return nativeGetQuestionDetail();
	}

	public static void setQuestionDetail(String strQuestionDetail) {
		nativeSetQuestionDetail(strQuestionDetail);
	}

	public static String getUploadFileName() {
		return nativeGetUploadFileName();
	}

	public static void setUploadFileName(String strUploadFileName) {
		nativeSetUploadFileName(strUploadFileName);
	}

	public static String getUploadFilePath() {
		return nativeGetUploadFilePath();
	}

	public static void setUploadFilePath(String strUploadFilePath) {
		nativeSetUploadFilePath(strUploadFilePath);
	}

	public static String getCountry() {
		return nativeGetCountry();
	}

	public static void setCountry(String strCountry) {
		nativeSetCountry(strCountry);
	}

	/**
	 * Unlike its neighbours this getter takes an argument: strFilePath goes to native code and the
	 * string it returns is passed back unchanged, with no file access in Java.
	 */
	public static String getFileDevicePath(String strFilePath) {
		return nativeGetFileDevicePath(strFilePath);
	}

	public static String getPayEnv() {
		return nativeGetPayEnv();
	}

	public static void setPayEnv(String strPayEnv) {
		nativeSetPayEnv(strPayEnv);
	}

	public static String getGoodsCount() {
		return nativeGetGoodsCount();
	}

	public static void setGoodsCount(String strGoodsCount) {
		nativeSetGoodsCount(strGoodsCount);
	}

	/**
	 * Only the exact string "1" reads as true, and any other value, "true" included, reads as
	 * false. The native result has .equals called on it, so the native getter must return non-null
	 * here.
	 */
	public static boolean isInReivewState() {
		return nativeGetIsInReviewState().equals("1");
	}

	/**
	 * Writes "1" or "0", the spelling isInReivewState tests for, so setInReviewState(true)
	 * followed by isInReivewState() gives true as long as the native getter returns what was
	 * stored.
	 */
	public static void setInReviewState(boolean isInReview) {
		nativeSetIsInReviewState(isInReview ? "1" : "0");
	}

	public static String getAppKey() {
		return nativeGetAppKey();
	}

	public static void setAppKey(String strAppKey) {
		nativeSetAppKey(strAppKey);
	}

	public static String getMyWishList() {
		return nativeGetMyWishList();
	}

	public static void setMyWishList(String strMyWishList) {
		nativeSetMyWishList(strMyWishList);
	}

	public static String getGoodsListPath() {
		return nativeGetGoodsListPath();
	}

	public static void setGoodsListPath(String strGoodsListPath) {
		nativeSetGoodsListPath(strGoodsListPath);
	}

	public static String getFocusList() {
		return nativeGetFocusList();
	}

	public static void setFocusList(String strFocusList) {
		nativeSetFocusList(strFocusList);
	}

	public static String getPFUserInfo() {
		return nativeGetPFUserInfo();
	}

	public static void setPFUserInfo(String strPFUserInfo) {
		nativeSetPFUserInfo(strPFUserInfo);
	}

	public static String getPFOtherUsersInfo(){
		return nativeGetPFOtherUsersInfo();
	}

	public static void setPFOtherUsersInfo(String strPFOtherUsersInfo){
		nativeSetPFOtherUsersInfo(strPFOtherUsersInfo);
	}

	/**
	 * setPFNickName, setPFSex and setPFBirthday have no public getter in this class, unlike the PF
	 * user-info pairs above them.
	 */
	public static void setPFNickName(String strPFNickName) {
		nativeSetPFNickName(strPFNickName);
	}

	public static void setPFSex(String strPFSex) {
		nativeSetPFSex(strPFSex);
	}

	public static void setPFBirthday(String strPFBirthday) {
		nativeSetPFBirthday(strPFBirthday);
	}

	/**
	 * getOfflineMsgFlag and setOfflineMsgFlag call nativeGetOfflineFlag and nativeSetOfflineFlag,
	 * which drop the Msg part of the name.
	 */
	public static String getOfflineMsgFlag() {
		return nativeGetOfflineFlag();
	}

	public static void setOfflineMsgFlag(String strOfflineFlag) {
		nativeSetOfflineFlag(strOfflineFlag);
	}

	public static String getOfflineMsgDetail() {
		return nativeGetOfflineMsgDetail();
	}

	public static void setOfflineMsgDetail(String strOfflineMsgDetail) {
		nativeSetOfflineMsgDetail(strOfflineMsgDetail);
	}

	public static String getOfflineTime() {
		return nativeGetOfflineTime();
	}

	public static void setOfflineTime(String strOfflineTime) {
		nativeSetOfflineTime(strOfflineTime);
	}

	public static String getNewWishMsgFlag() {
		return nativeGetNewWishMsgFlag();
	}

	public static void setNewWishMsgFlag(String strNewWishMsgFlag) {
		nativeSetNewWishMsgFlag(strNewWishMsgFlag);
	}

	public static String getCanPublishWishFlag() {
		return nativeGetCanPublishWishFlag();
	}

	public static void setCanPublishWishFlag(String strCanPublishWishFlag) {
		nativeSetCanPublishWishFlag(strCanPublishWishFlag);
	}

	public static String getUserBalance(){
		return nativeGetUserBalance();
	}
	public static void setUserBalance(String strUserBalance){
		nativeSetUserBalance(strUserBalance);
	}

	public static String getExtend(){
		return nativeGetExtend();
	}
	public static void setExtend(String strExtend){
		nativeSetExtend(strExtend);
	}

	public static String getOtherExtend(){
		return nativeGetOtherExtend();
	}
	public static void setOtherExtend(String strOtherExtend){
		nativeSetOtherExtend(strOtherExtend);
	}

	public static String getPayid(){
		return nativeGetPayid();
	}
	public static void setPayid(String strPayid){
		nativeSetPayid(strPayid);
	}

	public static String getOrderType(){
		return nativeGetOrderType();
	}
	public static void setOrderType(String strOrderType){
		nativeSetOrderType(strOrderType);
	}

	/**
	 * getPayInfoFromServer and setPayInfo share the nativeGetPayInfo/nativeSetPayInfo pair even
	 * though their Java names differ.
	 */
	public static String getPayInfoFromServer(){
		return nativeGetPayInfo();
	}
	public static void setPayInfo(String strPayInfo){
		nativeSetPayInfo(strPayInfo);
	}

	/**
	 * Returns the native PF check value under the name platform package name; this class exposes
	 * only a getter for it.
	 */
	public static String getPlatformPackageName()
	{
		return nativeGetPFCheckValue();
	}

	public static String getPlatformDownloadUrl()
	{
		return nativeGetPFDownloadUrl();
	}

	/**
	 * Reads nativeGetRechargeCardDesAbsolutePath; the path string is returned as native code gives
	 * it, with no check here that the file exists.
	 */
	public static String getRechargeCardDesFilePath()
	{
		return nativeGetRechargeCardDesAbsolutePath();
	}
	
	public static String getVIPInfoUrl()
	{
		return nativeGetVIPInfoUrl();
	}
	
	/**
	 * Turns the native level string into an int and falls back to 0 whenever the string is missing
	 * or not a plain int, so callers always get a number.
	 */
	public static int getVIPLevel()
	{
		String level = nativeGetVIPLevel();
		
		// Integer.valueOf throws NumberFormatException for text such as "v2", "1.5" or
		// "3000000000" (beyond int range); the empty catch turns each such case into level 0
		// through the final return.
		try
		{
			// TextUtils.isEmpty is true for both null and "", so those give 0 without trying a
			// parse. The Integer result unboxes to int: "3" gives 3, and "-1" gives -1 since no
			// range check follows.
			return TextUtils.isEmpty(level) ? 0 : Integer.valueOf(level);
		}
		catch (Exception e)
		{
		}
		
		return 0;
		
	}
	
	/**
	 * Appends the two ids as query parameters to the native base URL: with base B, wishid "7" and
	 * uid "42" the result is "B?wishid=7&uid=42". Values go in without URL encoding, and a null
	 * argument is written as the text "null".
	 */
	public static String getWishShareUrl(String wishid, String uid)
	{
		return String.format("%s?wishid=%s&uid=%s", nativeGetWishShareUrl(), wishid, uid);
	}

	public static String getPublisedWishId()
	{
		return nativeGetPublishedWishId();
	}

	public static String getSmsNotice()
	{
		return nativeGetSmsNotice();
	}

	/**
	 * Despite the is prefix, isOnekeyShow and isSmsPayShow return the raw native string, not a
	 * boolean; callers must compare it themselves.
	 */
	public static String isOnekeyShow()
	{
		return nativeGetOnekeyShowFlag();
	}

	public static String isSmsPayShow()
	{
		return nativeGetSmsPaySwitch();
	}

	public static String getOnekeyNotice()
	{
		return nativeGetOnekeyNotice();
	}

	public static String getAndroidMacFilter()
	{
		return nativeGetAndroidMacFilter();
	}

	/**
	 * setTryKeyParam and getTryKeyParam call nativeSetTryKey and nativeGetTryKey, whose names drop
	 * the Param suffix.
	 */
	public static void setTryKeyParam(String tryKey)
	{
		nativeSetTryKey(tryKey);
	}

	public static String getTryKeyParam()
	{
		return  nativeGetTryKey();
	}

	public static void setPlayerIP(String playerIP){
		nativeSetPlayerIP(playerIP);
	}

	public static String getPlayerIP(){
		return nativeGetPlayerIP();
	}

	/**
	 * Only a getter is exposed for the union pay mode; this class offers no Java way to change it.
	 */
	public static String getUnionPayMode(){
		return nativeGetUnionPayMode();
	}

	public static void setClientProductId(String clientProductId){
		nativeSetClientProductId(clientProductId);
	}
	public static String getClientProductId(){
		return nativeGetClientProductId();
	}

	public static void setCollectionState(String collectionState){
		nativeSetCollectionState(collectionState);
	}
	public static String getCollectionState(){
		return nativeGetCollectionState();
	}

	public static void setDeviceResolution(String deviceResolution){
		nativeSetDeviceResolution(deviceResolution);
	}
	public static String getDeviceResolution(){
		return nativeGetDeviceResolution();
	}

	/**
	 * Putting the literal first makes a null native result read as false instead of throwing; only
	 * "1" enables it.
	 */
	public static boolean isOpenCrash(){
		return "1".equals(nativeGetOpenCrash());
	}

	public static void setGameVersion(String gameVersion){
		nativeSetGameVersion(gameVersion);
	}

	public static String getGameVersion(){
		return nativeGetGameVersion();
	}

	public static void setClientState(String clientState) {
		nativeSetClientState(clientState);
	}

	public static String getClientState(){
		return nativeGetClientState();
	}

	public static void setClientOperator(String clientOperator){
		nativeSetClientOperator(clientOperator);
	}

	public static String getClientOperator(){
		return nativeGetClientOperator();
	}

	/**
	 * The mobile and email bound flags stay plain strings, with no "1"/"0" to boolean mapping as
	 * the review and crash flags have.
	 */
	public static void setMobileBinded(String mobileBinded){
		nativeSetMobileBinded(mobileBinded);
	}

	public static String getMobileBinded(){
		return nativeGetMobileBinded();
	}

	public static void setEmailBinded(String emailBinded){
		nativeSetEmailBinded(emailBinded);
	}

	public static String getEmailBinded(){
		return nativeGetEmailBinded();
	}
	
	/**
	 * Under JNI's default name lookup each symbol is built from the package org.zaltador, the
	 * class BJMGFCommon and the method name. Renaming any of them here, or moving the class,
	 * breaks linkage unless the native side changes with it or registers the methods explicitly.
	 */
	private static native boolean nativeValidPattern(String strContent, String strPattern);

	private static native boolean nativeValidEmail(String strEmail);

	private static native boolean nativeValidPassport(String strPassport);

	private static native boolean nativeValidPassword(String strPassword);

	/**
	 * Each native getter returns a Java String reference that may be null, and the public wrappers
	 * above pass it on unchanged, except in the flag and VIP-level methods.
	 */
	private static native String nativeGetUUID();

	private static native void nativeSetUUID(String strUUID);

	private static native String nativeGetPassport();

	private static native void nativeSetPassport(String strPassport);

	private static native String nativeGetPassword();

	private static native void nativeSetPassword(String strPassword);

	private static native String nativeGetEmail();

	private static native void nativeSetEmail(String strEmail);

	private static native String nativeGetAppID();

	private static native void nativeSetAppID(String strAppID);

	private static native String nativeGetPlatformID();

	private static native void nativeSetPlatformID(String strPlatformID);

	private static native String nativeGetVersion();

	private static native void nativeSetVersion(String strVersion);

	private static native String nativeGetMobile();

	private static native void nativeSetMobile(String strMobile);

	private static native String nativeGetMac();

	private static native void nativeSetMac(String strMac);

	private static native String nativeGetDevice();

	private static native void nativeSetDevice(String strDevice);

	private static native String nativeGetModel();

	private static native void nativeSetModel(String strModel);

	private static native String nativeGetForceUpdate();

	private static native void nativeSetForceUpdate(String strForceUpdate);

	private static native String nativeGetVerifyCode();

	private static native void nativeSetVerifyCode(String strVerifyCode);

	private static native String nativeGetCmd();

	private static native void nativeSetCmd(String strCmd);

	private static native String nativeGetToken();

	private static native void nativeSetToken(String strToken);

	private static native String nativeGetMobileKey();

	private static native void nativeSetMobileKey(String strMobileKey);

	private static native String nativeGetForceUpdateUri();

	private static native void nativeSetForceUpdateUri(String strForceUpdateUri);

	private static native String nativeGetApporderno();

	private static native void nativeSetApporderno(String strApporderno);

	private static native String nativeGetCash();

	private static native void nativeSetCash(String strCash);

	private static native String nativeGetMoney();

	private static native void nativeSetMoney(String strMoney);

	private static native String nativeGetAmount();

	private static native void nativeSetAmount(String strAmount);

	private static native String nativeGetPayuserid();

	private static native void nativeSetPayuserid(String strPayuserid);

	private static native String nativeGetUserid();

	private static native void nativeSetUserid(String strUserid);

	private static native String nativeGetExt();

	private static native void nativeSetExt(String strExt);

	private static native String nativeGetSendurl();

	private static native void nativeSetSendurl(String strSendurl);

	private static native String nativeGetRechargeUrl();

	private static native void nativeSetRechargeUrl(String strRechargeUrl);

	private static native String nativeGetChannel();

	private static native void nativeSetChannel(String strChannel);

	private static native String nativeGetGoodsname();

	private static native void nativeSetGoodsname(String strGoodsname);

	private static native String nativeGetLoginStat();

	private static native void nativeSetLoginStat(String strLoginStatus);

	private static native String nativeGetBindMobile();

	private static native void nativeSetBindMobile(String strBindMobile);

	private static native String nativeGetUid();

	private static native void nativeSetUid(String strUid);

	private static native String nativeGetFAQFilePath();

	private static native void nativeSetFAQFilePath(String strFAQFilePath);

	private static native String nativeGetSystemVersion();

	private static native void nativeSetSystemVersion(String strSystemVersion);

	private static native String nativeGetServerID();

	private static native void nativeSetServerID(String strServerID);

	private static native String nativeGetServerName();

	private static native void nativeSetServerName(String strServerName);

	private static native String nativeGetRoleID();

	private static native void nativeSetRoleID(String strRoleID);

	private static native String nativeGetRoleName();

	private static native void nativeSetRoleName(String strRoleName);

	private static native String nativeGetRoleLevel();

	private static native void nativeSetRoleLevel(String strRoleLevel);

	private static native String nativeGetQuestionSort();

	private static native void nativeSetQuestionSort(String strQuestionSort);

	private static native String nativeGetQuestionType();

	private static native void nativeSetQuestionType(String strQuestionType);

	private static native String nativeGetQuestionSubType();

	private static native void nativeSetQuestionSubType(String strQuestionSubType);

	private static native String nativeGetQuestionTitle();

	private static native void nativeSetQuestionTitle(String strQuestionTitle);

	private static native String nativeGetQuestionContent();

	private static native void nativeSetQuestionContent(String strQuestionContent);

	private static native String nativeGetMyQuestionList();

	private static native void nativeSetMyQuestionList(String strMyQuestionList);

	private static native String nativeGetQuestionDetail();

	private static native void nativeSetQuestionDetail(String strQuestionDetail);

	private static native String nativeGetUploadFileName();

	private static native void nativeSetUploadFileName(String strUploadFileName);

	private static native String nativeGetUploadFilePath();

	private static native void nativeSetUploadFilePath(String strUploadFilePath);

	private static native String nativeGetCountry();

	private static native void nativeSetCountry(String strCountry);

	private static native String nativeGetFileDevicePath(String strFilePath);

	private static native String nativeGetPayEnv();

	private static native void nativeSetPayEnv(String strPayEnv);

	private static native String nativeGetGoodsCount();

	private static native void nativeSetGoodsCount(String strGoodsCount);

	/**
	 * Holds the review flag as a string; setInReviewState writes only "1" or "0" into it from
	 * Java.
	 */
	private static native String nativeGetIsInReviewState();

	private static native void nativeSetIsInReviewState(String strInReviewState);

	private static native String nativeGetAppKey();

	private static native void nativeSetAppKey(String strAppKey);

	private static native String nativeGetMyWishList();

	private static native void nativeSetMyWishList(String strMyWishList);

	private static native String nativeGetGoodsListPath();

	private static native void nativeSetGoodsListPath(String strGoodsListPath);

	private static native String nativeGetFocusList();

	private static native void nativeSetFocusList(String strFocusList);

	private static native String nativeGetPFUserInfo();

	private static native void nativeSetPFUserInfo(String strPFUserInfo);

	private static native String nativeGetPFOtherUsersInfo();

	private static native void nativeSetPFOtherUsersInfo(String strPFOtherUsersInfo);

	private static native String nativeGetPFNickName();

	private static native void nativeSetPFNickName(String strPFNickName);

	private static native String nativeGetPFSex();

	private static native void nativeSetPFSex(String strPFSex);

	private static native String nativeGetPFBirthday();

	private static native void nativeSetPFBirthday(String strPFBirthday);

	private static native String nativeGetOfflineFlag();

	private static native void nativeSetOfflineFlag(String strOfflineFlag);
	
	private static native String nativeGetOfflineMsgDetail();
	
	private static native void nativeSetOfflineMsgDetail(String strOfflineMsgDetail);
	
	private static native String nativeGetOfflineTime();
	
	private static native void nativeSetOfflineTime(String strOfflineTime);
	
	private static native String nativeGetNewWishMsgFlag();

	private static native void nativeSetNewWishMsgFlag(String strNewWishMsgFlag);

	private static native String nativeGetCanPublishWishFlag();

	private static native void nativeSetCanPublishWishFlag(String strCanPublishWishFlag);

	private static native String nativeGetUserBalance();

	private static native void nativeSetUserBalance(String strUserBalance);

	private static native String nativeGetExtend();

	private static native void nativeSetExtend(String strExtend);

	private static native String nativeGetOtherExtend();

	private static native void nativeSetOtherExtend(String strOtherExtend);

	private static native String nativeGetPayid();

	private static native void nativeSetPayid(String strPayid);

	private static native String nativeGetOrderType();

	private static native void nativeSetOrderType(String strOrderType);

	private static native String nativeGetPayInfo();

	private static native void nativeSetPayInfo(String strPayInfo);

	/**
	 * Read by getPlatformPackageName, so the public name and the native name differ for this
	 * value.
	 */
	private static native String nativeGetPFCheckValue();

	private static native void nativeSetPFCheckValue(String strPFCheckValue);

	private static native String nativeGetPFDownloadUrl();

	private static native void nativeSetPFDownloadUrl(String strPFDownloadUrl);

	private static native String nativeGetRechargeCardDesAbsolutePath();

	private static native void nativeSetRechargeCardDesAbsolutePath(String strRechargeCardDesAbsolutePath);
	
	private static native String nativeGetVIPInfoUrl();
	
	private static native void nativeSetVIPInfoUrl(String strVIPInfoUrl);
	
	/**
	 * Returns the level as text; getVIPLevel parses it and maps anything unparseable to 0.
	 */
	private static native String nativeGetVIPLevel();
	
	private static native void nativeSetVIPLevel(String strVIPLevel);
	
	/**
	 * Supplies the base that getWishShareUrl puts before "?wishid=...&uid=...", so it should hold
	 * no query string of its own or the result gets a second "?".
	 */
	private static native String nativeGetWishShareUrl();

	private static native void nativeSetWishShareUrl(String strWishShareUrl);
	
	private static native String nativeGetPublishedWishId();

	private static native void nativeSetPublishedWishId(String strPublishedWishId);

	private static native String nativeGetSmsNotice();

	private static native void nativeSetSmsNotice(String strSmsNotice);

	private static native String nativeGetOnekeyShowFlag();

	private static native void nativeSetOnekeyShowFlag(String strOnekeyShowFlag);

	private static native String nativeGetSmsPaySwitch();

	private static native void nativeSetSmsPaySwitch(String strSmsPaySwitch);

	private static native String nativeGetOnekeyNotice();

	private static native void nativeSetOnekeyNotice(String strOnekeyNotice);

	private static native String nativeGetAndroidMacFilter();

	private static native void nativeSetAndroidMacFilter(String strAndroidMacFilter);

	private static native void nativeSetTryKey(String tryKey);

	private static native String nativeGetTryKey();

	private static native void nativeSetPlayerIP(String playerIP);

	private static native String nativeGetPlayerIP();

	/**
	 * Read by getUnionPayMode, the only public accessor for this value.
	 */
	private static native String nativeGetUnionPayMode();

	private static native void nativeSetUnionPayMode(String unionPayMode);

	private static native void nativeSetClientProductId(String clientProductId);

	private static native String nativeGetClientProductId();

	private static native void nativeSetCollectionState(String collectionState);

	private static native String nativeGetCollectionState();

	private static native void nativeSetDeviceResolution(String deviceResolution);

	private static native String nativeGetDeviceResolution();

	/**
	 * Read by isOpenCrash, which treats only "1" as enabled and tolerates null.
	 */
	private static native String nativeGetOpenCrash();

	private static native void nativeSetOpenCrash(String openCrash);

	private static native void nativeSetGameVersion(String gameVersion);

	private static native String nativeGetGameVersion();

	private static native void nativeSetClientState(String clientState);

	private static native String nativeGetClientState();

	private static native void nativeSetClientOperator(String clientOperator);

	private static native String nativeGetClientOperator();

	private static native void nativeSetMobileBinded(String mobileBinded);

	private static native String nativeGetMobileBinded();

	/**
	 * The email bound pair closes the list; any new native accessor added after it needs a
	 * matching public wrapper above to be reachable from other classes, since every native method
	 * here is private.
	 */
	private static native void nativeSetEmailBinded(String emailBinded);

	private static native String nativeGetEmailBinded();
}
