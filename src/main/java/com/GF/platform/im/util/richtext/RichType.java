/*
 * Source-only annotation grouping integer codes that tell HTML (zero) from Markdown (one).
 */
package com.GF.platform.im.util.richtext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RichType {
    int HTML = 0;
    int MARKDOWN = 1;
}
