package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.data.robot.RobotRemoteDataSource;

/**
 * Provider for RobotRemoteDataSource, built from the value of the retrofit provider.
 */
public final class ProvideRobotRemoteSourceFactory implements h.a.b<RobotRemoteDataSource> {
    private final NetworkModule module;
    private final j.a.a<p.u> retrofitProvider;

    public ProvideRobotRemoteSourceFactory(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideRobotRemoteSourceFactory create(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        return new ProvideRobotRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static RobotRemoteDataSource provideRobotRemoteSource(NetworkModule paramNetworkModule, p.u paramRetrofit) {
        return ((RobotRemoteDataSource) h.a.d.d(paramNetworkModule.provideRobotRemoteSource(paramRetrofit)));
    }

    @Override
    public RobotRemoteDataSource get() {
        // Every get reads the retrofit provider again and has the module build a new
        // RobotRemoteDataSource.
        return provideRobotRemoteSource(this.module, (p.u) this.retrofitProvider.get());
    }
}
