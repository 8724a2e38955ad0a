/*
 * crypt and decrypt hand back the very array they receive, not a copy, so changing the result also
 * changes the caller's bytes.
 */
package com.dorlevan.comm.sdk.tcp.util;

/**
 * Payload transform of every frame. The original cipher is not in this tree, so this is the
 * plainest transform both ends can share: the identity, payloads travel as plain UTF-8 JSON. The
 * IM server in stubs/imserver applies the same (no) transform.
 */
public class UtilsCrypt {

    public static byte[] crypt(byte[] data) {
        return data;
    }

    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
