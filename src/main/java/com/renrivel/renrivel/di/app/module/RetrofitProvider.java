/*
 * Assembles an OkHttpClient from a BaseUrlInterceptor, an AppCookieJar and the Application by
 * calling NetworkModule.provideOkHttpClient. AuthApiProvider and UserApiProvider take a
 * Provider<OkHttpClient> as input, which this factory can satisfy.
 */
package com.renrivel.renrivel.di.app.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class RetrofitProvider implements Factory<OkHttpClient> {
	private final NetworkModule module;

	private final Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;

	private final Provider<AppCookieJar> cookieJarProvider;

	private final Provider<Application> applicationProvider;

	public RetrofitProvider(
			NetworkModule module,
			Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
			Provider<AppCookieJar> cookieJarProvider,
			Provider<Application> applicationProvider
	) {
		this.module = module;
		this.baseUrlInterceptorProvider = baseUrlInterceptorProvider;
		this.cookieJarProvider = cookieJarProvider;
		this.applicationProvider = applicationProvider;
	}

	public static RetrofitProvider create(
			NetworkModule module,
			Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
			Provider<AppCookieJar> cookieJarProvider,
			Provider<Application> applicationProvider
	) {
		return new RetrofitProvider(
				module,
				baseUrlInterceptorProvider,
				cookieJarProvider,
				applicationProvider
		);
	}

	/**
	 * A null from provideOkHttpClient becomes a NullPointerException here instead of a null
	 * client.
	 */
	public static OkHttpClient proxyProvideRetrofit(
			NetworkModule instance,
			BaseUrlInterceptor baseUrlInterceptor,
			AppCookieJar cookieJar,
			Application application
	) {
		OkHttpClient cc = instance.provideOkHttpClient(baseUrlInterceptor, cookieJar, application);
		return Preconditions.checkNotNull(cc);
	}

	/**
	 * The Providers are called in parameter order: interceptor, cookie jar, then Application. An
	 * exception from one stops the rest, and no client is built.
	 */
	@Override
	public OkHttpClient get() {
		return proxyProvideRetrofit(
				module,
				baseUrlInterceptorProvider.get(),
				cookieJarProvider.get(),
				applicationProvider.get()
		);
	}
}
