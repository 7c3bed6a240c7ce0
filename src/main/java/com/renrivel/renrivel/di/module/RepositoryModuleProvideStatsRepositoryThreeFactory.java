/*
 * Produces a CaseTypesPresenter by fetching a StatsRepository from its provider on each get call.
 * The repository goes to the module's provideStatsRepositoryThree, and a null result is refused.
 */
package com.renrivel.renrivel.di.module;

import com.renrivel.renrivel.temperature.CaseTypesPresenter;
import com.renrivel.renrivel.networking.stats.StatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModuleProvideStatsRepositoryThreeFactory implements Factory<CaseTypesPresenter> {
    private final RepositoryModule module;

    private final Provider<StatsRepository> statsDataSourceProvider;

    public RepositoryModuleProvideStatsRepositoryThreeFactory(RepositoryModule module,
                                                              Provider<StatsRepository> statsDataSourceProvider) {
        this.module = module;
        this.statsDataSourceProvider = statsDataSourceProvider;
    }

    @Override
    public CaseTypesPresenter get() {
        // The provider is read at every call, so the factory holds no repository of its own.
        return provideStatsRepositoryThree(module, statsDataSourceProvider.get());
    }

    public static CaseTypesPresenter provideStatsRepositoryThree(RepositoryModule module,
                                                                 StatsRepository statsDataSource) {
        // The static form skips the provider. A null result from the module throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideStatsRepositoryThree(statsDataSource));
    }
}
