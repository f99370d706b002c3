/*
 * Implements X509TrustManager by forwarding the client check, the server check and the issuer
 * query to the platform's default X509 trust manager, looked up once at construction.
 */
package com.meldafen.ecglib.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
    private final X509TrustManager defaultManager;

    TrustAllManager() {
        defaultManager = platformDefaultManager();
    }

    /**
     * Initialising the factory with a null KeyStore selects the system's default trust store, and
     * the first X509TrustManager it returns is used. Security errors, or no X509 manager at all,
     * surface as IllegalStateException from the constructor.
     */
    private static X509TrustManager platformDefaultManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
            tmf.init( (KeyStore) null );
            for ( TrustManager tm : tmf.getTrustManagers() ) {
                if ( tm instanceof X509TrustManager ) {
                    return (X509TrustManager) tm;
                }
            }
        } catch ( GeneralSecurityException e ) {
            throw new IllegalStateException( e );
        }
        throw new IllegalStateException( "No X509TrustManager available" );
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String string) throws CertificateException {
        defaultManager.checkClientTrusted( x509Certificates, string );
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String string) throws CertificateException {
        defaultManager.checkServerTrusted( x509Certificates, string );
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultManager.getAcceptedIssuers();
    }
}
