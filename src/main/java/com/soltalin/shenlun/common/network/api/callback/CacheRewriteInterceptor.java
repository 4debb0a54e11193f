/*
 * A stateless singleton that ApiClient adds as a network interceptor; intercept forwards to
 * ApiClient.rewriteResponse and lets any exception pass through as thrown.
 */
package com.soltalin.shenlun.common.network.api.callback;

import okhttp3.Interceptor;
import okhttp3.Response;

final class CacheRewriteInterceptor implements Interceptor {
    private static final CacheRewriteInterceptor INSTANCE = new CacheRewriteInterceptor();

    private CacheRewriteInterceptor() {

    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            return ApiClient.rewriteResponse(chain);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so a checked
        // IOException propagates unchanged; the method never returns.
        throw (T) thrown;
    }
}
