package sdk.proxy.android_google_conversion;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * Stand-in for the Google conversion tracker (its SDK is not known): BaseConversion's hooks report nothing.
 */
public class BJMProxyGoogleConversion extends BaseConversion {
}
