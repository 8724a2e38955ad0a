package com.zaltador.collect.config;

/**
 * View names reported with click events.
 */
public class ViewConstants {
    public static final String bjmgf_sdk_closeId = "bjmgf_sdk_close_button";
}
