/*
 * Hands out the retrofit2.converter.gson.GsonConverterFactory produced by
 * NetworkModule.provideConverterFactory and rejects null. It depends on nothing but the module.
 */
package com.renrivel.renrivel.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientProvider implements Factory<retrofit2.converter.gson.GsonConverterFactory> {
	private final NetworkModule module;

	public ApiClientProvider(NetworkModule module) {
		this.module = module;
	}

	public static ApiClientProvider create(
			NetworkModule module
	) {
		return new ApiClientProvider(module);
	}

	public static retrofit2.converter.gson.GsonConverterFactory proxyProvideApiClient(NetworkModule instance) {
		retrofit2.converter.gson.GsonConverterFactory cc = instance.provideConverterFactory();
		return Preconditions.checkNotNull(cc);
	}

	/**
	 * Calls the module again on every get(), so whether callers share one converter factory is up
	 * to the module.
	 */
	@Override
	public retrofit2.converter.gson.GsonConverterFactory get() {
		return proxyProvideApiClient(module);
	}
}
