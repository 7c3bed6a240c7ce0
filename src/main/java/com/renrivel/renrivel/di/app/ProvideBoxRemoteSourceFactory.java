/*
 * Turns NetworkModule.provideBoxRemoteSource into a Dagger factory for BoxDataSource. get pulls a
 * Retrofit from the stored provider and passes it, with the module, to the static method.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.box.cache.BoxDataSource;

public final class ProvideBoxRemoteSourceFactory implements dagger.internal.Factory<BoxDataSource> {
    private final NetworkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideBoxRemoteSourceFactory(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideBoxRemoteSourceFactory create(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        return new ProvideBoxRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static BoxDataSource provideBoxRemoteSource(NetworkModule paramNetworkModule, retrofit2.Retrofit paramRetrofit) {
        // The module creates a new BoxApi proxy and data source per call. A null return throws a
        // NullPointerException before the cast.
        return ((BoxDataSource) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideBoxRemoteSource(paramRetrofit)));
    }

    @Override
    public BoxDataSource get() {
        // Reads the Retrofit provider anew on each call.
        return provideBoxRemoteSource(this.module, (retrofit2.Retrofit) this.retrofitProvider.get());
    }
}
