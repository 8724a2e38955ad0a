/*
 * Loads the app's publish settings from asset files into static fields and serves them through
 * static getters. loadConfiguration reads appconfig.xml, then sdk.xml, then channel.txt, in that
 * order. For each XML file it matches every String element's Name attribute against the key
 * constants, ignoring case, and stores its Value. A flag becomes true only when its value is "1".
 * Until loadConfiguration runs, and for any key that no file supplies, the getters return the
 * field initializers, so callers must load first.
 */
package org.zaltador.publish;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.util.EncodingUtils;
import org.zaltador.foundation.BJMFoundationDefine;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BJMPublishLoader {
	
	public static String GetAppTitle() {
		return mAppTitle;
	}

	public static String GetAdaptType() {
			return mAdaptType;
	}
	
	public static String GetLocale() {
		return mLocale;
	}
	
	public static String GetAppVersion() {
		return mAppVersion;
	}
	
	public static String GetAppCode() {
		return mAppCode;
	}
	
	public static String GetAppID() {
		return mAppID;
	}
	
	public static boolean GetUseHor() {
		return mUseHor;
	}
	
	public static boolean GetUseMultiTouch() {
		return mUseMultiTouch;
	}
	
	public static boolean GetUseUpdate() {
		return mUseUpdate;
	}
	
	/**
	 * No branch of loadConfiguration sets mUseCommand, so this returns its initializer false
	 * unless code assigns the public field directly.
	 */
	public static boolean GetUseCommand() {
		return mUseCommand;
	}
	
	
	/**
	 * As with mUseCommand, the loader never assigns mUseCompress, so this returns false unless the
	 * public field is set elsewhere.
	 */
	public static boolean GetUseCompress() {
		return mUseCompress;
	}
	
	public static boolean GetUsePlist() {
		return mUsePlist;
	}
	
	public static boolean GetUseOffline() {
		return mUseOffline;
	}
	
	public static boolean GetUseCrashReport() {
		return mUseCrashReport;
	}
	
	public static boolean GetUseSDK() {
		return mUseSDK;
	}
	
	public static boolean GetUseInner() {
		return mUseInner;
	}
	
	public static String GetPlugins() {
		return mPlugins;
	}
	
	public static String GetChannel() {
		return mChannel;
	}
	
	public static String GetOperator() {
		return mOperator;
	}
	
	public static boolean GetUseProfile() {
		return mUseProfile;
	}
	
	public static boolean GetUseAutoLock() {
		return mUseAutoLock;
	}
	
	public static boolean GetUseBackKey() {
		return mUseBackKey;
	}
	
	public static boolean GetUseShowStatusBar() {
		return mUseShowStatusBar;
	}
	
	/**
	 * Returns false only for a null context. Every other outcome returns true, including a missing
	 * or unparsable file. Each file has its own try block, so a failure in one keeps whatever the
	 * earlier files already set and the defaults for the rest.
	 */
	public static boolean loadConfiguration(Activity context) {	
		if (context == null) {
			return false;
		}
		
		try {
		
			InputStream inputstream = null;
			
			// AssetManager.open throws an IOException when the asset is missing. The outer catch
			// handles it, so a missing appconfig.xml leaves every appconfig field at its default
			// and loading goes on to sdk.xml.
			inputstream = context.getAssets().open("appconfig.xml");
			
			if (inputstream == null) {
				BJMFoundationDefine.LogE("fail to load appconfig.xml");
				return false;
			}
			
			try {
				
				DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder documentbuilder = documentbuilderfactory
						.newDocumentBuilder();
				Document document = documentbuilder.parse(inputstream);
				// Matches String elements at any depth of the document, with a case-sensitive tag
				// name. getAttribute gives an empty string for an absent attribute, so a missing
				// Name matches no key and a missing Value turns a flag off.
				NodeList ndlist = document.getElementsByTagName("String");
				
				int length = ndlist.getLength();
				
				BJMFoundationDefine.LogD("appconfig.xml nodes count: " + length);
				
				Element element;
				String keystring;
				String valuestring;
				
				// A key that appears twice is applied twice, so the last element wins. Key
				// matching ignores case, so Name="usehor" sets mUseHor just as "UseHor" does.
				for (int i = 0; i < length; i++) {
					element = (Element) ndlist.item(i);
					keystring = element.getAttribute("Name");
					valuestring = element.getAttribute("Value");
					
					if (keystring.equalsIgnoreCase(BJMPublishLoader.APP_TITLE)) {
						mAppTitle = valuestring;
						BJMFoundationDefine.LogD("xml mAppTitle: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.ADAPT_TYPE)) {
						mAdaptType = valuestring;
						BJMFoundationDefine.LogD("xml mAdaptType: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_HOR)) {
						// Only the exact text "1" enables a flag. For example, Value="1" gives
						// true, while "true", "yes" or "01" all give false.
						mUseHor = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseHor: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_MULTI_TOUCH)) {
						mUseMultiTouch = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseMultiTouch: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_UPDATE)) {
						mUseUpdate = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseUpdate: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_PLIST)) {
						mUsePlist = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUsePlist: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.LOCALE)) {
						mLocale = valuestring;
						BJMFoundationDefine.LogD("xml mLocale: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.APP_VERSION)) {
						mAppVersion = valuestring;
						BJMFoundationDefine.LogD("xml mAppVersion: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.APP_CODE)) {
						mAppCode = valuestring;
						BJMFoundationDefine.LogD("xml mAppCode: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.APP_ID)) {
						mAppID = valuestring;
						BJMFoundationDefine.LogD("xml mAppID: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_OFFLINE)) {
						mUseOffline = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseOffline: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_INNER)) {
						mUseInner = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseInner: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_CRASH_REPORT)) {
						mUseCrashReport = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseCrashReport: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_PROFILE)) {
						mUseProfile = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseProfile: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_AUTO_LOCK)) {
						mUseAutoLock = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseAutoLock: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_BACK_KEY)) {
						mUseBackKey = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseBackKey: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_SHOW_STATUSBAR)) {
						mUseShowStatusBar = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseShowStatusBar: " + valuestring);
					}
				}
			} catch (Exception e) {
				// A parse error is raised by parse before the loop assigns any field, so all
				// appconfig fields keep their defaults. Control falls through to close the stream
				// and continue with sdk.xml.
				BJMFoundationDefine.LogE("fail to parse appconfig.xml");				
				e.printStackTrace();
			}
			
			inputstream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			
			InputStream inputstream = null;
			
			inputstream = context.getAssets().open("sdk.xml");
			
			if (inputstream == null) {
				BJMFoundationDefine.LogE("fail to load sdk.xml");
				return true;
			}
			
			try {
				
				DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder documentbuilder = documentbuilderfactory
						.newDocumentBuilder();
				Document document = documentbuilder.parse(inputstream);
				NodeList ndlist = document.getElementsByTagName("String");
				
				int length = ndlist.getLength();
				
				BJMFoundationDefine.LogD("sdk.xml nodes count: " + length);
				
				Element element;
				String keystring;
				String valuestring;
				
				for (int i = 0; i < length; i++) {
					element = (Element) ndlist.item(i);
					keystring = element.getAttribute("Name");
					valuestring = element.getAttribute("Value");
					
					// Only Plugins, Operator and UseSDK are read from sdk.xml. Any appconfig key
					// placed here is ignored, and these three are ignored in appconfig.xml.
					if (keystring.equalsIgnoreCase(BJMPublishLoader.PLUGINS)) {
						mPlugins = valuestring;
						BJMFoundationDefine.LogD("xml mPlugins: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.OPERATOR)) {
						mOperator = valuestring;
						BJMFoundationDefine.LogD("xml mOperator: " + valuestring);
					} else if (keystring.equalsIgnoreCase(BJMPublishLoader.USE_SDK)) {
						mUseSDK = valuestring.equalsIgnoreCase("1");
						BJMFoundationDefine.LogD("xml mUseSDK: " + valuestring);
					}
				}
			} catch (Exception e) {
				BJMFoundationDefine.LogE("fail to parse sdk.xml");				
				e.printStackTrace();
				// Returning here ends loading, so channel.txt is not read and mChannel keeps its
				// default.
				return true;
			}
			
			inputstream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		
		try {
			
			InputStream inputstream = null;
			
			inputstream = context.getAssets().open("channel.txt");
			
			if (inputstream == null) {
				BJMFoundationDefine.LogE("No channel");
				return true;
			}
			
			// The buffer is sized from available() and filled by one read call. It is then decoded
			// as UTF-8 without trimming, so a trailing newline in channel.txt stays part of
			// mChannel.
			int size = inputstream.available();
			byte[] buffer = new byte[size];
			inputstream.read(buffer);

			mChannel = EncodingUtils.getString(buffer, "UTF-8");
			
		    BJMFoundationDefine.LogD("Channel: " + mChannel);			
			inputstream.close();
		} catch (IOException e) {
			// A missing channel.txt is logged as "No channel" and mChannel stays at its default.
			BJMFoundationDefine.LogD("No channel");
		}	
			
		return true;
	}
	
	/**
	 * These initializer values are what the getters return for any key the asset files do not
	 * supply.
	 */
	public static String mAppTitle = "BJMEngine";
	
	public static String mAdaptType = "";
	
	/**
	 * Unlike the other flags, this defaults to true, so it stays on unless appconfig.xml gives
	 * UseHor a value other than "1".
	 */
	public static boolean mUseHor = true;
	
	public static boolean mUseMultiTouch = false;
	
	public static boolean mUseUpdate = false;
	
	public static boolean mUseCommand = false;
	
	public static boolean mUseCompress = false;
	
	public static boolean mUsePlist = false;
	
	public static boolean mUseOffline = false;
	
	public static boolean mUseCrashReport = false;
	
	public static String mLocale = "cn";
	
	public static String mAppVersion = "1.0.0";
	
	public static String mAppCode = "";
	
	public static String mAppID = "";
	
	public static boolean mUseProfile = false;
	
	public static boolean mUseAutoLock = false;
	
	public static boolean mUseBackKey = false;
	
	public static boolean mUseShowStatusBar = false;

	public static String mPlugins = "";
	
	public static String mChannel = "";
	
	public static String mOperator = "";
	
	public static boolean mUseSDK = false;
	
	public static boolean mUseInner = false;
	
	/**
	 * The key names are public and non-final. Reassigning one before loadConfiguration changes
	 * which Name attribute the loader looks for.
	 */
	public static String APP_TITLE = "AppTitle";
	
	public static String ADAPT_TYPE = "AdaptType";
	
	public static String USE_HOR = "UseHor";
	
	public static String USE_MULTI_TOUCH = "UseMultiTouch";
	
	public static String USE_UPDATE = "UseUpdate";
	
	/**
	 * Neither XML file is searched for USE_COMMAND or USE_COMPRESS. These two names are not
	 * referenced by the loader.
	 */
	public static String USE_COMMAND = "UseCommand";
	
	public static String USE_COMPRESS = "UseCompress";
	
	public static String USE_PLIST = "UsePlist";
	
	public static String LOCALE = "Locale";
	
	public static String APP_VERSION = "AppVersion";
	
	public static String APP_CODE = "AppCode";
	
	public static String APP_ID = "AppID";
	
	/**
	 * USE_SDK, PLUGINS and OPERATOR are looked up only in sdk.xml. The remaining handled keys are
	 * looked up only in appconfig.xml.
	 */
	public static String USE_SDK = "UseSDK";
	
	public static String PLUGINS = "Plugins";
	
	public static String OPERATOR = "Operator";
	
	public static String USE_OFFLINE = "UseOffline";
	
	public static String USE_CRASH_REPORT = "UseCrashReport";

	public static String USE_INNER = "UseInner";
	
	public static String USE_PROFILE = "UseProfile";
	
	public static String USE_AUTO_LOCK = "UseAutoLock";
	
	public static String USE_BACK_KEY = "UseBackKey";
	
	public static String USE_SHOW_STATUSBAR = "UseShowStatusBar";
}
