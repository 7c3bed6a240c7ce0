/*
 * Wraps NetworkModule.provideEventRemoteSource as a Dagger factory whose product is an ApiClient.
 * Each get obtains a Retrofit from the stored provider and passes it with the module to the static
 * method.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.api.ApiClient;

public final class ProvideEventRemoteSourceFactory implements dagger.internal.Factory<ApiClient> {
    private final NetworkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideEventRemoteSourceFactory(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideEventRemoteSourceFactory create(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        return new ProvideEventRemoteSourceFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static ApiClient provideEventRemoteSource(NetworkModule paramNetworkModule, retrofit2.Retrofit paramRetrofit) {
        // The module builds a new ApiClient over an ApiService proxy each time.
        // Preconditions.checkNotNull turns a null return into a NullPointerException.
        return ((ApiClient) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideEventRemoteSource(paramRetrofit)));
    }

    @Override
    public ApiClient get() {
        // The provider is asked for a Retrofit on every call.
        return provideEventRemoteSource(this.module, (retrofit2.Retrofit) this.retrofitProvider.get());
    }
}
