package com.galrito.booking.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.galrito.booking.application.App;
import com.galrito.booking.application.AppConfig;
import com.galrito.booking.utils.SharedPreferencesHelper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit for a base URL on the app-wide OkHttp client (its connection pool and threads). The system property "booking.backend" (e.g. http://127.0.0.1:8080), when
 * set, sends every request to that scheme, host and port, keeping path and query. Every request carries the user's stored token in the "token" header.
 */
public class RetrofitClient {

    public static Retrofit mRetrofitClient(String baseUrl) {
        return build(baseUrl);
    }

    public static Retrofit mRetrofitClientWithoutCA(String baseUrl) {
        return build(baseUrl);
    }

    private static Retrofit build(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(AppConfig.isDebugLevel());
        OkHttpClient.Builder builder = App.getDefaultOkHttpClient().newBuilder().addInterceptor(logging);
        builder.addInterceptor(chain -> {
            String token = SharedPreferencesHelper.getToken();
            return chain.proceed(token == null ? chain.request() : chain.request().newBuilder().header("token", token).build());
        });
        String backend = System.getProperty("booking.backend");
        if (backend != null && !backend.isEmpty()) {
            final HttpUrl target = HttpUrl.get(backend);
            builder.addInterceptor(chain -> {
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
