/*
 * Source-only annotation grouping integer codes for the ready, loading and loaded states, numbered
 * zero to two.
 */
package com.GF.platform.im.util.richtext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RichState {
    int ready = 0;
    int loading = 1;
    int loaded = 2;
}
