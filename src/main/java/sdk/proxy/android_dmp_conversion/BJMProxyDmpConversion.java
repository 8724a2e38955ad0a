/*
 * Reads key, id and channel straight from the init map and passes them to the init report. It then
 * reports register and login with no values, and nothing from the map is kept.
 */
package sdk.proxy.android_dmp_conversion;

import android.content.Context;

import conversionsdk.ConversionSdk;

import java.util.Map;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * DMP conversion: starts with key, id and channel (the mediator sets them without a prefix), then
 * reports each register and login.
 */
public class BJMProxyDmpConversion extends BaseConversion {
	@Override
	protected void doInit(Map<String, Object> map, Context context) {
		// Entries missing from the map are passed as null.
		ConversionSdk.report(context, "dmp", "init", map.get("key"), map.get("id"), map.get("channel"));
	}

	@Override
	protected void doRegister(Context context) {
		ConversionSdk.report(context, "dmp", "register");
	}

	@Override
	protected void doLogin(Context context) {
		ConversionSdk.report(context, "dmp", "login");
	}
}
