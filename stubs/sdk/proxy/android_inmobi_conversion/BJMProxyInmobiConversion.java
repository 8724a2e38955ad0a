package sdk.proxy.android_inmobi_conversion;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * Stand-in for the Inmobi conversion tracker (its SDK is not known): BaseConversion's hooks report nothing.
 */
public class BJMProxyInmobiConversion extends BaseConversion {
}
