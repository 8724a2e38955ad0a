package sdk.proxy.android_baidu_conversion;

import sdk.proxy.android_conversion.BaseConversion;

/**
 * Stand-in for the Baidu conversion tracker (its SDK is not known): BaseConversion's hooks report nothing.
 */
public class BJMProxyBaiduConversion extends BaseConversion {
}
