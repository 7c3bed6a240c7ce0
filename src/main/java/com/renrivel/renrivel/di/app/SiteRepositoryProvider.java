/*
 * Passes a SiteDataSource from its Provider into AppModule2.provideSiteRepository and returns the
 * non-null result. Whether the CameraRepository and RobotRepository module methods share one
 * SiteRepository depends on the Provider<SiteRepository> that their factories receive.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.site.SiteDataSource;
import com.renrivel.renrivel.site.SiteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for SiteRepository. Each get() obtains a SiteDataSource and builds a new
 * repository from it.
 */
public final class SiteRepositoryProvider implements Factory<SiteRepository> {
	private final AppModule2 module;

	private final Provider<SiteDataSource> siteDataSourceProvider;

	public SiteRepositoryProvider(
			AppModule2 module,
			Provider<SiteDataSource> siteDataSourceProvider
	) {
		this.module = module;
		this.siteDataSourceProvider = siteDataSourceProvider;
	}

	public static SiteRepositoryProvider create(
			AppModule2 module,
			Provider<SiteDataSource> siteDataSourceProvider
	) {
		return new SiteRepositoryProvider(module, siteDataSourceProvider);
	}

	/**
	 * Throws NullPointerException if the module returns null, so get() never hands out null.
	 */
	public static SiteRepository proxyProvideSiteRepository(
			AppModule2 instance,
			SiteDataSource remoteDataSource
	) {
		SiteRepository cc = instance.provideSiteRepository(remoteDataSource);
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public SiteRepository get() {
		return proxyProvideSiteRepository(
				module,
				siteDataSourceProvider.get()
		);
	}
}
