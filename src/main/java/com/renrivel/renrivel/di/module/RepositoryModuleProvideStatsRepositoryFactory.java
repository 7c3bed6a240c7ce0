/*
 * Builds an EventOverviewPresenter from a StatsRepository provider. On each get the provider is
 * asked for a repository, the module wraps it, and a null result is rejected.
 */
package com.renrivel.renrivel.di.module;

import com.renrivel.renrivel.temperature.EventOverviewPresenter;
import com.renrivel.renrivel.networking.stats.StatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModuleProvideStatsRepositoryFactory implements Factory<EventOverviewPresenter> {
    private final RepositoryModule module;

    private final Provider<StatsRepository> statsDataSourceProvider;

    public RepositoryModuleProvideStatsRepositoryFactory(RepositoryModule module,
                                                         Provider<StatsRepository> statsDataSourceProvider) {
        this.module = module;
        this.statsDataSourceProvider = statsDataSourceProvider;
    }

    @Override
    public EventOverviewPresenter get() {
        // The repository is fetched per call, so the constructor needs only the provider, not a
        // ready repository.
        return provideStatsRepository(module, statsDataSourceProvider.get());
    }

    public static EventOverviewPresenter provideStatsRepository(RepositoryModule module,
                                                                StatsRepository statsDataSource) {
        // Delegates to provideStatsRepository on the module. checkNotNullFromProvides throws a
        // NullPointerException on a null return.
        return Preconditions.checkNotNullFromProvides(module.provideStatsRepository(statsDataSource));
    }
}
