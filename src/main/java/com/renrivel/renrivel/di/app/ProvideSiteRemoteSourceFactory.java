/*
 * Turns NetworkModule.provideSiteRemoteSource into a Dagger factory for SiteDataSource. The module
 * and Retrofit provider are held, and each get fetches a Retrofit and forwards it through the
 * static method.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.site.SiteDataSource;

public final class ProvideSiteRemoteSourceFactory implements dagger.internal.Factory<SiteDataSource> {
    private final NetworkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideSiteRemoteSourceFactory(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideSiteRemoteSourceFactory create(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        return new ProvideSiteRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static SiteDataSource provideSiteRemoteSource(NetworkModule paramNetworkModule, retrofit2.Retrofit paramRetrofit) {
        // The module creates a new SiteService proxy and SiteDataSource.
        // Preconditions.checkNotNull rejects a null result with a NullPointerException.
        return ((SiteDataSource) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideSiteRemoteSource(paramRetrofit)));
    }

    @Override
    public SiteDataSource get() {
        // The provider is read on every call.
        return provideSiteRemoteSource(this.module, (retrofit2.Retrofit) this.retrofitProvider.get());
    }
}
