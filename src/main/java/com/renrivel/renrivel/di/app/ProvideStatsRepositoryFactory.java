/*
 * Adapts NetworkModule.provideStatsRepository to a Dagger factory for StatsRepository. Only the
 * module and a Retrofit provider are stored; get pulls a Retrofit and passes both to the static
 * method.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.networking.stats.StatsRepository;

public final class ProvideStatsRepositoryFactory implements dagger.internal.Factory<StatsRepository> {
    private final NetworkModule module;
    private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public ProvideStatsRepositoryFactory(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideStatsRepositoryFactory create(NetworkModule paramNetworkModule, javax.inject.Provider<retrofit2.Retrofit> paramRetrofitProvider) {
        return new ProvideStatsRepositoryFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static StatsRepository provideStatsRepository(NetworkModule paramNetworkModule, retrofit2.Retrofit paramRetrofit) {
        // Each call yields a new StatsRepository over a new StatsApi proxy. A null module result
        // throws a NullPointerException.
        return ((StatsRepository) dagger.internal.Preconditions.checkNotNull(paramNetworkModule.provideStatsRepository(paramRetrofit)));
    }

    @Override
    public StatsRepository get() {
        // Takes a Retrofit from the provider per call, not at construction.
        return provideStatsRepository(this.module, (retrofit2.Retrofit) this.retrofitProvider.get());
    }
}
