/*
 * Finds the payment server's base address and holds the inside-use flag that FtPaymentSdk sets for
 * each payment.
 */
package com.obbedex.payment.app.tools;

import android.content.Context;
import android.text.TextUtils;

import com.jalvivel.foundation.tools.BaseSdkTools;

import java.io.InputStream;
import java.util.Properties;

/**
 * Where the payment server is: the SDK's service domain, or else "pay_domain" in the asset
 * ft_payment_sdk.properties.
 */
public class PayTools {
    private static final PayTools instance = new PayTools();
    private boolean isInsideUse;

    public static PayTools getInstance() {
        return instance;
    }

    public boolean getIsInsideUse() {
        return isInsideUse;
    }

    public void setIsInsideUse(boolean insideUse) {
        isInsideUse = insideUse;
    }

    public String getPayDomain(Context context) {
        // The SDK-wide domain wins; the asset is read only while that domain is empty.
        String domain = BaseSdkTools.getInstance().getServiceSdkDomain();
        if (TextUtils.isEmpty(domain)) {
            Properties p = new Properties();
            try (InputStream in = context.getAssets().open("ft_payment_sdk.properties")) {
                // A missing asset or a failed read is only printed; p stays empty, and the domain
                // falls back to "".
                p.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            domain = p.getProperty("pay_domain", "");
            // Caches the asset value for later calls; an empty value leaves the domain empty, so
            // the asset is read again on the next call.
            BaseSdkTools.getInstance().setServiceSdkDomain(domain);
        }
        return domain;
    }

    /**
     * The pay page is opened as if linked from the payment server's own site.
     */
    public String getReferer() {
        // Returns the stored SDK domain without the asset fallback, so it may be empty until
        // getPayDomain has cached the asset value.
        return BaseSdkTools.getInstance().getServiceSdkDomain();
    }
}
