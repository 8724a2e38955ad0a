package com.dorlevan.comm.sdk.client.sdk;

public final class R {

    private R() {
    }
}
