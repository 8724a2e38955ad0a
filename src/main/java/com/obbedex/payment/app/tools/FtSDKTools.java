/*
 * One shared instance holds public, mutable fields that FtPaymentSdk and the pay activity read and
 * write directly, with no locking.
 */
package com.obbedex.payment.app.tools;

/**
 * State of the payment under way, shared by FtPaymentSdk and the pay activity.
 */
public class FtSDKTools {
    /**
     * Created eagerly, so every caller sees the same fields from the first access.
     */
    private static final FtSDKTools instance = new FtSDKTools();

    /** set while the wallet app is open, so a recreated pay activity does not load the page again */
    public boolean isLoadH5Activity;
    /** the wallet URL opened first; later ones for the same payment are not opened again */
    public String firstCallWechat = "";
    public boolean firstVisitWXH5PayUrl = true;
    /** the payment server's order number */
    public String sdkPaymentOrderNo = "";

    public static FtSDKTools getInstance() {
        return instance;
    }
}
