package sdk.proxy.android_dmp_conversion;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * Stand-in for the Dmp conversion tracker (its SDK is not known): BaseConversion's hooks report nothing.
 */
public class BJMProxyDmpConversion extends BaseConversion {
}
