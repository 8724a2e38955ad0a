package com.jalvivel.foundation.listener;

/**
 * Listener the host hands to BaseSdkTools for extra dock entries; only stored by this library.
 */
public interface OnExtraDockClickListener {
}
