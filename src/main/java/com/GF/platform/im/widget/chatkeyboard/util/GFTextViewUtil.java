/*
 * Builds a styled copy of a message in which mobile-number matches and web-address matches are
 * each wrapped in a GFTextViewSpan tagged with its kind. The phone pass runs first and the URL
 * pass then scans the same original text, so a substring matching both patterns carries two spans.
 */
package com.GF.platform.im.widget.chatkeyboard.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Patterns;

import com.GF.platform.im.widget.chatkeyboard.base.entity.GFTextViewSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GFTextViewUtil {
    private static final String PHONE_NUMBER="[0-9-()()]{7,18}";
    /**
     * An optional leading 0, then 13, 14, 15 or 18, then nine digits: "13812345678" matches as 11
     * digits.
     */
    private static final String MOBILE_PHONE_NUMBER="0?(13|14|15|18)[0-9]{9}";
    public static SpannableStringBuilder convertURLorPhoneNumber(String text){
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        Pattern pattern = Pattern.compile(MOBILE_PHONE_NUMBER);
        Matcher matcher = pattern.matcher(text);
        while(matcher.find()){
            // Exclusive on both ends, so text inserted later at either edge of the match is not
            // covered by the span.
            style.setSpan(new GFTextViewSpan(matcher.group(), GFTextViewSpan.PHONE_NUMBER),  matcher.start(),matcher.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern webpattern=Patterns.WEB_URL;
        Matcher matcher1 = webpattern.matcher(text);
        while(matcher1.find()){
            style.setSpan(new GFTextViewSpan(matcher1.group(), GFTextViewSpan.WEB_URL),  matcher1.start(),matcher1.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return style;
    }
}
