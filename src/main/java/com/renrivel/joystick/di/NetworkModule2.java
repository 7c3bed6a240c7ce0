/*
 * Builds the HTTP stack: one OkHttpClient carrying two interceptors, and two Retrofit instances
 * over a client the caller passes in, one using the RxJava 2 call adapter and one the coroutine
 * call adapter.
 */
package com.renrivel.joystick.di;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule2 {

    public final OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs request and response lines, headers and bodies; interceptors run in the order
        // added, so the logger sees each request before RequestCopyInterceptor rebuilds it.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new RequestCopyInterceptor());
        return builder.build();
    }

    public final Retrofit createRetrofitRx(OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Both Retrofit builders set the same base URL, so the two instances differ only in their
        // call adapter factory.
        builder.baseUrl("https://api.joystick.example");
        return builder.build();
    }

    public final Retrofit createRetrofit(OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        // coroutine call adapter factory
        builder.addCallAdapterFactory(com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory.create());
        builder.baseUrl("https://api.joystick.example");
        return builder.build();
    }
}
