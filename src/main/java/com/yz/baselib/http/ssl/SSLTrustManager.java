/*
 * Builds an SSLContext whose trust decisions come from the platform's default X509 trust manager,
 * then installs its socket factory on an OkHttp builder. The builder is left unchanged on a null
 * argument, and also on any failure, which is only printed.
 */
package com.yz.baselib.http.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 授信管理证书验证
 */
public class SSLTrustManager {

    /**
     * Takes the first X509TrustManager the default factory produces.
     */
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trust store.
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager)
                return (X509TrustManager) tm;
        }
        // Caught in addVerify, so the builder keeps its previous SSL setup.
        throw new GeneralSecurityException("No X509TrustManager available");
    }

    public static void addVerify(OkHttpClient.Builder builder) {
        if(builder == null)
            return;
        try {
            X509TrustManager xtm = defaultTrustManager();
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{xtm}, new SecureRandom());
            // OkHttp takes the trust manager along with the factory, so it uses the same manager
            // that the context was initialised with.
            builder.sslSocketFactory(sc.getSocketFactory(), xtm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
