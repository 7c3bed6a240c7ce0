/*
 * Adapts NetworkModule.provideAuthRepository to a Dagger factory. The module and a Retrofit
 * provider are stored, and each get takes a Retrofit from the provider and hands both to the
 * static method.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.networking.auth.AuthDataSource;

public final class ProvideAuthRepositoryFactory implements dagger.internal.Factory<AuthDataSource> {
    private final NetworkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideAuthRepositoryFactory(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideAuthRepositoryFactory create(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        return new ProvideAuthRepositoryFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static AuthDataSource provideAuthRepository(NetworkModule paramNetworkModule, retrofit2.Retrofit paramRetrofit) {
        // Each call builds a new AuthDataSource through the module. A null result fails in
        // Preconditions.checkNotNull with a NullPointerException.
        return ((AuthDataSource) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideAuthRepository(paramRetrofit)));
    }

    @Override
    public AuthDataSource get() {
        // The Retrofit is fetched on every get, not at construction.
        return provideAuthRepository(this.module, (retrofit2.Retrofit) this.retrofitProvider.get());
    }
}
