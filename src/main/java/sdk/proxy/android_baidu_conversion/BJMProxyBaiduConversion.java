/*
 * Keeps the init map, whose keys the register report reads later, so doInit must come before
 * doRegister. Both calls report through ConversionSdk under this class's own channel name.
 */
package sdk.proxy.android_baidu_conversion;

import android.content.Context;

import conversionsdk.ConversionSdk;

import java.util.Map;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * Baidu conversion: starts with the conversion key, and reports a register with its code, value and channel.
 */
public class BJMProxyBaiduConversion extends BaseConversion {
	private Map<String, Object> keys;

	@Override
	protected void doInit(Map<String, Object> map, Context context) {
		// Stored for doRegister; its values pass through as Objects with no conversion.
		keys = map;
		ConversionSdk.report(context, "baidu", "init", map.get("m_baiduConversionKey"));
	}

	@Override
	protected void doRegister(Context context) {
		// Any key missing from the init map goes into the report as null.
		ConversionSdk.report(context, "baidu", "register", keys.get("m_baiduRegisterCode"),
				keys.get("m_baiduRegisterValue"), keys.get("m_baiduRegisterChannel"));
	}
}
