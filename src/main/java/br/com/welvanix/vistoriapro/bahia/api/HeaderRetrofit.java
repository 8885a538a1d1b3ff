/*
 * Builds Retrofit clients that parse replies with Gson and run over OkHttp, in three variants: a
 * standard one, one for media and inspection posts with longer time limits, and one that logs each
 * call. Every variant adds the header interceptor. That interceptor reads the static token when
 * each request is made, so a login after a client is built still affects that client's later
 * requests. Reply callbacks are posted to the main thread.
 */
package br.com.welvanix.vistoriapro.bahia.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients (Gson over OkHttp) for the inspection web service.
 */
public class HeaderRetrofit {

    private static final String TAG = "HeaderRetrofit";

    // Token do login (DadosAuth.Token); enviado em todas as chamadas depois de logado
    public static String token;

    /**
     * Standard client with 30-second connect and read limits and no JSON Accept header.
     */
    public Retrofit headerRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor(false))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return build(baseUrl, client);
    }

    /**
     * json true: post of the inspection data; false: multipart uploads, with longer write time.
     */
    public Retrofit headerRetrofitMedia(String baseUrl, boolean json) {
        // For example, a multipart photo client (json false) may spend up to 300 seconds writing
        // the body, while the JSON post gets 60. Both wait up to 120 seconds for the reply.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor(json))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(json ? 60 : 300, TimeUnit.SECONDS)
                .build();
        return build(baseUrl, client);
    }

    /**
     * Same as headerRetrofit, logging each request and its reply code.
     */
    public Retrofit headerRetrofitLog(String baseUrl) {
        // The header interceptor is added first, so the request already carries the token when the
        // log interceptor sees it. Only the method, URL and status code are written to the log.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor(false))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Log.d(TAG, "--> " + request.method() + " " + request.url());
                        Response response = chain.proceed(request);
                        Log.d(TAG, "<-- " + response.code() + " " + request.url());
                        return response;
                    }
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return build(baseUrl, client);
    }

    private Retrofit build(String baseUrl, OkHttpClient client) {
        // All three variants share this setup. Retrofit rejects a base URL that does not end in
        // '/', and the endpoint paths are resolved relative to it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Replies reach the callers on the main thread, as Android's default does.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    private Interceptor headerInterceptor(final boolean json) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // With no token, as before login, the request goes out with no Authorization
                // header.
                if (token != null) {
                    builder.header("Authorization", "Bearer " + token);
                }
                if (json) {
                    builder.header("Accept", "application/json");
                }
                return chain.proceed(builder.build());
            }
        };
    }
}
