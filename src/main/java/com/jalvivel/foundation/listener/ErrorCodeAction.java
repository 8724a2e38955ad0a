/*
 * A single action tied to an error code, with no input and no result.
 */
package com.jalvivel.foundation.listener;

public interface ErrorCodeAction {
    void doAction();
}
