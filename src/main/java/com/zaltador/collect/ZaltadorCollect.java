package com.zaltador.collect;

import com.zaltador.collect.config.LocalEnvConstants;

/**
 * Entry of the behaviour-collection module: tells which environment it collects for.
 */
public class ZaltadorCollect {
    private static final ZaltadorCollect instance = new ZaltadorCollect();
    private LocalEnvConstants localEnvConstants = LocalEnvConstants.DOMESTIC;

    public static ZaltadorCollect getInstance() {
        return instance;
    }

    public LocalEnvConstants getLocalEnvConstants() {
        return localEnvConstants;
    }
}
