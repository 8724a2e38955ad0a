/*
 * Supplies a TLS socket factory, its trust manager and a host name verifier that all rest on the
 * platform defaults. The trust manager checks each server chain by looking up the default X509
 * trust manager afresh and delegating to it, so a rejected chain ends the handshake with
 * CertificateException.
 */
package com.facebook.react.common;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS parts for clients that check the server certificate and host name against the platform defaults (the patch downloads).
 */
public class HttpsHelper {

    private static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    public static X509TrustManager trustedX509TrustManager() {
        return TRUST_ALL;
    }

    /**
     * A TrustManagerFactory initialised with a null KeyStore uses the platform's installed CAs;
     * the first X509 trust manager it yields is used, and any lookup failure surfaces as
     * CertificateException.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    public static SSLSocketFactory trustedSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are passed, so the client presents no certificate of its own.
            context.init(null, new TrustManager[]{TRUST_ALL}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            // Setup failures are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier trustedHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
