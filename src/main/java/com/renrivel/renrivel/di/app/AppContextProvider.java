/*
 * Builds a VersionTracker on demand from an AivrClient, an ApiClient and the Application. get()
 * takes one value from each injected Provider and passes them to AppModule2.provideAppContext
 * through the static proxy, which rejects a null result. Nothing is cached here, so each call
 * yields whatever the module builds, a new VersionTracker as the module is written. Whether the
 * three inputs are shared between calls depends on the Provider instances given to the
 * constructor.
 */
package com.renrivel.renrivel.di.app;

import android.app.Application;

import com.renrivel.renrivel.context.VersionTracker;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppContextProvider implements Factory<VersionTracker> {
	/**
	 * Module whose provideAppContext does the construction; the factory keeps no other state.
	 */
	private final AppModule2 module;

	private final Provider<AivrClient> aivrServiceProvider;

	private final Provider<ApiClient> httpDataSourceProvider;

	private final Provider<Application> applicationProvider;

	public AppContextProvider(
			AppModule2 module,
			Provider<AivrClient> aivrServiceProvider,
			Provider<ApiClient> httpDataSourceProvider,
			Provider<Application> applicationProvider
	) {
		this.module = module;
		this.aivrServiceProvider = aivrServiceProvider;
		this.httpDataSourceProvider = httpDataSourceProvider;
		this.applicationProvider = applicationProvider;
	}

	public static AppContextProvider create(
			AppModule2 module,
			Provider<AivrClient> aivrServiceProvider,
			Provider<ApiClient> httpDataSourceProvider,
			Provider<Application> applicationProvider
	) {
		return new AppContextProvider(
				module,
				aivrServiceProvider,
				httpDataSourceProvider,
				applicationProvider
		);
	}

	/**
	 * Static entry point for a caller that already holds the three dependencies and has no
	 * Providers; a null from the module throws NullPointerException here.
	 */
	public static VersionTracker proxyProvideAppContext(
			AppModule2 instance,
			AivrClient aivrService,
			ApiClient httpDataSource,
			Application application
	) {
		VersionTracker cc = instance.provideAppContext(
				aivrService,
				httpDataSource,
				application
		);
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public VersionTracker get() {
		// The three Providers are called left to right, AivrClient first and Application last,
		// before the module method runs.
		return proxyProvideAppContext(
				module,
				aivrServiceProvider.get(),
				httpDataSourceProvider.get(),
				applicationProvider.get()
		);
	}
}
