/*
 * Reports Google conversions through ConversionSdk. doInit only keeps the settings map. Each later
 * register or download reads the conversion id, plus that event's own code and cash value, from
 * the map under fixed keys.
 */
package sdk.proxy.android_google_conversion;

import android.content.Context;

import conversionsdk.ConversionSdk;

import java.util.Map;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * Google conversion: under the conversion id, a register and a download are each reported with their
 * own code and cash value.
 */
public class BJMProxyGoogleConversion extends BaseConversion {
	/**
	 * Set only by doInit. doRegister and doDownload dereference it, so a call to either before
	 * doInit throws NullPointerException.
	 */
	private Map<String, Object> keys;

	@Override
	protected void doInit(Map<String, Object> map, Context context) {
		keys = map;
	}

	@Override
	protected void doRegister(Context context) {
		ConversionSdk.report(context, "google", "register", keys.get("m_googleConversionId"),
				keys.get("m_googleRegisterCode"), keys.get("m_googleRegisterCash"));
	}

	@Override
	protected void doDownload(Context context) {
		ConversionSdk.report(context, "google", "download", keys.get("m_googleConversionId"),
				keys.get("m_googleDownloadCode"), keys.get("m_googleDownloadCash"));
	}
}
