/*
 * A clickable span that, on tap, posts a GFLinkEvent with its mark and address to the default
 * EventBus, so a subscriber handles the link.
 */
package com.GF.platform.im.util.markdown.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.GF.platform.im.event.normal.GFLinkEvent;

import org.greenrobot.eventbus.EventBus;

public class GFLinkSpan extends ClickableSpan {
    private String linkAddr;
    private int linkMark;

    public static int WEB_URL = 1;
    public static int PHONE_NUMBER = 2;

    public GFLinkSpan(String linkAddr, int linkMark)
    {
        this.linkAddr = linkAddr;
        this.linkMark = linkMark;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new GFLinkEvent(linkMark,linkAddr));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Fully opaque blue; the underline a clickable span draws by default is switched off
        // below.
        ds.setColor(Color.argb(0xff,0x14, 0x7f, 0xea));
        ds.setUnderlineText(false);
    }
}
