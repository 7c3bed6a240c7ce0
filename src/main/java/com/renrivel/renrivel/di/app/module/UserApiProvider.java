/*
 * Produces a Retrofit from an OkHttpClient and a retrofit2.converter.gson.GsonConverterFactory
 * through NetworkModule.provideUserApi. It has the same inputs and shape as AuthApiProvider; only
 * the module method it calls differs.
 */
package com.renrivel.renrivel.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class UserApiProvider implements Factory<Retrofit> {
	private final NetworkModule module;

	private final Provider<OkHttpClient> retrofitProvider;

	private final Provider<retrofit2.converter.gson.GsonConverterFactory> apiClientProvider;

	public UserApiProvider(
			NetworkModule module,
			Provider<OkHttpClient> retrofitProvider,
			Provider<retrofit2.converter.gson.GsonConverterFactory> apiClientProvider
	) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
		this.apiClientProvider = apiClientProvider;
	}

	public static UserApiProvider create(
			NetworkModule module,
			Provider<OkHttpClient> retrofitProvider,
			Provider<retrofit2.converter.gson.GsonConverterFactory> apiClientProvider
	) {
		return new UserApiProvider(module, retrofitProvider, apiClientProvider);
	}

	/**
	 * Throws NullPointerException when provideUserApi returns null.
	 */
	public static Retrofit proxyProvideUserApi(
			NetworkModule instance,
			OkHttpClient retrofit,
			retrofit2.converter.gson.GsonConverterFactory apiClient
	) {
		Retrofit cc = instance.provideUserApi(retrofit, apiClient);
		return Preconditions.checkNotNull(cc);
	}

	/**
	 * The client is requested before the converter. Each call returns a new Retrofit unless the
	 * module reuses one.
	 */
	@Override
	public Retrofit get() {
		return proxyProvideUserApi(
				module,
				retrofitProvider.get(),
				apiClientProvider.get()
		);
	}
}
