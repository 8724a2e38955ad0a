/*
 * Combines Clickable and LongClickable into one type with no members of its own.
 */
package com.GF.platform.im.util.richtext.spans;

public interface LongClickableSpan extends Clickable, LongClickable {
}
