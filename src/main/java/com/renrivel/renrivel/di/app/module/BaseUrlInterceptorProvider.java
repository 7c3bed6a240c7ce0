/*
 * Supplies the BaseUrlInterceptor from NetworkModule.provideBaseUrlInterceptor and rejects null.
 * It has no dependencies and caches nothing, so every get() returns whatever the module hands
 * back.
 */
package com.renrivel.renrivel.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlInterceptorProvider implements Factory<BaseUrlInterceptor> {
	private final NetworkModule module;

	public BaseUrlInterceptorProvider(NetworkModule module) {
		this.module = module;
	}

	public static BaseUrlInterceptorProvider create(
			NetworkModule module
	) {
		return new BaseUrlInterceptorProvider(module);
	}

	public static BaseUrlInterceptor proxyProvideBaseUrlInterceptor(NetworkModule instance) {
		BaseUrlInterceptor cc = instance.provideBaseUrlInterceptor();
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public BaseUrlInterceptor get() {
		return proxyProvideBaseUrlInterceptor(module);
	}
}
