package com.renrivel.joystick.screens.routineedit.mapselect;

import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MapListViewModel. get asks the provider for a RobotRepository on each call
 * and builds a new view model from it, while create and newInstance are the static entry points.
 */
public final class MapListViewModel_Factory implements Factory<MapListViewModel> {
    public MapListViewModel_Factory(Provider<RobotRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MapListViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }

    public static MapListViewModel_Factory create(Provider<RobotRepository> repositoryProvider) {
        return new MapListViewModel_Factory(repositoryProvider);
    }

    public static MapListViewModel newInstance(RobotRepository repository) {
        return new MapListViewModel(repository);
    }

    /**
     * Queried again on each get call and never cached here.
     */
    private final Provider<RobotRepository> repositoryProvider;
}
