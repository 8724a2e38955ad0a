/*
 * Builds a styled CharSequence from source and sets it on a TextView. The static from and the
 * chained setters fill one RichTextConfig. into then calls parse, which turns markdown or HTML
 * into spans and swaps every URLSpan for a LinkSpan carrying the configured color, underline and
 * url listener. The inner LinkSpan reads config at click time, so it shares this instance's
 * settings.
 */
package com.GF.platform.im.util.richtext;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.GF.platform.im.util.richtext.callback.OnUrlClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows HTML or markdown text in a TextView. Markdown: links "[text](url)", bold "**text**",
 * line breaks; a link click goes to the url listener first, then, unless it takes it, opens the
 * url.
 */
public class RichText {
    /**
     * Either a link, with its text in group 1 and a url without spaces or ')' in group 2, or bold
     * text of at least one character on a single line in group 3.
     */
    private static final Pattern MARKDOWN = Pattern.compile("\\[([^\\]]*)\\]\\(([^)\\s]*)\\)|\\*\\*(.+?)\\*\\*");

    private final String source;
    private final RichTextConfig config = new RichTextConfig();

    private RichText(String source) {
        this.source = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText type(@RichType int type) {
        config.richType = type;
        return this;
    }

    public RichText autoFix(boolean autoFix) {
        config.autoFix = autoFix;
        return this;
    }

    public RichText clickable(boolean clickable) {
        config.clickable = clickable;
        return this;
    }

    public RichText underLine(boolean underLine) {
        config.underLine = underLine;
        return this;
    }

    public RichText linkColor(int color) {
        config.linkColor = color;
        return this;
    }

    public RichText urlClick(OnUrlClickListener listener) {
        config.onUrlClickListener = listener;
        return this;
    }

    public void into(TextView textView) {
        textView.setText(parse());
        // Without a movement method the text view delivers no clicks to the spans.
        textView.setMovementMethod(config.clickable ? LinkMovementMethod.getInstance() : null);
    }

    /** The text with its links as spans drawn and handled per the settings. */
    CharSequence parse() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (config.richType == RichType.MARKDOWN) {
            Matcher m = MARKDOWN.matcher(source);
            int last = 0;
            while (m.find()) {
                // Copies the plain text between matches; e.g. "x [a](b) **c**" becomes "x a c",
                // with a URLSpan to b over a and bold over c.
                text.append(source, last, m.start());
                int start = text.length();
                if (m.group(3) != null) {
                    text.append(m.group(3));
                    text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    text.append(m.group(1));
                    text.setSpan(new URLSpan(m.group(2)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                last = m.end();
            }
            text.append(source, last, source.length());
        } else {
            text.append(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        }
        // Runs for both types, so HTML anchors get the same drawing and click handling; with
        // clickable false the links remain as plain text.
        for (URLSpan url : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(url), end = text.getSpanEnd(url);
            text.removeSpan(url);
            if (config.clickable) {
                text.setSpan(new LinkSpan(new LinkHolder(url.getURL(), config.linkColor, config.underLine)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    private class LinkSpan extends ClickableSpan {
        private final LinkHolder link;

        LinkSpan(LinkHolder link) {
            this.link = link;
        }

        @Override
        public void onClick(View widget) {
            // A listener returning true has handled the click, and nothing is opened.
            if (config.onUrlClickListener != null && config.onUrlClickListener.urlClicked(link.getUrl())) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getUrl()));
            // Needed because the view's context need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                widget.getContext().startActivity(intent);
            } catch (Exception ignored) {
                // no app here opens the link
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the paint's link color and underline with the stored values.
            ds.setColor(link.getColor());
            ds.setUnderlineText(link.isUnderLine());
        }
    }
}
