/*
 * Declares one callback, done, which receives a result typed only as Object.
 */
package com.GF.platform.im.util.richtext.callback;

public interface ImageLoadNotify {

    void done(Object result);
}
