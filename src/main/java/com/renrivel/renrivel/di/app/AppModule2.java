/*
 * Constructs the app's repositories, event cache and version tracker, one new object per method
 * call, from dependencies that the Provider factories in this package pass in. The module has no
 * fields, so it never shares instances itself; whether two repositories see the same AivrClient or
 * SiteRepository depends on the Providers those factories were given. SiteRepository feeds both
 * CameraRepository and RobotRepository, and AivrClient feeds BoxRepository, CameraRepository,
 * RobotRepository and VersionTracker.
 */
package com.renrivel.renrivel.di.app;

import android.app.Application;

import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.data.aivr.RoboxRepository;
import com.renrivel.renrivel.box.cache.BoxDataSource;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.camera.data.CameraDataSource;
import com.renrivel.renrivel.data.event.EventDataSource;
import com.renrivel.renrivel.data.event.EventCache;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.site.SiteDataSource;
import com.renrivel.renrivel.site.SiteRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.data.robot.RobotRemoteDataSource;

public final class AppModule2 {

	public BoxRepository provideBoxRepository(
			BoxDataSource remoteDataSource,
			AivrClient aivrService
	) {
		return new BoxRepository(remoteDataSource, aivrService);
	}

	/**
	 * CameraRepository takes BoxRepository and SiteRepository as arguments, so both must be obtainable
	 * before a CameraRepository can be built.
	 */
	public CameraRepository provideBoxService(
			CameraDataSource remoteDataSource,
			BoxRepository boxRepository,
			AivrClient aivrService,
			SiteRepository siteRepository
	) {
		return new CameraRepository(
				remoteDataSource,
				boxRepository,
				aivrService,
				siteRepository
		);
	}

	/**
	 * Wraps the given data source in a new EventCache; ConfigServiceProvider calls this on each
	 * get().
	 */
	public EventCache provideConfigService(EventDataSource remoteDataSource) {
		return new EventCache(remoteDataSource);
	}

	public RobotRepository provideSiteService(
			RobotRemoteDataSource remoteDataSource,
			AivrClient aivrService,
			SiteRepository siteRepository
	) {
		return new RobotRepository(remoteDataSource, aivrService, siteRepository);
	}

	/**
	 * Takes no inputs, so AivrClientProvider needs only the module to call it.
	 */
	public RoboxRepository provideAivrClient() {
		return new RoboxRepository();
	}

	public SiteRepository provideSiteRepository(
			SiteDataSource remoteDataSource
	) {
		return new SiteRepository(remoteDataSource);
	}

	public VersionTracker provideAppContext(
			AivrClient aivrService,
			ApiClient httpDataSource,
			Application application
	) {
		return new VersionTracker(aivrService, httpDataSource, application);
	}
}
