package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.networking.auth.AuthDataSource;

/**
 * Provider for AuthDataSource, built from the value of the retrofit provider.
 */
public final class ProvideAuthRepositoryFactory implements h.a.b<AuthDataSource> {
    private final NetworkModule module;
    private final j.a.a<p.u> retrofitProvider;

    public ProvideAuthRepositoryFactory(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideAuthRepositoryFactory create(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        return new ProvideAuthRepositoryFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static AuthDataSource provideAuthRepository(NetworkModule paramNetworkModule, p.u paramRetrofit) {
        return ((AuthDataSource) h.a.d.d(paramNetworkModule.provideAuthRepository(paramRetrofit)));
    }

    @Override
    public AuthDataSource get() {
        // The retrofit provider is read on every get. The module then builds a new AuthDataSource
        // each time.
        return provideAuthRepository(this.module, (p.u) this.retrofitProvider.get());
    }
}
