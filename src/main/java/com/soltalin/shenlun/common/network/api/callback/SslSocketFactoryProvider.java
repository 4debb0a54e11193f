package com.soltalin.shenlun.common.network.api.callback;

import javax.net.ssl.SSLSocketFactory;

/**
 * Supplies the SSL socket factory for ApiClient. None is configured, so OkHttp keeps its platform
 * default.
 */
public final class SslSocketFactoryProvider {
    private static final SslSocketFactoryProvider INSTANCE = new SslSocketFactoryProvider();

    private SSLSocketFactory sslSocketFactory;

    private SslSocketFactoryProvider() {
    }

    public static SslSocketFactoryProvider getInstance() {
        return INSTANCE;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }
}
