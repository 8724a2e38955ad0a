/*
 * Makes a piece of text clickable as a link. A click posts a GFLinkEvent with the mark and the
 * address to the default EventBus, so subscribers decide what to do with it.
 */
package com.GF.platform.im.widget.chatkeyboard.base.entity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.GF.platform.im.event.normal.GFLinkEvent;

import org.greenrobot.eventbus.EventBus;

public class GFTextViewSpan extends ClickableSpan {

    public static int WEB_URL = 1;
    public static int PHONE_NUMBER = 2;
    private String linkAddr;
    private int linkMark;

    public GFTextViewSpan(String linkAddr, int linkMark) {
        this.linkAddr = linkAddr;
        this.linkMark = linkMark;
    }

    @Override
    public void onClick(View widget) {
        //设置点击事件
        EventBus.getDefault().post(new GFLinkEvent(linkMark,linkAddr));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Draws the link in opaque pink (alpha 255, RGB 241, 60, 124) and turns off
        // ClickableSpan's default underline, so the colour alone marks the link.
        ds.setColor(Color.argb(255,241,60,124));
        ds.setUnderlineText(false);
    }
}
