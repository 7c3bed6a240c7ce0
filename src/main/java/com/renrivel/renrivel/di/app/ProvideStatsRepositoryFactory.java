package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.networking.stats.StatsRepository;

/**
 * Provider for StatsRepository, built from the value of the retrofit provider.
 */
public final class ProvideStatsRepositoryFactory implements h.a.b<StatsRepository> {
    private final NetworkModule module;
    private final j.a.a<p.u> retrofitProvider;

    public ProvideStatsRepositoryFactory(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        this.module = paramNetworkModule;
        this.retrofitProvider = paramRetrofitProvider;
    }

    public static ProvideStatsRepositoryFactory create(NetworkModule paramNetworkModule, j.a.a<p.u> paramRetrofitProvider) {
        return new ProvideStatsRepositoryFactory(paramNetworkModule, paramRetrofitProvider);
    }

    public static StatsRepository provideStatsRepository(NetworkModule paramNetworkModule, p.u paramRetrofit) {
        return ((StatsRepository) h.a.d.d(paramNetworkModule.provideStatsRepository(paramRetrofit)));
    }

    @Override
    public StatsRepository get() {
        // Every get reads the retrofit provider again and has the module build a new
        // StatsRepository.
        return provideStatsRepository(this.module, (p.u) this.retrofitProvider.get());
    }
}
