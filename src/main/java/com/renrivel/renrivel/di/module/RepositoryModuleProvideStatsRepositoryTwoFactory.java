/*
 * Produces an EventTrendPresenter. On each get a StatsRepository is fetched from its provider and
 * wrapped by the module's provideStatsRepositoryTwo, with a null result rejected.
 */
package com.renrivel.renrivel.di.module;

import com.renrivel.renrivel.temperature.EventTrendPresenter;
import com.renrivel.renrivel.networking.stats.StatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModuleProvideStatsRepositoryTwoFactory implements Factory<EventTrendPresenter> {
    private final RepositoryModule module;

    private final Provider<StatsRepository> statsDataSourceProvider;

    public RepositoryModuleProvideStatsRepositoryTwoFactory(RepositoryModule module,
                                                            Provider<StatsRepository> statsDataSourceProvider) {
        this.module = module;
        this.statsDataSourceProvider = statsDataSourceProvider;
    }

    @Override
    public EventTrendPresenter get() {
        // The repository is looked up only when get runs, never at construction.
        return provideStatsRepositoryTwo(module, statsDataSourceProvider.get());
    }

    public static EventTrendPresenter provideStatsRepositoryTwo(RepositoryModule module,
                                                                StatsRepository statsDataSource) {
        // A direct module call; checkNotNullFromProvides throws if the module hands back null.
        return Preconditions.checkNotNullFromProvides(module.provideStatsRepositoryTwo(statsDataSource));
    }
}
