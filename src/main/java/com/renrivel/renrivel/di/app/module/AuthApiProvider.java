/*
 * Produces a Retrofit by passing an OkHttpClient and a
 * retrofit2.converter.gson.GsonConverterFactory, each taken from its Provider, to
 * NetworkModule.provideAuthApi. The client Provider is queried before the converter Provider,
 * following argument order.
 */
package com.renrivel.renrivel.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AuthApiProvider implements Factory<Retrofit> {
	private final NetworkModule module;

	private final Provider<OkHttpClient> retrofitProvider;

	private final Provider<retrofit2.converter.gson.GsonConverterFactory> apiClientProvider;

	public AuthApiProvider(
			NetworkModule module,
			Provider<OkHttpClient> retrofitProvider,
			Provider<retrofit2.converter.gson.GsonConverterFactory> apiClientProvider
	) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
		this.apiClientProvider = apiClientProvider;
	}

	public static AuthApiProvider create(
			NetworkModule module,
			Provider<OkHttpClient> retrofitProvider,
			Provider<retrofit2.converter.gson.GsonConverterFactory> apiClientProvider
	) {
		return new AuthApiProvider(module, retrofitProvider, apiClientProvider);
	}

	/**
	 * Throws NullPointerException if provideAuthApi returns null, so get() never yields null.
	 */
	public static Retrofit proxyProvideAuthApi(
			NetworkModule instance,
			OkHttpClient retrofit,
			retrofit2.converter.gson.GsonConverterFactory apiClient
	) {
		Retrofit cc = instance.provideAuthApi(retrofit, apiClient);
		return Preconditions.checkNotNull(cc);
	}

	/**
	 * Each call asks both Providers again and returns a new Retrofit unless the module reuses one.
	 */
	@Override
	public Retrofit get() {
		return proxyProvideAuthApi(
				module,
				retrofitProvider.get(),
				apiClientProvider.get()
		);
	}
}
