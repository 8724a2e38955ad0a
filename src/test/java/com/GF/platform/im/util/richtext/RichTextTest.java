/*
 * Renders a Markdown string into a TextView through RichText's builder. Bold markers and link
 * syntax are stripped, and exactly one ClickableSpan covers the link text. Clicking it passes the
 * URL to urlClick, and clickable(false) leaves no span at all.
 */
package com.GF.platform.im.util.richtext;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Markdown messages (system and group notices): a link shows its text and its click reaches the view's listener. */
@RunWith(RobolectricTestRunner.class)
public class RichTextTest {

    @Test
    public void markdownLinkShowsItsTextAndHandsItsUrlToTheListener() {
        final List<String> clicked = new ArrayList<>();
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        RichText.from("**活动**开始，[点此查看](https://example.org/a)").type(RichType.MARKDOWN).clickable(true)
                .urlClick(url -> clicked.add(url)).into(tv);

        // Neither the ** markers nor the link's brackets and URL appear in the shown text.
        assertEquals("活动开始，点此查看", tv.getText().toString());
        Spanned text = (Spanned) tv.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("点此查看", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calling onClick directly does what a tap on the span would.
        links[0].onClick(tv);
        assertEquals("[https://example.org/a]", clicked.toString());

        // The same TextView is reused; into replaces the text, so the span count covers only this
        // second render.
        RichText.from("[点此查看](https://example.org/a)").type(RichType.MARKDOWN).clickable(false).into(tv);
        assertEquals(0, ((Spanned) tv.getText()).getSpans(0, tv.getText().length(), ClickableSpan.class).length);
    }
}
