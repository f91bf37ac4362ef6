/*
 * Stateless HostnameVerifier that accepts a host exactly when HttpsURLConnection's default
 * verifier, fetched anew on each call, accepts it.
 */
package com.zalvotia.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier {
    // Delegates to the platform's default hostname check
    @Override
    public boolean verify(String s, SSLSession sslsession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
    }
}
