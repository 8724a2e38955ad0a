/*
 * Declares one callback method, fix, which receives a LinkHolder.
 */
package com.GF.platform.im.util.richtext.callback;

import com.GF.platform.im.util.richtext.LinkHolder;

public interface LinkFixCallback {

    void fix(LinkHolder holder);
}
