/*
 * Holds fixed Chinese UI strings: relative day labels, a year-month-day date pattern and network
 * error messages.
 */
package org.zaltador.gamefriendsdk.app.utils;

/**
 * 文本资源
 */
public class TextResourceUtil {
    public static final String Text_Today = "今天";
    public static final String Text_Yesterday = "昨天";
    public static final String Text_Before_Yesterday = "前天";
    public static final String Text_Time_Format = "yyyy年MM月dd日";

    public static final String Text_Net_Exception = "网络异常";
    public static final String Text_Invalid_Domain = "域名解析错误，请联系客服";
}
