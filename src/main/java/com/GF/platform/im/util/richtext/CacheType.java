/*
 * Integer codes for cache levels, with ALL marked deprecated.
 */
package com.GF.platform.im.util.richtext;

public @interface CacheType {
    int NONE = 0;
    int LAYOUT = 1;
    @Deprecated
    int ALL = 2;
}
