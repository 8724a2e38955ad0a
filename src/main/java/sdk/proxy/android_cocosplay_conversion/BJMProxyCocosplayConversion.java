/*
 * Overrides only the login hook and reports a bare login event with no values; every other hook is
 * the one from BaseConversion.
 */
package sdk.proxy.android_cocosplay_conversion;

import android.content.Context;

import conversionsdk.ConversionSdk;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * Cocosplay conversion: takes no keys (its init gets no map) and reports each login.
 */
public class BJMProxyCocosplayConversion extends BaseConversion {
	@Override
	protected void doLogin(Context context) {
		ConversionSdk.report(context, "cocosplay", "login");
	}
}
