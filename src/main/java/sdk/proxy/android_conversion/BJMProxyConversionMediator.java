/*
 * Keeps a static list of ConversionFactory entries, one per Set...Conversion call, and each entry
 * pairs a BaseConversion subclass with the settings map it needs. The setters must run before
 * initConversion, which hands every factory its own map. registerConversion, loginConversion and
 * downloadConversion then send the matching event to every entry in the order the entries were
 * added. If no setter was called, every loop runs zero times. Nothing removes entries or checks
 * for repeats, so calling the same setter twice adds a second entry, and both entries receive
 * every event.
 */
package sdk.proxy.android_conversion;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.proxy.android_baidu_conversion.BJMProxyBaiduConversion;
import sdk.proxy.android_cocosplay_conversion.BJMProxyCocosplayConversion;
import sdk.proxy.android_dmp_conversion.BJMProxyDmpConversion;
import sdk.proxy.android_google_conversion.BJMProxyGoogleConversion;
import sdk.proxy.android_inmobi_conversion.BJMProxyInmobiConversion;
import sdk.proxy.android_mta_conversion.BJMProxyMtaConversion;

public class BJMProxyConversionMediator {
	/**
	 * Grows only through the setters and is read by the four event loops.
	 */
	private static List<ConversionFactory> factorys = new ArrayList<ConversionFactory>();
	public static Activity mAcitivty = null;

	// init every registered conversion
	public static void initConversion(android.content.Context context) {
		Log.i("BJMEngine", "conversion size = " + factorys.size());
		for (int i = 0; i < factorys.size(); i++) {
			Log.i("BJMEngine", "init start");
			// Passes each factory its own map, so a factory added without setMaps, such as the one
			// from SetCocosplayConversion, gets a null map.
			factorys.get(i).init(factorys.get(i).getMaps(), context);
		}
	}

	// register event
	public static void registerConversion(Context context) {

		for (int i = 0; i < factorys.size(); i++) {
			Log.i("BJMEngine", "register start");
			// Only the doRegister step of each conversion runs, and a conversion that does not
			// override it does nothing.
			factorys.get(i).exec(ConversionFactory.Conversion.register, context);
		}
	}

	public static void downloadConversion(Context context) {
		for (int i = 0; i < factorys.size(); i++) {
			Log.i("BJMEngine", "download start");
			factorys.get(i).exec(ConversionFactory.Conversion.download, context);
		}
	}

	public static void loginConversion(Context context) {
		for (int i = 0; i < factorys.size(); i++) {
			Log.i("BJMEngine", "login start");
			factorys.get(i).exec(ConversionFactory.Conversion.login, context);
		}
	}

	/**
	 * Only stores the activity; the event methods take their Context as a parameter instead.
	 */
	public static void setActivity(Activity activty) {
		mAcitivty = activty;
	}

	public static void SetMtaConversion(String mtaConversionKey,
			String mtaConversionId, String mtaRegisterCode,
			String mtaRegisterValue) {
		ConversionFactory mtaconversionFactory = new ConversionFactory();
		// Each call builds a fresh map, so no two entries share settings.
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("m_mtaConversionKey", mtaConversionKey);
		maps.put("m_mtaConversionId", mtaConversionId);
		maps.put("m_mtaRegisterCode", mtaRegisterCode);
		maps.put("m_mtaRegisterValue", mtaRegisterValue);
		Log.i("BJMProxy", " mtakey = " + mtaConversionKey + ", mtaid = "
				+ mtaConversionId);
		mtaconversionFactory.setConversion(new BJMProxyMtaConversion());
		mtaconversionFactory.setMaps(maps);
		// Appended at the end, so this conversion receives events after all entries added earlier.
		factorys.add(mtaconversionFactory);

	}

	public static void SetBaiduConversion(String m_baiduConversionKey,
			String m_baiduRegisterCode, String m_baiduRegisterValue,
			String m_baiduRegisterChannel) {
		ConversionFactory baiduConversionFactory = new ConversionFactory();
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("m_baiduConversionKey", m_baiduConversionKey);
		maps.put("m_baiduRegisterCode", m_baiduRegisterCode);
		maps.put("m_baiduRegisterValue", m_baiduRegisterValue);
		maps.put("m_baiduRegisterChannel", m_baiduRegisterChannel);
		Log.i("BJMEinge", "baiduRegisterCode = " + m_baiduRegisterCode
				+ " baiduRegisterValue =" + m_baiduRegisterValue
				+ " baiduRegisterChannel = " + m_baiduRegisterChannel);
		baiduConversionFactory.setConversion(new BJMProxyBaiduConversion());
		baiduConversionFactory.setMaps(maps);
		factorys.add(baiduConversionFactory);
	}

	public static void SetInmobiConversion(String inmobiConversionId) {
		ConversionFactory inmobiConversionFactory = new ConversionFactory();
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("m_inmobiConversionId", inmobiConversionId);
		Log.i("BJMEngine", "m_inmobiConversionId = " + inmobiConversionId);
		inmobiConversionFactory.setConversion(new BJMProxyInmobiConversion());
		inmobiConversionFactory.setMaps(maps);
		factorys.add(inmobiConversionFactory);
	}

	public static void SetGoogleConversion(String googleOrgId,
			String googleRegisterCode, String googleRegisterCash,
			String googleDownloadCode, String googleDownloadCash) {
		ConversionFactory googleConversionFactory = new ConversionFactory();
		Map<String, Object> maps = new HashMap<String, Object>();
		// googleOrgId is stored under the key m_googleConversionId, not under its parameter name.
		maps.put("m_googleConversionId", googleOrgId);
		maps.put("m_googleRegisterCode", googleRegisterCode);
		maps.put("m_googleRegisterCash", googleRegisterCash);
		maps.put("m_googleDownloadCode", googleDownloadCode);
		maps.put("m_googleDownloadCash", googleDownloadCash);
		Log.i("BJMEngine", "m_googleConversionId = " + googleOrgId
				+ " m_googleRegisterCode = " + googleRegisterCode
				+ " m_googleDownloadCode = " + googleDownloadCode
				+ " m_googleDownloadCash = " + googleDownloadCash);
		googleConversionFactory.setConversion(new BJMProxyGoogleConversion());
		googleConversionFactory.setMaps(maps);
		factorys.add(googleConversionFactory);
	}

	public static void SetDmpConversion(String dmpkey, String id, String channel) {
		ConversionFactory dmpConversionFactory = new ConversionFactory();
		Map<String, Object> maps = new HashMap<String, Object>();
		// These keys have no m_ prefix, unlike the keys in the other setters.
		maps.put("key", dmpkey);
		maps.put("id", id);
		maps.put("channel", channel);
		Log.i("BJMEngine", "dmpkey = " + dmpkey + " dmpid = " + id
				+ " dmpchannel = " + channel);
		dmpConversionFactory.setConversion(new BJMProxyDmpConversion());
		dmpConversionFactory.setMaps(maps);
		factorys.add(dmpConversionFactory);
	}
	
	public static void SetCocosplayConversion() {
		Log.i("BJMEngine", "set cocosplay");
		ConversionFactory conversionFactory = new ConversionFactory();
		// There is no setMaps call here, so this entry's map stays null.
		conversionFactory.setConversion(new BJMProxyCocosplayConversion());
		factorys.add(conversionFactory);
	}
}
