package sdk.proxy.android_cocosplay_conversion;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * Stand-in for the Cocosplay conversion tracker (its SDK is not known): BaseConversion's hooks report nothing.
 */
public class BJMProxyCocosplayConversion extends BaseConversion {
}
