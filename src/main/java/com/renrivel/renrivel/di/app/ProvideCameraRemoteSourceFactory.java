/*
 * Wraps NetworkModule.provideCameraRemoteSource as a Dagger factory for CameraDataSource.
 * Construction only stores the module and the Retrofit provider; the provider is consulted later,
 * once per get, and its value goes to the static method.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.camera.data.CameraDataSource;

public final class ProvideCameraRemoteSourceFactory implements dagger.internal.Factory<CameraDataSource> {
    private final NetworkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideCameraRemoteSourceFactory(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideCameraRemoteSourceFactory create(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        return new ProvideCameraRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static CameraDataSource provideCameraRemoteSource(NetworkModule paramNetworkModule, retrofit2.Retrofit paramRetrofit) {
        // Static entry usable without an instance. The module builds a fresh CameraDataSource over
        // a new CameraApi proxy, and a null result throws a NullPointerException.
        return ((CameraDataSource) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideCameraRemoteSource(paramRetrofit)));
    }

    @Override
    public CameraDataSource get() {
        // One Retrofit per call is taken from the provider.
        return provideCameraRemoteSource(this.module, (retrofit2.Retrofit) this.retrofitProvider.get());
    }
}
