package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.aivr.AivrService;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.repository.boxservice.BoxService;
import com.renrivel.renrivel.repository.boxservice.BoxServiceRemoteDataSource;
import com.renrivel.renrivel.site.SiteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for BoxService. Each get() fetches all four dependencies and builds a new BoxService, so
 * any reuse depends on the Provider instances passed in.
 */
public final class BoxServiceProvider implements Factory<BoxService> {
	private final AppModule2 module;

	private final Provider<BoxServiceRemoteDataSource> remoteDataSourceProvider;

	private final Provider<BoxRepository> boxRepositoryProvider;

	private final Provider<AivrService> aivrServiceProvider;

	private final Provider<SiteRepository> siteRepositoryProvider;

	public BoxServiceProvider(
			AppModule2 module,
			Provider<BoxServiceRemoteDataSource> remoteDataSourceProvider,
			Provider<BoxRepository> boxRepositoryProvider,
			Provider<AivrService> aivrServiceProvider,
			Provider<SiteRepository> siteRepositoryProvider
	) {
		this.module = module;
		this.remoteDataSourceProvider = remoteDataSourceProvider;
		this.boxRepositoryProvider = boxRepositoryProvider;
		this.aivrServiceProvider = aivrServiceProvider;
		this.siteRepositoryProvider = siteRepositoryProvider;
	}

	public static BoxServiceProvider create(
			AppModule2 module,
			Provider<BoxServiceRemoteDataSource> remoteDataSourceProvider,
			Provider<BoxRepository> boxRepositoryProvider,
			Provider<AivrService> aivrServiceProvider,
			Provider<SiteRepository> siteRepositoryProvider
	) {
		return new BoxServiceProvider(
				module,
				remoteDataSourceProvider,
				boxRepositoryProvider,
				aivrServiceProvider,
				siteRepositoryProvider
		);
	}

	/**
	 * A null BoxService from the module fails here with NullPointerException instead of reaching
	 * callers.
	 */
	public static BoxService proxyProvideBoxService(
			AppModule2 instance,
			BoxServiceRemoteDataSource remoteDataSource,
			BoxRepository boxRepository,
			AivrService aivrService,
			SiteRepository siteRepository
	) {
		BoxService cc = instance.provideBoxService(
				remoteDataSource,
				boxRepository,
				aivrService,
				siteRepository
		);
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public BoxService get() {
		// Arguments are evaluated left to right: remote data source, BoxRepository, AivrService,
		// then SiteRepository. If one Provider throws, the later ones are never called.
		return proxyProvideBoxService(
				module,
				remoteDataSourceProvider.get(),
				boxRepositoryProvider.get(),
				aivrServiceProvider.get(),
				siteRepositoryProvider.get()
		);
	}
}
