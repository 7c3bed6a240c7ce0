package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.aivr.AivrService;
import com.renrivel.renrivel.site.SiteRepository;
import com.renrivel.renrivel.repository.siteservice.SiteService;
import com.renrivel.renrivel.repository.siteservice.SiteServiceRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for SiteService. Each get() resolves the three dependencies and calls
 * AppModule2.provideSiteService, creating a new SiteService each time.
 */
public final class SiteServiceProvider implements Factory<SiteService> {
	private final AppModule2 module;

	private final Provider<SiteServiceRemoteDataSource> siteRemoteDataSourceProvider;

	private final Provider<AivrService> aivrServiceProvider;

	private final Provider<SiteRepository> siteRepositoryProvider;

	public SiteServiceProvider(
			AppModule2 module,
			Provider<SiteServiceRemoteDataSource> siteRemoteDataSourceProvider,
			Provider<AivrService> aivrServiceProvider,
			Provider<SiteRepository> siteRepositoryProvider
	) {
		this.module = module;
		this.siteRemoteDataSourceProvider = siteRemoteDataSourceProvider;
		this.aivrServiceProvider = aivrServiceProvider;
		this.siteRepositoryProvider = siteRepositoryProvider;
	}

	public static SiteServiceProvider create(
			AppModule2 module,
			Provider<SiteServiceRemoteDataSource> siteRemoteDataSourceProvider,
			Provider<AivrService> aivrServiceProvider,
			Provider<SiteRepository> siteRepositoryProvider
	) {
		return new SiteServiceProvider(
				module,
				siteRemoteDataSourceProvider,
				aivrServiceProvider,
				siteRepositoryProvider
		);
	}

	/**
	 * Rejects a null SiteService with NullPointerException, so get() never returns null.
	 */
	public static SiteService proxyProvideSiteService(
			AppModule2 instance,
			SiteServiceRemoteDataSource remoteDataSource,
			AivrService aivrService,
			SiteRepository siteRepository
	) {
		SiteService cc = instance.provideSiteService(
				remoteDataSource,
				aivrService,
				siteRepository
		);
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public SiteService get() {
		// Dependencies are fetched in parameter order: the remote data source Provider is called
		// first and SiteRepository last.
		return proxyProvideSiteService(
				module,
				siteRemoteDataSourceProvider.get(),
				aivrServiceProvider.get(),
				siteRepositoryProvider.get()
		);
	}
}
