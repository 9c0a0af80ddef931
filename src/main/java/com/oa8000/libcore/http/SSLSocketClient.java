/*
 * Supplies the pieces RetrofitClient passes to OkHttp: a TLS socket factory built around
 * getTrustManager, that trust manager, and the default HostnameVerifier. The trust manager passes
 * each server chain to the platform's own X509TrustManager. That manager is found once through
 * TrustManagerFactory and cached in platformTrustManager.
 */
package com.oa8000.libcore.http;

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
 * Socket factory and host name check for the OA server's certificate:
 * both apply the platform's default certificate and host name checks.
 */
public class SSLSocketClient {

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so the socket presents no client certificate.
            sslContext.init(null, new TrustManager[]{getTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Setup failures become unchecked, so they surface while the OkHttpClient is being
            // built.
            throw new RuntimeException(e);
        }
    }

    public static X509TrustManager getTrustManager() {
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Throws CertificateException, failing the handshake, when the platform does not
                // accept the chain.
                defaultTrustManager().checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    public static HostnameVerifier getHostnameVerifier() {
        // Checks that the host name matches the name in the server's certificate.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * The platform's trust manager, looked up once rather than on every handshake.
     */
    private static volatile X509TrustManager platformTrustManager;

    private static X509TrustManager defaultTrustManager() {
        X509TrustManager cached = platformTrustManager;
        // Two threads may both miss the cache and look up; the later write just replaces the
        // earlier one.
        if (cached != null) {
            return cached;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed certificate
            // authorities.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    // The first X509 manager returned is cached and used from then on.
                    return platformTrustManager = (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
}
