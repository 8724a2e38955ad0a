package com.GF.platform.im.util.richtext.ig;

/**
 * Defines an interface for a request that can be cancelled.
 */
public interface Cancelable {
    /**
     * Stops the request.
     */
    void cancel();
}
