/*
 * Builds MapViewModel instances for dependency injection: get() takes a RobotRepository from the
 * stored provider and passes it to newInstance, which calls the view model's constructor.
 */
package com.renrivel.joystick.screens.map;

import com.renrivel.joystick.networking.handler.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModelFactory implements Factory<MapViewModel> {

    private final Provider<RobotRepository> robotRepositoryProvider;

    public MapViewModelFactory(Provider<RobotRepository> robotRepositoryProvider) {
        this.robotRepositoryProvider = robotRepositoryProvider;
    }

    public static MapViewModelFactory create(Provider<RobotRepository> robotRepositoryProvider) {
        return new MapViewModelFactory(robotRepositoryProvider);
    }

    public static MapViewModel newInstance(RobotRepository robotRepository) {
        return new MapViewModel(robotRepository);
    }

    @Override
    public MapViewModel get() {
        // Each call queries the provider again and constructs a new MapViewModel, so no view model
        // is shared between calls.
        return newInstance(robotRepositoryProvider.get());
    }
}
