package com.zhou.framework.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service of the WMS server at the base URL; every request carries the login token.
 */
public class RetrofitClient {
    private static String baseUrl;
    private static volatile String token = "";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setToken(String value) {
        token = value;
    }

    public static <T> T create(Class<T> service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("token", token).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createAsync())
                .build()
                .create(service);
    }
}
