/*
 * Reports MTA conversions. doInit keeps the settings map and at once reports an init with the app
 * key and id. doRegister later reports a register with its code and value from the same map, so it
 * depends on doInit having run first.
 */
package sdk.proxy.android_mta_conversion;

import android.content.Context;

import conversionsdk.ConversionSdk;

import java.util.Map;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * MTA conversion: starts with the app key and id, and reports a register with its code and value.
 */
public class BJMProxyMtaConversion extends BaseConversion {
	private Map<String, Object> keys;

	@Override
	protected void doInit(Map<String, Object> map, Context context) {
		keys = map;
		ConversionSdk.report(context, "mta", "init", map.get("m_mtaConversionKey"), map.get("m_mtaConversionId"));
	}

	@Override
	protected void doRegister(Context context) {
		ConversionSdk.report(context, "mta", "register", keys.get("m_mtaRegisterCode"), keys.get("m_mtaRegisterValue"));
	}
}
