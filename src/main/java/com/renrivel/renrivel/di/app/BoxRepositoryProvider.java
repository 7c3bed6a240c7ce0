/*
 * Supplies BoxRepository instances by taking a BoxDataSource and an AivrClient from its Providers
 * and passing them to AppModule2.provideBoxRepository. Each get() builds a new repository, and a
 * null from the module surfaces as NullPointerException instead of reaching the caller.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.box.cache.BoxDataSource;
import com.renrivel.renrivel.box.cache.BoxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BoxRepositoryProvider implements Factory<BoxRepository> {
	private final AppModule2 module;

	private final Provider<BoxDataSource> remoteDataSourceProvider;

	private final Provider<AivrClient> aivrServiceProvider;

	public BoxRepositoryProvider(
			AppModule2 module,
			Provider<BoxDataSource> remoteDataSourceProvider,
			Provider<AivrClient> aivrServiceProvider
	) {
		this.module = module;
		this.remoteDataSourceProvider = remoteDataSourceProvider;
		this.aivrServiceProvider = aivrServiceProvider;
	}

	/**
	 * Static equivalent of the constructor; it stores the same three references and calls no
	 * Provider.
	 */
	public static BoxRepositoryProvider create(
			AppModule2 module,
			Provider<BoxDataSource> remoteDataSourceProvider,
			Provider<AivrClient> aivrServiceProvider
	) {
		return new BoxRepositoryProvider(module, remoteDataSourceProvider, aivrServiceProvider);
	}

	/**
	 * Usable with ready values when no Provider is at hand; it applies the same null check that
	 * get() goes through.
	 */
	public static BoxRepository proxyProvideBoxRepository(
			AppModule2 instance,
			BoxDataSource remoteDataSource,
			AivrClient aivrService
	) {
		BoxRepository cc = instance.provideBoxRepository(remoteDataSource, aivrService);
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public BoxRepository get() {
		// Java evaluates arguments left to right, so the data source is obtained before the
		// AivrClient.
		return proxyProvideBoxRepository(
				module,
				remoteDataSourceProvider.get(),
				aivrServiceProvider.get()
		);
	}
}
