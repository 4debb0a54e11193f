/*
 * A stateless singleton HostnameVerifier that OkHttp uses in ApiClient; each check goes to
 * ApiClient.verifyHostname and from there to the platform's default HttpsURLConnection verifier.
 */
package com.soltalin.shenlun.common.network.api.callback;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier for retrofit, delegating to ApiClient
 */
final class ApiHostnameVerifier implements HostnameVerifier {
    private static final ApiHostnameVerifier INSTANCE = new ApiHostnameVerifier();

    private ApiHostnameVerifier() {
    }

    public static HostnameVerifier getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return ApiClient.verifyHostname(hostname, session);
    }
}
