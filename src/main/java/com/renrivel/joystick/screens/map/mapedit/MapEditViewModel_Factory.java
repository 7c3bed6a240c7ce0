/*
 * Dagger factory that builds a MapEditViewModel from a RoboxRepository provider and a
 * RobotRepository provider. Each call to get asks both providers for a value and passes them to
 * newInstance, so this class caches no view model. The static create and newInstance let callers
 * build the factory or the model without an instance.
 */
package com.renrivel.joystick.screens.map.mapedit;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.handler.RobotRepository;

public final class MapEditViewModel_Factory implements Factory<MapEditViewModel> {
    private final Provider<RoboxRepository> mapServiceProvider;
    private final Provider<RobotRepository> repositoryProvider;

    public MapEditViewModel_Factory(Provider<RoboxRepository> mapServiceProvider,
            Provider<RobotRepository> repositoryProvider) {
        this.mapServiceProvider = mapServiceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MapEditViewModel get() {
        // The providers are read in the same order as the view model's constructor parameters.
        return newInstance(this.mapServiceProvider.get(), this.repositoryProvider.get());
    }

    public static MapEditViewModel_Factory create(Provider<RoboxRepository> mapServiceProvider,
            Provider<RobotRepository> repositoryProvider) {
        return new MapEditViewModel_Factory(mapServiceProvider, repositoryProvider);
    }

    public static MapEditViewModel newInstance(RoboxRepository mapService, RobotRepository repository) {
        return new MapEditViewModel(mapService, repository);
    }
}
