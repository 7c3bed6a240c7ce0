package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.repository.config.ConfigRemoteDataSource;
import com.renrivel.renrivel.repository.config.ConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for ConfigService. Every get() asks the Provider for a data source and builds a new
 * ConfigService.
 */
public final class ConfigServiceProvider implements Factory<ConfigService> {
	private final AppModule2 module;

	private final Provider<ConfigRemoteDataSource> configRemoteDataSourceProvider;

	public ConfigServiceProvider(
			AppModule2 module,
			Provider<ConfigRemoteDataSource> configRemoteDataSourceProvider
	) {
		this.module = module;
		this.configRemoteDataSourceProvider = configRemoteDataSourceProvider;
	}

	public static ConfigServiceProvider create(
			AppModule2 module,
			Provider<ConfigRemoteDataSource> configRemoteDataSourceProvider
	) {
		return new ConfigServiceProvider(module, configRemoteDataSourceProvider);
	}

	/**
	 * Callable with the module directly, without a Factory instance. A null from
	 * provideConfigService becomes a NullPointerException here.
	 */
	public static ConfigService proxyProvideConfigService(
			AppModule2 instance,
			ConfigRemoteDataSource remoteDataSource
	) {
		ConfigService cc = instance.provideConfigService(remoteDataSource);
		return Preconditions.checkNotNull(cc);
	}

	@Override
	public ConfigService get() {
		return proxyProvideConfigService(
				module,
				configRemoteDataSourceProvider.get()
		);
	}
}
