/*
 * The two values AppInfoData's environment can take; PRODUCE is its default.
 */
package com.jalvivel.foundation.config;

public enum EnvConstants {
    TEST, PRODUCE
}
