/*
 * Success and error callbacks take varargs Objects, so each caller chooses the payload.
 */
package com.GF.platform.im.base;

public interface OnGFDataListener {
    void refreshLayout();

    void onSuccess(Object... t);

    void onError(Object... t);
}
