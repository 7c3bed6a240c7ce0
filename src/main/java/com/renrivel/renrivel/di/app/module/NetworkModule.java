/*
 * Builds the networking objects for the dependency graph: the Gson converter, the base-URL
 * interceptor, a cookie jar persisted in SharedPreferences, one OkHttp client and three Retrofits.
 * The user and auth Retrofits take the same client and converter, so they share cookies,
 * interceptors and JSON rules. Each Retrofit reads ApiConfig.restApi once, when it is built.
 */
package com.renrivel.renrivel.di.app.module;

import android.app.Application;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.renrivel.renrivel.api.ApiGson;
import com.renrivel.renrivel.context.ApiConfig;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * The HTTP side of the graph: one OkHttp client (base-URL interceptor, persistent cookies) shared by
 * the user (RxJava) and auth (suspend) Retrofits, both on ApiConfig.restApi, and a plain Retrofit
 * for the S3 upload, whose XML answer goes through Simple XML.
 */
public final class NetworkModule {

    public final GsonConverterFactory provideConverterFactory() {
        return GsonConverterFactory.create(ApiGson.gson);
    }

    public final BaseUrlInterceptor provideBaseUrlInterceptor() {
        return new BaseUrlInterceptor();
    }

    public final AppCookieJar provideCookieJar(Application application) {
        return new AppCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(application));
    }

    /**
     * Application interceptors run in the order they are added, so the logger sees each request
     * after BaseUrlInterceptor has handled it. BODY level logs headers and full bodies.
     */
    public final OkHttpClient provideOkHttpClient(BaseUrlInterceptor interceptor, AppCookieJar cookieJar, Application application) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(loggingInterceptor)
                .cookieJar(cookieJar)
                .build();
    }

    public final Retrofit provideUserApi(OkHttpClient okHttpClient, GsonConverterFactory converterFactory) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiConfig.INSTANCE.getRestApi())
                .build();
    }

    /**
     * With no RxJava2 adapter, a Flowable return type makes Retrofit throw
     * IllegalArgumentException; Call and suspend methods work.
     */
    public final Retrofit provideAuthApi(OkHttpClient okHttpClient, GsonConverterFactory converterFactory) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .baseUrl(ApiConfig.INSTANCE.getRestApi())
                .build();
    }

    /**
     * No client is set, so Retrofit builds a default OkHttpClient with no cookies, interceptors or
     * logging.
     */
    public final Retrofit provideDefaultApi() {
        return new Retrofit.Builder()
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl(ApiConfig.INSTANCE.getRestApi())
                .build();
    }
}
