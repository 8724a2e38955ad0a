package com.jalvivel.foundation.config;

/**
 * Network proxy environment the host sets through BaseSdkTools.setNetWorkProxyEnv; the host
 * names the values, this library only stores the one chosen.
 */
public enum NetWorkEnvConstants {
}
