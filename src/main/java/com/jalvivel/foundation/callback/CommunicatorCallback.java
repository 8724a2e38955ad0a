package com.jalvivel.foundation.callback;

/**
 * Callback the host hands to BaseSdkTools for the SDK's requests; only stored by this library.
 */
public interface CommunicatorCallback {
}
