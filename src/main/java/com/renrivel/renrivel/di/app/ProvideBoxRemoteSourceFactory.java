package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.box.cache.BoxDataSource;

/**
 * Provider for BoxDataSource, built from the value of the retrofit provider.
 */
public final class ProvideBoxRemoteSourceFactory implements h.a.b<BoxDataSource> {
    private final NetworkModule module;
    private final j.a.a<p.u> retrofitProvider;

    public ProvideBoxRemoteSourceFactory(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideBoxRemoteSourceFactory create(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        return new ProvideBoxRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static BoxDataSource provideBoxRemoteSource(NetworkModule paramNetworkModule, p.u paramRetrofit) {
        return ((BoxDataSource) h.a.d.d(paramNetworkModule.provideBoxRemoteSource(paramRetrofit)));
    }

    @Override
    public BoxDataSource get() {
        // The retrofit provider is read again on every get, and the module wraps a new BoxApi each
        // time.
        return provideBoxRemoteSource(this.module, (p.u) this.retrofitProvider.get());
    }
}
