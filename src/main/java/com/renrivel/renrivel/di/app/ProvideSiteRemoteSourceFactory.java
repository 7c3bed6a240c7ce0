package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.site.SiteDataSource;

/**
 * Provider for SiteDataSource, built from the value of the retrofit provider.
 */
public final class ProvideSiteRemoteSourceFactory implements h.a.b<SiteDataSource> {
    private final NetworkModule module;
    private final j.a.a<p.u> retrofitProvider;

    public ProvideSiteRemoteSourceFactory(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideSiteRemoteSourceFactory create(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        return new ProvideSiteRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static SiteDataSource provideSiteRemoteSource(NetworkModule paramNetworkModule, p.u paramRetrofit) {
        return ((SiteDataSource) h.a.d.d(paramNetworkModule.provideSiteRemoteSource(paramRetrofit)));
    }

    @Override
    public SiteDataSource get() {
        // The retrofit provider is read on every get, and the module builds a new SiteDataSource
        // each time.
        return provideSiteRemoteSource(this.module, (p.u) this.retrofitProvider.get());
    }
}
