/*
 * Exposes NetworkModule.provideRobotRemoteSource as a Dagger factory for RobotRemoteDataSource.
 * The stored Retrofit provider is read inside get, and the value is handed with the module to the
 * static method.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.robot.RobotRemoteDataSource;

public final class ProvideRobotRemoteSourceFactory implements dagger.internal.Factory<RobotRemoteDataSource> {
    private final NetworkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideRobotRemoteSourceFactory(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideRobotRemoteSourceFactory create(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        return new ProvideRobotRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static RobotRemoteDataSource provideRobotRemoteSource(NetworkModule paramNetworkModule, retrofit2.Retrofit paramRetrofit) {
        // The module wraps a new RobotApi proxy in a new RobotRemoteDataSource. A null return
        // fails with a NullPointerException from Preconditions.checkNotNull.
        return ((RobotRemoteDataSource) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideRobotRemoteSource(paramRetrofit)));
    }

    @Override
    public RobotRemoteDataSource get() {
        // Asks the provider for a Retrofit on every invocation.
        return provideRobotRemoteSource(this.module, (retrofit2.Retrofit) this.retrofitProvider.get());
    }
}
