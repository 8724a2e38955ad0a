package sdk.proxy.android_mta_conversion;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * Stand-in for the Mta conversion tracker (its SDK is not known): BaseConversion's hooks report nothing.
 */
public class BJMProxyMtaConversion extends BaseConversion {
}
