/*
 * Adapts NetworkModule.provideServiceRepository to a Dagger factory producing S3DataSource. get
 * reads the stored Retrofit provider and passes the result, along with the module, to the static
 * method.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.networking.upload.S3DataSource;

public final class ProvideServiceRepositoryFactory implements dagger.internal.Factory<S3DataSource> {
    private final NetworkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideServiceRepositoryFactory(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideServiceRepositoryFactory create(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        return new ProvideServiceRepositoryFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static S3DataSource provideServiceRepository(NetworkModule paramNetworkModule, retrofit2.Retrofit paramRetrofit) {
        // The module builds an S3DataSource over a new UploadApi proxy per call. A null return
        // throws a NullPointerException before the cast.
        return ((S3DataSource) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideServiceRepository(paramRetrofit)));
    }

    @Override
    public S3DataSource get() {
        // The Retrofit comes from the provider each time, never from construction.
        return provideServiceRepository(this.module, (retrofit2.Retrofit) this.retrofitProvider.get());
    }
}
