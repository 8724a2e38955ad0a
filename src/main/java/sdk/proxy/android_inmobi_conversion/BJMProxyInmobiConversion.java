/*
 * Reports an InMobi conversion once, at init, passing only the conversion id from the settings
 * map; no later event is reported, so the map is not kept.
 */
package sdk.proxy.android_inmobi_conversion;

import android.content.Context;

import conversionsdk.ConversionSdk;

import java.util.Map;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * InMobi conversion: its only goal is the app's first start, reported at init with the conversion id.
 */
public class BJMProxyInmobiConversion extends BaseConversion {
	@Override
	protected void doInit(Map<String, Object> map, Context context) {
		ConversionSdk.report(context, "inmobi", "init", map.get("m_inmobiConversionId"));
	}
}
