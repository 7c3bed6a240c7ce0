package com.renrivel.renrivel.di.app;

import android.app.Application;

import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.data.aivr.AivrService;
import com.renrivel.renrivel.repository.box.BoxRemoteDataSource;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.repository.boxservice.BoxService;
import com.renrivel.renrivel.repository.boxservice.BoxServiceRemoteDataSource;
import com.renrivel.renrivel.repository.config.ConfigRemoteDataSource;
import com.renrivel.renrivel.repository.config.ConfigService;
import com.renrivel.renrivel.repository.http.HttpDataSource;
import com.renrivel.renrivel.repository.site.SiteRemoteDataSource;
import com.renrivel.renrivel.site.SiteRepository;
import com.renrivel.renrivel.repository.siteservice.SiteService;
import com.renrivel.renrivel.repository.siteservice.SiteServiceRemoteDataSource;

/**
 * Each method builds a new object on every call, so any sharing of instances comes from the
 * caller. The Factory classes in this package wrap these methods and reject a null result.
 */
public final class AppModule2 {

	public BoxRepository provideBoxRepository(
			BoxRemoteDataSource remoteDataSource,
			AivrService aivrService
	) {
		return new BoxRepository(remoteDataSource, aivrService);
	}

	/**
	 * BoxService takes BoxRepository and SiteRepository as arguments, so both must be obtainable
	 * before a BoxService can be built.
	 */
	public BoxService provideBoxService(
			BoxServiceRemoteDataSource remoteDataSource,
			BoxRepository boxRepository,
			AivrService aivrService,
			SiteRepository siteRepository
	) {
		return new BoxService(
				remoteDataSource,
				boxRepository,
				aivrService,
				siteRepository
		);
	}

	public ConfigService provideConfigService(ConfigRemoteDataSource remoteDataSource) {
		return new ConfigService(remoteDataSource);
	}

	public SiteService provideSiteService(
			SiteServiceRemoteDataSource remoteDataSource,
			AivrService aivrService,
			SiteRepository siteRepository
	) {
		return new SiteService(remoteDataSource, aivrService, siteRepository);
	}

	public AivrClient provideAivrClient() {
		return new AivrClient();
	}

	public SiteRepository provideSiteRepository(
			SiteRemoteDataSource remoteDataSource
	) {
		return new SiteRepository(remoteDataSource);
	}

	/**
	 * Despite the method name, this returns a VersionTracker. AppContextProvider is the Factory
	 * that calls it.
	 */
	public VersionTracker provideAppContext(
			AivrService aivrService,
			HttpDataSource httpDataSource,
			Application application
	) {
		return new VersionTracker(aivrService, httpDataSource, application);
	}
}
