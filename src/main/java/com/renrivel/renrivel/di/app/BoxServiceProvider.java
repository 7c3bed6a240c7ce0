package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.camera.data.CameraDataSource;
import com.renrivel.renrivel.site.SiteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for CameraRepository. Each get() fetches all four dependencies and builds a new CameraRepository, so
 * any reuse depends on the Provider instances passed in.
 */
public final class BoxServiceProvider implements Factory<CameraRepository> {
	private final AppModule2 module;

	private final Provider<CameraDataSource> remoteDataSourceProvider;

	private final Provider<BoxRepository> boxRepositoryProvider;

	private final Provider<AivrClient> aivrServiceProvider;

	private final Provider<SiteRepository> siteRepositoryProvider;

	public BoxServiceProvider(
			AppModule2 module,
			Provider<CameraDataSource> remoteDataSourceProvider,
			Provider<BoxRepository> boxRepositoryProvider,
			Provider<AivrClient> aivrServiceProvider,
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
			Provider<CameraDataSource> remoteDataSourceProvider,
			Provider<BoxRepository> boxRepositoryProvider,
			Provider<AivrClient> aivrServiceProvider,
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
	 * A null CameraRepository from the module fails here with NullPointerException instead of reaching
	 * callers.
	 */
	public static CameraRepository proxyProvideBoxService(
			AppModule2 instance,
			CameraDataSource remoteDataSource,
			BoxRepository boxRepository,
			AivrClient aivrService,
			SiteRepository siteRepository
	) {
		CameraRepository cc = instance.provideBoxService(
				remoteDataSource,
				boxRepository,
				aivrService,
				siteRepository
		);
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public CameraRepository get() {
		// Arguments are evaluated left to right: remote data source, BoxRepository, AivrClient,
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
