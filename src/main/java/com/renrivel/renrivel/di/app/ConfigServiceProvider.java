/*
 * Connects one EventDataSource Provider to AppModule2.provideConfigService. Nothing is cached, so
 * repeated get() calls may each return a distinct EventCache.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.event.EventDataSource;
import com.renrivel.renrivel.data.event.EventCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for EventCache. Every get() asks the Provider for a data source and builds a new
 * EventCache.
 */
public final class ConfigServiceProvider implements Factory<EventCache> {
	private final AppModule2 module;

	/**
	 * Queried once per get(); if it returns the same data source each time, the resulting caches
	 * share it.
	 */
	private final Provider<EventDataSource> configRemoteDataSourceProvider;

	public ConfigServiceProvider(
			AppModule2 module,
			Provider<EventDataSource> configRemoteDataSourceProvider
	) {
		this.module = module;
		this.configRemoteDataSourceProvider = configRemoteDataSourceProvider;
	}

	/**
	 * Creates the factory without touching the Provider; the data source is first requested on
	 * get().
	 */
	public static ConfigServiceProvider create(
			AppModule2 module,
			Provider<EventDataSource> configRemoteDataSourceProvider
	) {
		return new ConfigServiceProvider(module, configRemoteDataSourceProvider);
	}

	/**
	 * A null EventCache from the module is turned into a NullPointerException here.
	 */
	public static EventCache proxyProvideConfigService(
			AppModule2 instance,
			EventDataSource remoteDataSource
	) {
		EventCache cc = instance.provideConfigService(remoteDataSource);
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public EventCache get() {
		return proxyProvideConfigService(
				module,
				configRemoteDataSourceProvider.get()
		);
	}
}
