/*
 * Declares one no-argument recycle method; ImageGetter extends this interface.
 */
package com.GF.platform.im.util.richtext.callback;

public interface Recyclable {
    void recycle();
}
