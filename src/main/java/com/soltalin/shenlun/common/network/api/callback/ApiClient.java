/*
 * Builds the app's shared Retrofit instance and holds the static hooks that its interceptors and
 * hostname verifier call back into. getRetrofit sets up OkHttp with a disk cache, TLS settings and
 * two cache-control stages, then adds Gson conversion and RxJava call adaptation. rewriteRequest
 * runs before the cache and, when isNetworkAvailable reports no connection, limits the request to
 * cached answers. rewriteResponse runs after the network and lets responses that would not be
 * cached be stored briefly. BaseApplication.getInstance must be ready before getRetrofit or any
 * request runs.
 */
package com.soltalin.shenlun.common.network.api.callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.soltalin.shenlun.application.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Built by the first getRetrofit call and reused after that, so the client, cache and
     * interceptors are set up once and shared by every caller.
     */
    private static Retrofit retrofit = null;
    private static final Interceptor cacheRewriteInterceptor = CacheRewriteInterceptor.getInstance();
    private static final Interceptor offlineCacheInterceptor = OfflineCacheInterceptor.getInstance();

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            GsonConverterFactory gsonFactory = GsonConverterFactory.create();

            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // Application interceptors run in the order they are added, before the cache. Network
            // interceptors run only for calls the cache cannot answer on its own.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .addInterceptor(logInterceptor)
                    .retryOnConnectionFailure(true)
                    .hostnameVerifier(ApiHostnameVerifier.getInstance())
                    .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    if (message.startsWith("{")) {
                        try {
                            new JSONObject(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (message.startsWith("[")) {
                        try {
                            new JSONArray(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            })).addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            RequestBody requestBody = chain.request().body();
                            StringBuilder requestBodyString = new StringBuilder();
                            if (requestBody instanceof FormBody) {
                                FormBody body = (FormBody) requestBody;
                                for (int i = 0; i < body.size(); i++) {
                                    requestBodyString.append(i == 0 ? "?" : "&");
                                    requestBodyString.append(body.encodedName(i)).append("=").append(body.encodedValue(i));
                                }

                            }
                            return chain.proceed(chain.request());
                        }
            }).connectTimeout(15, TimeUnit.SECONDS)
                    // With a response cache, a GET answered before is served from it when offline.
                    .cache(new Cache(new File(BaseApplication.getInstance().getCacheDir(), "http"), 10 * 1024 * 1024))
                    .addInterceptor(offlineCacheInterceptor)
                    .addNetworkInterceptor(cacheRewriteInterceptor);

            // If the provider gives no factory, OkHttp keeps its default TLS setup.
            if (SslSocketFactoryProvider.getInstance().getSslSocketFactory() != null) {
                httpClient.sslSocketFactory(SslSocketFactoryProvider.getInstance().getSslSocketFactory());
            }
            // Retrofit requires the base URL to end in "/". The system property shenlun.api.url
            // points runs and tests at another server.
            retrofit = new Retrofit.Builder()
                    .client(httpClient.build())
                    .baseUrl(System.getProperty("shenlun.api.url", "https://www.api-host.example/"))
                    .addConverterFactory(gsonFactory).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        return retrofit;
    }


    static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Sees only responses that came from the network. The replacement header lets the cache store
     * them and reuse them for ten seconds.
     */
    static Response rewriteResponse(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        String cacheControl = originalResponse.header("Cache-Control");
        // Example: "private, no-cache" contains "no-cache" and is replaced, while "public,
        // max-age=600" matches no test and is kept.
        if (cacheControl == null || cacheControl.contains("no-store") || cacheControl.contains("no-cache") ||
                cacheControl.contains("must-revalidate") || cacheControl.contains("max-age=0")) {
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=10") //10s
                    .build();
        }
        return originalResponse;
    }

    static Response rewriteRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // header replaces any Cache-Control the caller set. With only-if-cached, OkHttp never
        // touches the network: it returns a stored response up to 2419200 s (28 × 86400) stale, or
        // a 504 if it has none. OkHttp caches only GETs, so offline POSTs always get the 504.
        if (!isNetworkAvailable()) {
            Log.d("Api", "rewriting request");
            request = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)// 28 day
                    .build();
        }
        return chain.proceed(request);
    }

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * available, so rewriteRequest then leaves the request alone.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
