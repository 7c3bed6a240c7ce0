package com.renrivel.renrivel.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite the class name, this wraps NetworkModule.provideConverterFactory. It has no
 * dependencies, and a null result throws NullPointerException.
 */
public final class ApiClientProvider implements Factory<p.a0.a.a> {
	private final NetworkModule module;

	public ApiClientProvider(NetworkModule module) {
		this.module = module;
	}

	public static ApiClientProvider create(
			NetworkModule module
	) {
		return new ApiClientProvider(module);
	}

	public static p.a0.a.a proxyProvideApiClient(NetworkModule instance) {
		p.a0.a.a cc = instance.provideConverterFactory();
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public p.a0.a.a get() {
		return proxyProvideApiClient(module);
	}
}
