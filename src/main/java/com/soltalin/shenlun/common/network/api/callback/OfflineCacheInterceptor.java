package com.soltalin.shenlun.common.network.api.callback;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor for Retrofit to get information, when the data can be get from cache
 */
final class OfflineCacheInterceptor implements Interceptor {
    /**
     * Stateless singleton that applies ApiClient.rewriteRequest to each request.
     */
    private static final OfflineCacheInterceptor INSTANCE = new OfflineCacheInterceptor();

    private OfflineCacheInterceptor() {

    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            // Connectivity is checked again on every request, so the offline rewrite follows the
            // current network state.
            return ApiClient.rewriteRequest(chain);
        } catch (Throwable exception) {
            // The original exception, including a checked IOException, reaches the caller
            // unwrapped. rethrow never returns.
            throw rethrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
