package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.api.ApiClient;

/**
 * Provider for ApiClient, built over ApiService from the value of the retrofit provider.
 */
public final class ProvideEventRemoteSourceFactory implements h.a.b<ApiClient> {
    private final NetworkModule module;
    private final j.a.a<p.u> retrofitProvider;

    public ProvideEventRemoteSourceFactory(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideEventRemoteSourceFactory create(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        return new ProvideEventRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static ApiClient provideEventRemoteSource(NetworkModule paramNetworkModule, p.u paramRetrofit) {
        return ((ApiClient) h.a.d.d(paramNetworkModule.provideEventRemoteSource(paramRetrofit)));
    }

    @Override
    public ApiClient get() {
        // The retrofit provider is read on every get, and the module builds a new ApiClient each
        // time.
        return provideEventRemoteSource(this.module, (p.u) this.retrofitProvider.get());
    }
}
