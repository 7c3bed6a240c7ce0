package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.camera.data.CameraDataSource;

/**
 * Provider for CameraDataSource, built from the value of the retrofit provider.
 */
public final class ProvideCameraRemoteSourceFactory implements h.a.b<CameraDataSource> {
    private final NetworkModule module;
    private final j.a.a<p.u> retrofitProvider;

    public ProvideCameraRemoteSourceFactory(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideCameraRemoteSourceFactory create(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        return new ProvideCameraRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static CameraDataSource provideCameraRemoteSource(NetworkModule paramNetworkModule, p.u paramRetrofit) {
        return ((CameraDataSource) h.a.d.d(paramNetworkModule.provideCameraRemoteSource(paramRetrofit)));
    }

    @Override
    public CameraDataSource get() {
        // Every get reads the retrofit provider and has the module build a new CameraDataSource.
        return provideCameraRemoteSource(this.module, (p.u) this.retrofitProvider.get());
    }
}
