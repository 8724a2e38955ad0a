package com.telnelia.vsofopay;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
