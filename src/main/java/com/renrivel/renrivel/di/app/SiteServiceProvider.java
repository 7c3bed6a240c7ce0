/*
 * Combines a RobotRemoteDataSource, an AivrClient and a SiteRepository into a RobotRepository.
 * get() asks each Provider once, in the order data source, AivrClient, SiteRepository, because
 * Java evaluates arguments left to right. If one Provider throws, the later Providers are not
 * called and nothing is built.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.site.SiteRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.data.robot.RobotRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for RobotRepository. Each get() resolves the three dependencies and calls
 * AppModule2.provideSiteService, creating a new RobotRepository each time.
 */
public final class SiteServiceProvider implements Factory<RobotRepository> {
	private final AppModule2 module;

	/**
	 * Supplies the RobotRemoteDataSource that is passed first to provideSiteService.
	 */
	private final Provider<RobotRemoteDataSource> siteRemoteDataSourceProvider;

	private final Provider<AivrClient> aivrServiceProvider;

	/**
	 * Supplies the SiteRepository. Unless this Provider caches, each RobotRepository may get its
	 * own SiteRepository.
	 */
	private final Provider<SiteRepository> siteRepositoryProvider;

	public SiteServiceProvider(
			AppModule2 module,
			Provider<RobotRemoteDataSource> siteRemoteDataSourceProvider,
			Provider<AivrClient> aivrServiceProvider,
			Provider<SiteRepository> siteRepositoryProvider
	) {
		this.module = module;
		this.siteRemoteDataSourceProvider = siteRemoteDataSourceProvider;
		this.aivrServiceProvider = aivrServiceProvider;
		this.siteRepositoryProvider = siteRepositoryProvider;
	}

	/**
	 * Stores the Providers without calling them, so creating the factory never builds any
	 * dependency.
	 */
	public static SiteServiceProvider create(
			AppModule2 module,
			Provider<RobotRemoteDataSource> siteRemoteDataSourceProvider,
			Provider<AivrClient> aivrServiceProvider,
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
	 * Rejects a null RobotRepository with NullPointerException, so get() never returns null.
	 */
	public static RobotRepository proxyProvideSiteService(
			AppModule2 instance,
			RobotRemoteDataSource remoteDataSource,
			AivrClient aivrService,
			SiteRepository siteRepository
	) {
		RobotRepository cc = instance.provideSiteService(
				remoteDataSource,
				aivrService,
				siteRepository
		);
		return Preconditions.checkNotNull(cc);
	}

	/**
	 * Resolves all three inputs again on every call; no RobotRepository is kept between calls.
	 */
	@Override
	public RobotRepository get() {
		return proxyProvideSiteService(
				module,
				siteRemoteDataSourceProvider.get(),
				aivrServiceProvider.get(),
				siteRepositoryProvider.get()
		);
	}
}
