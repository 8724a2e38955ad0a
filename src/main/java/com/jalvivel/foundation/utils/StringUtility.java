/*
 * isDigits is false for null or empty input and true only when every character is 0 to 9.
 */
package com.jalvivel.foundation.utils;

public class StringUtility {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isDigits(String s) {
        return !isEmpty(s) && s.matches("\\d+");
    }
}
