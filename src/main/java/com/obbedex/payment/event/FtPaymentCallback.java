/*
 * The host's receiver of pay result codes while callback mode is on.
 */
package com.obbedex.payment.event;

public interface FtPaymentCallback {
    /**
     * @param code 19 paid, 20 failed, 45 cancelled
     */
    void onPayCallback(int code);
}
