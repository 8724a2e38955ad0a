package com.zaltador.collect.config;

public enum LocalEnvConstants {
    DOMESTIC
}
