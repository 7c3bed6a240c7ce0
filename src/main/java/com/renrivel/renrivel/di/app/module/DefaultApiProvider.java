package com.renrivel.renrivel.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Unlike the auth and user factories, this takes no OkHttpClient or retrofit2.converter.gson.GsonConverterFactory input:
 * provideDefaultApi builds the Retrofit alone, and a null result throws NullPointerException.
 */
public final class DefaultApiProvider implements Factory<Retrofit> {
	private final NetworkModule module;

	public DefaultApiProvider(NetworkModule module) {
		this.module = module;
	}

	public static DefaultApiProvider create(
			NetworkModule module
	) {
		return new DefaultApiProvider(module);
	}

	public static Retrofit proxyProvideDefaultApi(NetworkModule instance) {
		Retrofit cc = instance.provideDefaultApi();
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public Retrofit get() {
		return proxyProvideDefaultApi(module);
	}
}
